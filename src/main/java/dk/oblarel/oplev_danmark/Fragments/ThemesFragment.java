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

import dk.oblarel.oplev_danmark.Activities.ThemeDetailActivity;
import dk.oblarel.oplev_danmark.Handlers.Helper;
import dk.oblarel.oplev_danmark.Model.CMBODTheme;
import dk.oblarel.oplev_danmark.R;

import java.util.ArrayList;

/**
 * Lists themes. Tapping a row stores that theme in the shared Helper and then opens
 * ThemeDetailActivity.
 */
public class ThemesFragment extends Fragment {

    private ListView mListView;

    private Helper mHelper;

    private ArrayList<CMBODTheme> themes;

    /**
     * The list is kept in the arguments, so a fragment the system re-creates gets it back. It is
     * the same list the adapter shows and the click handler indexes.
     */
    public static ThemesFragment newInstance(ArrayList<CMBODTheme> themes) {

        ThemesFragment fragThemes = new ThemesFragment();
        Bundle args = new Bundle();
        args.putSerializable("themes", themes);
        fragThemes.setArguments(args);
        return fragThemes;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        themes = (ArrayList<CMBODTheme>) getArguments().getSerializable("themes");

        View rootView = inflater.inflate(R.layout.fragment_themes, container, false);

        // get helper instance
        mHelper = Helper.getInstance();

        // define listview
        mListView = (ListView) rootView.findViewById(R.id.themeListView);

        // set adapter
        ListAdapter mAdapter = new ListAdapter(getActivity(), themes);
        mListView.setAdapter(mAdapter);

        // define action for item click
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The theme is passed only through Helper, not through the intent. It must therefore
            // be stored before startActivity, and it uses the same list the adapter shows.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // get selected theme
                CMBODTheme cTheme = themes.get(position);

                // set current theme
                mHelper.setTheme(cTheme);

                // define intent
                Intent i = new Intent(getActivity(), ThemeDetailActivity.class);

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

        private ArrayList<CMBODTheme> mThemes;

        /**
         * The inflater is fetched lazily from the activity on the first getView call.
         */
        public ListAdapter(Activity activity, ArrayList<CMBODTheme> items) {
            mActivity = activity;
            mThemes = items;
        }

        @Override
        public int getCount() {
            return mThemes.size();
        }

        @Override
        public CMBODTheme getItem(int position) {
            return mThemes.get(position);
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
                convertView = mInflater.inflate(R.layout.list_theme_element, parent, false);

            // get data accessor
            CMBODTheme t = getItem(position);

            // check if obj is not null
            if (t != null) {

                // define views
                ImageView ivBackground = (ImageView) convertView.findViewById(R.id.ivBackground);
                // Rows are recycled, so title and background are set again on each bind. The
                // background is the image name plus ".jpg" from assets, or null if that file can't
                // be opened.
                TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

                // populate views
                ivBackground.setImageDrawable(mHelper.getDrawableFromJpg(mActivity, t.getImage()));
                tvTitle.setText(t.getTitle());

            }

            // return view
            return convertView;

        }
    }
}
