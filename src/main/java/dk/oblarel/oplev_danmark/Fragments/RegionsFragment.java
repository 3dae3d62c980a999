package dk.oblarel.oplev_danmark.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dk.oblarel.oplev_danmark.Activities.RegionDetailActivity;
import dk.oblarel.oplev_danmark.Handlers.Helper;
import dk.oblarel.oplev_danmark.Model.CMBODRegion;
import dk.oblarel.oplev_danmark.R;

import java.util.ArrayList;

/**
 * Lists regions. Tapping a row stores that region in the shared Helper and then opens
 * RegionDetailActivity.
 */
public class RegionsFragment extends Fragment {

    private ListView mListView;

    private Helper mHelper;

    private ArrayList<CMBODRegion> regions;

    /**
     * The list is kept in the arguments, so a fragment the system re-creates gets it back. It is
     * the same list the adapter shows and the click handler indexes.
     */
    public static RegionsFragment newInstance(ArrayList<CMBODRegion> regions) {

        RegionsFragment fragRegions = new RegionsFragment();
        Bundle args = new Bundle();
        args.putSerializable("regions", regions);
        fragRegions.setArguments(args);
        return fragRegions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        regions = (ArrayList<CMBODRegion>) getArguments().getSerializable("regions");

        View rootView = inflater.inflate(R.layout.fragment_regions, container, false);

        // get helper instance
        mHelper = Helper.getInstance();

        // define listview
        mListView = (ListView) rootView.findViewById(R.id.regionListView);

        // set adapter
        ListAdapter mAdapter = new ListAdapter(getActivity(), regions);
        // The click handler reads the fragment's own regions list, the same one given to the
        // adapter, so the clicked position matches the row shown.
        mListView.setAdapter(mAdapter);

        // define action for item click
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The region is passed only through Helper, not through the intent. It must therefore
            // be stored before startActivity.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // get selected region
                CMBODRegion cRegion = regions.get(position);

                // set current region
                mHelper.setRegion(cRegion);

                // define intent
                Intent i = new Intent(getActivity(), RegionDetailActivity.class);

                // start intent
                startActivity(i);

            }
        });

        return rootView;
    }

    // define array adapter for list view
    private class ListAdapter extends BaseAdapter {

        private Activity mActivity;

        private LayoutInflater mInflater;

        private ArrayList<CMBODRegion> mRegions;

        /**
         * The inflater is fetched lazily from the activity on the first getView call.
         */
        public ListAdapter(Activity activity, ArrayList<CMBODRegion> items) {
            mActivity = activity;
            mRegions = items;
        }

        @Override
        public int getCount() {
            return mRegions.size();
        }

        @Override
        public CMBODRegion getItem(int position) {
            return mRegions.get(position);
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
                convertView = mInflater.inflate(R.layout.list_region_element, parent, false);

            // get data accessor
            CMBODRegion r = getItem(position);

            // check if obj is not null
            if (r != null) {

                // define views
                ImageView ivRegionIcon = (ImageView) convertView.findViewById(R.id.ivRegionIcon);
                // Rows are recycled, so every view is written again on each bind. The icon is
                // loaded from assets as listimage plus ".png". When that load fails it is null,
                // which clears the icon.
                TextView tvTitle = (TextView) convertView.findViewById(R.id.tvRegionTitle);
                TextView tvSubtitle = (TextView) convertView.findViewById(R.id.tvRegionSubTitle);

                // populate views
                ivRegionIcon.setImageDrawable(mHelper.getDrawableFromPng(mActivity, r.getListImage()));
                tvTitle.setText(r.getTitle());
                tvSubtitle.setText(r.getSubTitle());

            }

            // return view
            return convertView;

        }
    }
}
