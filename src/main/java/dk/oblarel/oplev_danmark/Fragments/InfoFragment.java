package dk.oblarel.oplev_danmark.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dk.oblarel.oplev_danmark.Activities.CustomWebViewActivity;
import dk.oblarel.oplev_danmark.Handlers.Helper;
import dk.oblarel.oplev_danmark.Model.CMBODInfo;
import dk.oblarel.oplev_danmark.R;

import java.util.ArrayList;

/**
 * Shows the info entries as a list. A row with a non-empty url also gets a button that opens that
 * url in CustomWebViewActivity.
 */
public class InfoFragment extends Fragment {

    private ListView mListView;

    private Helper mHelper;

    private ArrayList<CMBODInfo> info;

    /**
     * The list is kept in the arguments, so a fragment the system re-creates gets it back. The
     * adapter built in onCreateView shows the list read from there.
     */
    public static InfoFragment newInstance(ArrayList<CMBODInfo> info) {

        InfoFragment fragInfo = new InfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        fragInfo.setArguments(args);
        return fragInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        info = (ArrayList<CMBODInfo>) getArguments().getSerializable("info");

        View rootView = inflater.inflate(R.layout.fragment_info, container, false);

        // define listview
        mListView = (ListView) rootView.findViewById(R.id.infoListView);

        // set adapter
        ListAdapter mAdapter = new ListAdapter(getActivity(), info);
        mListView.setAdapter(mAdapter);

        // get helper instance
        mHelper = Helper.getInstance();

        // mHelper is assigned after setAdapter. Rows read it only when they are drawn, so it must
        // be set before this view first lays out.
        return rootView;
    }

    // define array adapter for list view
    private class ListAdapter extends BaseAdapter {

        private Activity mActivity;

        private LayoutInflater mInflater;

        private ArrayList<CMBODInfo> mInfo;

        /**
         * The inflater is fetched lazily from the activity on the first getView call.
         */
        public ListAdapter(Activity activity, ArrayList<CMBODInfo> items) {
            mActivity = activity;
            mInfo = items;
        }

        @Override
        public int getCount() {
            return mInfo.size();
        }

        @Override
        public CMBODInfo getItem(int position) {
            return mInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, so they change if the list order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // set inflater if null
            if (mInflater == null)
                mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // take existing view if available, if not create a new one
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.list_info_element, parent, false);

            // get data accessor
            final CMBODInfo i = getItem(position);

            // check if obj is not null
            if (i != null) {

                // define views
                ImageView ivInfoIcon = (ImageView) convertView.findViewById(R.id.ivInfoIcon);
                // Rows are recycled and keep the button's last visibility and listener. Both url
                // branches below therefore set visibility explicitly.
                TextView tvTitle = (TextView) convertView.findViewById(R.id.tvInfoTitle);
                TextView tvDescription = (TextView) convertView.findViewById(R.id.tvInfoDescription);
                Button btnSeeMore = (Button) convertView.findViewById(R.id.btnInfoSeeMore);

                // populate views
                ivInfoIcon.setImageDrawable(mHelper.getDrawableFromPng(mActivity, i.getImage()));
                tvTitle.setText(i.getTitle());
                tvDescription.setText(i.getDescriptionText());

                // button details activity
                if (i.getUrl() != null && i.getUrl().length() != 0) {

                    // show button
                    btnSeeMore.setVisibility(View.VISIBLE);

                    // final global url for button
                    final String infoUrl = i.getUrl();

                    // set click listener
                    btnSeeMore.setOnClickListener(new View.OnClickListener() {
                        // Each bind attaches a fresh listener holding this row's url, replacing
                        // any listener a recycled view still carried.
                        @Override
                        public void onClick(View v) {

                            // define intent
                            Intent i = new Intent(getActivity(), CustomWebViewActivity.class);
                            // This i is the new Intent and hides the CMBODInfo i. The url comes
                            // from infoUrl, which was captured above.
                            i.putExtra("contentUrl", infoUrl);

                            // start intent
                            startActivity(i);

                        }
                    });

                } else {

                    // don't show button
                    btnSeeMore.setVisibility(View.GONE);

                }

            }

            // return view
            return convertView;

        }
    }
}
