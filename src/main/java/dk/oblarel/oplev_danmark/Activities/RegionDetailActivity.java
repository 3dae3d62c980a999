/*
 * Shows one region as a scrolling list: a header with the region's description, image and an
 * optional "see more" button, then one row per sub-region. The region is not read from the intent;
 * onCreate takes it from the shared Helper singleton, so it must be set there before this activity
 * starts. Each "see more" button, in the header or in a row, opens CustomWebViewActivity with its
 * URL in the "contentUrl" extra. A button whose URL is null or empty is hidden.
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
import dk.oblarel.oplev_danmark.Model.CMBODRegion;
import dk.oblarel.oplev_danmark.Model.CMBODSubRegion;
import dk.oblarel.oplev_danmark.R;

import java.util.ArrayList;

public class RegionDetailActivity extends BaseActivity {

	/**
	 * Read once in onCreate; its title also becomes the action bar title.
	 */
	private CMBODRegion mRegion;
	private ListView mListView;
	private Helper mHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_region_detail);
		
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mHelper = Helper.getInstance();
		mRegion = mHelper.getRegion();
		
		this.getSupportActionBar().setTitle(mRegion.getTitle());
		
		mListView = (ListView) findViewById(R.id.regionDetailListView);
		LayoutInflater li = this.getLayoutInflater();
		// Inflated with the list as parent but not attached, so the header gets layout params
		// suited to the ListView before addHeaderView adds it.
		ViewGroup header = (ViewGroup) li.inflate(R.layout.list_region_and_theme_detail_headerview, mListView, false);

		TextView tvHeaderDescription = (TextView) header.findViewById(R.id.tvDetailHeaderViewDescription);
		ImageView ivHeaderImage = (ImageView) header.findViewById(R.id.ivDetailHeaderViewImage);
		tvHeaderDescription.setText(mRegion.getDescriptionText());
		ivHeaderImage.setImageDrawable(mHelper.getDrawableFromJpg(this, mRegion.getImage()));
		
		// See more button
		Button btnHeaderSeeMore = (Button) header.findViewById(R.id.btnDetailHeaderviewSeeMore);
		// Null and empty URLs both hide the button, so no listener is set and no empty page can be
		// opened.
		if (mRegion.getUrl() == null || mRegion.getUrl().length() == 0) {
			btnHeaderSeeMore.setVisibility(View.GONE);
		} else {
			btnHeaderSeeMore.setVisibility(View.VISIBLE);
			final String infoUrl = mRegion.getUrl();
			btnHeaderSeeMore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(), CustomWebViewActivity.class);
					i.putExtra("contentUrl", infoUrl);
					startActivity(i);				
				}
			});
		}
		// Passing false makes the header unselectable. Adding it before setAdapter is the order
		// older Android versions require. ListView positions then count the header as 0 and the
		// first sub-region as 1, while the adapter still counts from 0.
		mListView.addHeaderView(header,null, false);
		
		ListAdapter mAdapter = new ListAdapter(this, mRegion.getSubRegions());
		mListView.setAdapter(mAdapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up in the action bar closes this screen; with no break it still falls through, and the
		// superclass result is returned.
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
	 * Turns the region's sub-region list into rows; it keeps the list passed in rather than a
	 * copy.
	 */
	private class ListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private ArrayList<CMBODSubRegion> mSubRegions;
		private Activity mActivity;
		
		public ListAdapter(Activity activity, ArrayList<CMBODSubRegion> items) {
			super();
			mActivity = activity;
			mSubRegions = items;
		}
		
		@Override
		public int getCount() {
			return mSubRegions.size();
		}

		@Override
		public CMBODSubRegion getItem(int position) {
			return mSubRegions.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are plain positions, so they are not stable if the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// The inflater is fetched on the first row and reused for all later rows.
			if (mInflater == null) {
				mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_region_and_theme_detail_element, parent, false);
			}
			CMBODSubRegion sr = getItem(position);
			if (sr != null) {
				ImageView ivElementImage = (ImageView) convertView.findViewById(R.id.ivDetailElementImage);
				TextView tvElementTitle = (TextView) convertView.findViewById(R.id.tvDetailElementTitle);
				TextView tvElementDescription = (TextView) convertView.findViewById(R.id.tvDetailElementDescription);
				Button btnElementSeeMore = (Button) convertView.findViewById(R.id.btnDetailElementSeeMore);
				
				ivElementImage.setImageDrawable(mHelper.getDrawableFromJpg(mActivity, sr.getImage()));
				tvElementTitle.setText(sr.getTitle());
				tvElementDescription.setText(sr.getDescriptionText());
				// Visibility is set in both branches, so a recycled row does not keep the button
				// state of the sub-region it showed before.
				if (sr.getUrl() == null || sr.getUrl().length() == 0) {
					btnElementSeeMore.setVisibility(View.GONE);
				} else {
					btnElementSeeMore.setVisibility(View.VISIBLE);
					final String infoUrl = sr.getUrl();
					// The listener is replaced on each bind so it captures this row's URL, not the
					// URL from the row's earlier use.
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
