/*
 * Shows one theme as a scrolling list: a header with the theme's description, image and an
 * optional "see more" button, then one row per sub-theme. The theme comes from the shared Helper
 * singleton, not the intent, so it must be set there before this activity starts. Header and rows
 * share the layouts used for regions. Each "see more" button opens CustomWebViewActivity with its
 * URL in the "contentUrl" extra and is hidden when the URL is null or empty.
 */
package dk.oblarel.oplev_danmark.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dk.oblarel.oplev_danmark.Handlers.Helper;
import dk.oblarel.oplev_danmark.Model.CMBODSubTheme;
import dk.oblarel.oplev_danmark.Model.CMBODTheme;
import dk.oblarel.oplev_danmark.R;

import java.util.ArrayList;

public class ThemeDetailActivity extends BaseActivity {

	/**
	 * Read once in onCreate; its title also becomes the action bar title.
	 */
	private CMBODTheme mTheme;
	private ListView mListView;
	private Helper mHelper;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_detail);
		
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mHelper = Helper.getInstance();
		mTheme = mHelper.getTheme();
		
		this.getSupportActionBar().setTitle(mTheme.getTitle());
		
		mListView = (ListView) findViewById(R.id.themeDetailListView);
		LayoutInflater li = this.getLayoutInflater();
		// Inflated against the list without attaching, so the header gets ListView layout params
		// before addHeaderView adds it.
		ViewGroup header = (ViewGroup) li.inflate(R.layout.list_region_and_theme_detail_headerview, mListView, false);

		TextView tvHeaderDescription = (TextView) header.findViewById(R.id.tvDetailHeaderViewDescription);
		ImageView ivHeaderImage = (ImageView) header.findViewById(R.id.ivDetailHeaderViewImage);
		tvHeaderDescription.setText(mTheme.getDescriptionText());
		ivHeaderImage.setImageDrawable(mHelper.getDrawableFromJpg(this, mTheme.getImage()));
		
		// See more button
		Button btnHeaderSeeMore = (Button) header.findViewById(R.id.btnDetailHeaderviewSeeMore);
		// An empty URL is treated like a missing one, so the button is hidden and no listener is
		// set.
		if (mTheme.getUrl() == null || mTheme.getUrl().length() == 0) {
			btnHeaderSeeMore.setVisibility(View.GONE);
		} else {
			btnHeaderSeeMore.setVisibility(View.VISIBLE);
			final String infoUrl = mTheme.getUrl();
			btnHeaderSeeMore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(), CustomWebViewActivity.class);
					i.putExtra("contentUrl", infoUrl);
					startActivity(i);				
				}
			});
		}
		// The false flag makes the header unselectable. Adding it before setAdapter is the order
		// older Android versions require. ListView positions count the header as 0, so the first
		// sub-theme sits at list position 1 but adapter position 0.
		mListView.addHeaderView(header,null, false);
		
		ListAdapter mAdapter = new ListAdapter(this, mTheme.getSubThemes());
		mListView.setAdapter(mAdapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes this screen; there is no break, so the superclass still runs and its result is
		// returned.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Turns the theme's sub-theme list into rows, holding the list passed in rather than a copy.
	 */
	private class ListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private ArrayList<CMBODSubTheme> mSubThemes;
		private Activity mActivity;
		
		public ListAdapter(Activity activity, ArrayList<CMBODSubTheme> items) {
			super();
			mActivity = activity;
			mSubThemes = items;
		}
		
		@Override
		public int getCount() {
			return mSubThemes.size();
		}

		@Override
		public CMBODSubTheme getItem(int position) {
			return mSubThemes.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable if the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Looked up on the first row, then reused for every later row.
			if (mInflater == null) {
				mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_region_and_theme_detail_element, parent, false);
			}
			CMBODSubTheme st = getItem(position);
			if (st != null) {
				ImageView ivElementImage = (ImageView) convertView.findViewById(R.id.ivDetailElementImage);
				TextView tvElementTitle = (TextView) convertView.findViewById(R.id.tvDetailElementTitle);
				TextView tvElementDescription = (TextView) convertView.findViewById(R.id.tvDetailElementDescription);
				Button btnElementSeeMore = (Button) convertView.findViewById(R.id.btnDetailElementSeeMore);
				
				ivElementImage.setImageDrawable(mHelper.getDrawableFromJpg(mActivity, st.getImage()));
				tvElementTitle.setText(st.getTitle());
				tvElementDescription.setText(st.getDescriptionText());
				// Both branches set visibility, so a recycled row cannot keep the button state
				// from the sub-theme it showed before.
				if (st.getUrl() == null || st.getUrl().length() == 0) {
					btnElementSeeMore.setVisibility(View.GONE);
				} else {
					btnElementSeeMore.setVisibility(View.VISIBLE);
					final String infoUrl = st.getUrl();
					// A new listener per bind captures this row's URL, replacing the one left from
					// the row's earlier use.
					btnElementSeeMore.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent i = new Intent(getApplicationContext(), CustomWebViewActivity.class);
							i.putExtra("contentUrl", infoUrl);
							startActivity(i);				
						}
					});
				}
			}
			return convertView;
		}
	}
	
}
