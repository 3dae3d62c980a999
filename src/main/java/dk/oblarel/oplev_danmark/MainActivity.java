/*
 * Builds the main screen: four swipeable pages (book, themes, regions, info) under a tab strip,
 * over a background that cross-fades between a sharp and a blurred image. onCreate loads themes,
 * regions and info for the device language through JSONHandler. The pager adapter hands those
 * lists to the page fragments it creates. Each page selection stores the page in currentPage and
 * pushes two analytics entries to the Tag Manager data layer. When a swipe settles, the scroll
 * listener reads currentPage to decide whether the background fades to or from the blurred image.
 */
package dk.oblarel.oplev_danmark;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dk.oblarel.oplev_danmark.Activities.BaseActivity;
import dk.oblarel.oplev_danmark.Fragments.BookFragment;
import dk.oblarel.oplev_danmark.Fragments.InfoFragment;
import dk.oblarel.oplev_danmark.Fragments.RegionsFragment;
import dk.oblarel.oplev_danmark.Fragments.ThemesFragment;
import dk.oblarel.oplev_danmark.Handlers.JSONHandler;
import dk.oblarel.oplev_danmark.Model.CMBODInfo;
import dk.oblarel.oplev_danmark.Model.CMBODRegion;
import dk.oblarel.oplev_danmark.Model.CMBODTheme;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends BaseActivity {

	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	ImageView ivBackground;
	/**
	 * Index of the last selected page; onPageSelected writes it and it is read when scrolling goes
	 * idle.
	 */
	int currentPage;
	TransitionDrawable td;
	/**
	 * True while the background shows, or is fading to, the blurred layer.
	 */
	private Boolean hasBlurredImage;
	private DataLayer mDataLayer;	
	
	private ArrayList<CMBODTheme> themes;
	private ArrayList<CMBODRegion> regions;
	private ArrayList<CMBODInfo> info;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	
		
		hasBlurredImage = false;
		currentPage = 0;
		
		mDataLayer = TagManager.getInstance(this.getApplicationContext()).getDataLayer();
		
		ivBackground = (ImageView) findViewById(R.id.ivBackground);
		// Layer 0 is the sharp image and layer 1 the blurred one; startTransition fades toward
		// layer 1 and reverseTransition back toward layer 0.
		td = new TransitionDrawable(new Drawable[] { 
				getResources().getDrawable(R.drawable.mainbackground4), 
				getResources().getDrawable(R.drawable.mainbackgroundblurred4)
				});
		// With cross-fade on, the first layer fades out as the second fades in, so the sharp image
		// does not show through the blurred one.
		td.setCrossFadeEnabled(true);
		ivBackground.setImageDrawable(td);
		
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		// With four pages, a limit of 4 keeps all pages loaded once created, so swiping does not
		// rebuild them.
		mViewPager.setOffscreenPageLimit(4);
		
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);		
		tabs.setViewPager(mViewPager);
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				
				currentPage = position;
				
				switch (currentPage) {
				case 0: // Bogen
					// Each case pushes an openScreen event with the screen name, then a navigation
					// event whose label names the page. eventValue is always 0.
					mDataLayer.pushEvent("openScreen", DataLayer.mapOf("screenName", "Book"));
					mDataLayer.push(DataLayer.mapOf(
						    "event", "androidEvent",
						    "eventCategory", "Navigation",
						    "eventAction", "ButtomNavigation",
						    "eventLabel", "Book",
						    "eventValue", 0));		    
					break;
				case 1: // Temaer
					mDataLayer.pushEvent("openScreen", DataLayer.mapOf("screenName", "Get inspired"));
					mDataLayer.push(DataLayer.mapOf(
						    "event", "androidEvent",
						    "eventCategory", "Navigation",
						    "eventAction", "ButtomNavigation",
						    "eventLabel", "Inspiration",
						    "eventValue", 0));
					break;
				case 2: // Destinationer	
					mDataLayer.pushEvent("openScreen", DataLayer.mapOf("screenName", "Destinations"));					
					mDataLayer.push(DataLayer.mapOf(
						    "event", "androidEvent",
						    "eventCategory", "Navigation",
						    "eventAction", "ButtomNavigation",
						    "eventLabel", "Regions",
						    "eventValue", 0));													
					break;
				case 3: // Info					
					mDataLayer.pushEvent("openScreen", DataLayer.mapOf("screenName", "Info"));
					mDataLayer.push(DataLayer.mapOf(
						    "event", "androidEvent",
						    "eventCategory", "Navigation",
						    "eventAction", "ButtomNavigation",
						    "eventLabel", "Info",
						    "eventValue", 0));													
					break;
				}				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// The fade waits until the swipe has finished. hasBlurredImage stops the transition
				// from restarting when moving between tabs 1 to 3, which all use the blurred image.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					if (currentPage > 0 && !hasBlurredImage) {
						hasBlurredImage = true;
						td.startTransition(200);
						
					} else if (currentPage == 0 && hasBlurredImage) {
						hasBlurredImage = false;
						// startTransition(0) jumps at once to the blurred end, so
						// reverseTransition then fades from fully blurred back to sharp over 200
						// ms.
						td.startTransition(0);
						td.reverseTransition(200);
					}
				}
			}
			
		});
		
		getSupportActionBar().setLogo(R.drawable.heart_icon_small);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		
		Locale l = Locale.getDefault();
		String language = l.getLanguage();
		// Only the language code is passed, e.g. "da" for a Danish locale, not the country.
		JSONHandler jsonHandler = new JSONHandler(MainActivity.this, language);
		// The three lists must be loaded before the pager calls getItem, which passes them to the
		// fragments.
		themes = jsonHandler.getAllThemes();
		regions = jsonHandler.getAllRegions();
		info = jsonHandler.getAllInfo();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
		// Links the action bar SearchView to the search configuration registered for this
		// activity's component.
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Returns true for the search item so the tap counts as handled and is not passed to the
		// superclass.
		if (id == R.id.action_search) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Maps page indexes 0 to 3 to new fragments. The state pager adapter saves and restores a
	 * fragment's state when its page is removed and added again.
	 */
	public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			switch (position) {			
			case 0:
				fragment = BookFragment.newInstance();
				break;
			case 1:
				fragment = ThemesFragment.newInstance(themes);
				break;
			case 2:
				fragment = RegionsFragment.newInstance(regions);
				break;
			case 3:
				fragment = InfoFragment.newInstance(info);
				break;
			// Any other position falls back to the book page.
			default:
				fragment = BookFragment.newInstance();
				break;
			}
			return fragment;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Tags the view 1 for the book page and 0 for the other three pages, then leaves the
			// actual match to the superclass.
			if (object instanceof BookFragment) {
				view.setTag(1);
			}
			if (object instanceof ThemesFragment || object instanceof RegionsFragment || object instanceof InfoFragment) {
				view.setTag(0);
			}
			return super.isViewFromObject(view, object);
		}

		@Override
		public int getCount() {
			// Must match the cases in getItem and getPageTitle; a position past 3 would get a book
			// page with a null title.
			return 4;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String title = null;
			switch (position) {
			case 0:				
				title = getString(R.string.title_section1);
				break;
			case 1:
				title = getString(R.string.title_section2);
				break;
			case 2:
				title = getString(R.string.title_section3);
				break;
			case 3:
				title = getString(R.string.title_section4);
				break;
			}
			return title;
		}
	}

}
