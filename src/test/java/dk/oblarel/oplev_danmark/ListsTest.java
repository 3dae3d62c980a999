/*
 * Tests the main screen's three list pages and the JSON handler behind them. The page tests open
 * one tab, read the titles of the laid-out rows and tap a row. They expect the picked item to be
 * held by the Helper singleton and a detail screen to be requested. The handler tests build
 * JSONHandler directly, either with the application context or with one whose raw resource is
 * replaced by inline JSON.
 */
package dk.oblarel.oplev_danmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import dk.oblarel.oplev_danmark.Activities.RegionDetailActivity;
import dk.oblarel.oplev_danmark.Activities.ThemeDetailActivity;
import dk.oblarel.oplev_danmark.Handlers.Helper;
import dk.oblarel.oplev_danmark.Handlers.JSONHandler;
import dk.oblarel.oplev_danmark.Model.CMBODRegion;
import dk.oblarel.oplev_danmark.Model.CMBODTheme;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Reads only the rows the ListView has laid out as children, so the result matches the
     * adapter's count only while every row fits on screen.
     */
    private static List<String> titles(ListView list, int titleId) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    @Test
    public void themesTabListsThemesInSortOrderAndOpensTheTappedOne() {
        MainActivity main = Screens.main(1);
        ListView list = Screens.list(main, R.id.themeListView);
        assertEquals(Arrays.asList("Coast and beaches", "Castles", "Food"), titles(list, R.id.tvTitle));

        // By the time performItemClick returns, the Helper singleton must hold the tapped theme.
        list.performItemClick(list.getChildAt(1), 1, 1);
        CMBODTheme picked = Helper.getInstance().getTheme();
        assertEquals("Castles", picked.getTitle());
        // Screens.next fails unless the last start request from main names ThemeDetailActivity.
        Screens.next(main, ThemeDetailActivity.class);
    }

    @Test
    public void regionsTabListsRegionsInSortOrderAndOpensTheTappedOne() {
        MainActivity main = Screens.main(2);
        ListView list = Screens.list(main, R.id.regionListView);
        assertEquals(Arrays.asList("Copenhagen", "North Jutland", "Funen"), titles(list, R.id.tvRegionTitle));
        assertEquals("The garden of Denmark",
                ((TextView) list.getChildAt(2).findViewById(R.id.tvRegionSubTitle)).getText().toString());

        list.performItemClick(list.getChildAt(2), 2, 2);
        CMBODRegion picked = Helper.getInstance().getRegion();
        assertEquals("Funen", picked.getTitle());
        Screens.next(main, RegionDetailActivity.class);
    }

    @Test
    public void infoRowsShowSeeMoreOnlyWithAUrl() {
        ListView list = Screens.list(Screens.main(3), R.id.infoListView);
        assertEquals(Arrays.asList("Getting around", "Money", "Emergency"), titles(list, R.id.tvInfoTitle));
        int[] visibility = new int[3];
        for (int i = 0; i < 3; i++) {
            visibility[i] = list.getChildAt(i).findViewById(R.id.btnInfoSeeMore).getVisibility();
        }
        // Expects the buttons on the first two rows to be shown and the one on the third hidden.
        // The test name ties this to whether each entry has a url.
        assertTrue(Arrays.equals(new int[] {View.VISIBLE, View.VISIBLE, View.GONE}, visibility));
    }

    @Test
    public void languagePicksDanishGermanOrEnglishAndReadsTheWholeFile() {
        Context context = RuntimeEnvironment.getApplication();
        // Each row gives a language code and the expected first theme, region and info titles.
        // "DE" checks that the code is matched regardless of case, and "fr" that an unmatched code
        // falls back to English.
        String[][] expected = {
            {"da", "Kyst og strande", "København", "Transport"},
            {"DE", "Küste und Strände", "Kopenhagen", "Unterwegs"},
            {"fr", "Coast and beaches", "Copenhagen", "Getting around"},
        };
        for (String[] language : expected) {
            JSONHandler handler = new JSONHandler(context, language[0]);
            List<CMBODTheme> themes = handler.getAllThemes();
            assertEquals(3, themes.size());
            assertEquals(language[1], themes.get(0).getTitle());
            assertEquals(3, handler.getAllRegions().size());
            assertEquals(language[2], handler.getAllRegions().get(0).getTitle());
            assertEquals(3, handler.getAllInfo().size());
            assertEquals(language[3], handler.getAllInfo().get(0).getTitle());
        }
    }

    @Test
    public void sortIndexesCompareAsNumbers() {
        JSONHandler handler = new JSONHandler(RuntimeEnvironment.getApplication(), "en");
        CMBODTheme ten = new CMBODTheme();
        ten.setSortIndex(10);
        CMBODTheme nine = new CMBODTheme();
        nine.setSortIndex(9);
        // Comparing 10 with 9 must give a positive result. Comparing the values as text would put
        // "10" first.
        assertTrue(handler.new ThemesComparator().compare(ten, nine) > 0);
    }

    @Test
    public void listsSurviveTheScreenBeingRecreated() {
        // setup() runs create, start and resume. Idling the main looper lets posted work finish
        // before recreate() destroys the activity and builds a new one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.recreate().get();
        assertEquals(Arrays.asList("Coast and beaches", "Castles", "Food"),
                titles(Screens.list(main, R.id.themeListView), R.id.tvTitle));
        assertEquals(3, Screens.list(main, R.id.regionListView).getCount());
        assertEquals(3, Screens.list(main, R.id.infoListView).getCount());
    }

    @Test
    public void aMissingImageIsNull() {
        MainActivity main = Screens.main(0);
        // A name with no matching asset must give null rather than throw.
        assertNull(Helper.getInstance().getDrawableFromJpg(main, "no_such_image"));
        assertNotNull(Helper.getInstance().getDrawableFromJpg(main, "theme_coast"));
    }

    @Test
    public void aBadEntryEndsItsListAtTheEntriesBeforeIt() {
        // The second subtheme has a text sortindex, and the second theme lacks most keys. The JSON
        // has no regions key at all.
        final String json = "{\"themes\": ["
                + "{\"title\": \"Kept\", \"descriptiontext\": \"\", \"sortindex\": 1, \"image\": \"\", \"url\": \"\","
                + " \"subthemes\": [{\"title\": \"Kept too\", \"descriptiontext\": \"\", \"sortindex\": 1,"
                + " \"image\": \"\", \"url\": \"\"}, {\"title\": \"Bad\", \"sortindex\": \"one\"}]},"
                + "{\"title\": \"Bad\", \"sortindex\": 2},"
                + "{\"title\": \"Lost\", \"descriptiontext\": \"\", \"sortindex\": 3, \"image\": \"\", \"url\": \"\","
                + " \"subthemes\": []}]}";
        Context app = RuntimeEnvironment.getApplication();
        final Resources real = app.getResources();
        // Each getResources call returns a Resources object whose openRawResource, for any id,
        // gives a fresh stream of the JSON, so every handler reads it from the start.
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
        };
        List<CMBODTheme> themes = new JSONHandler(context, "en").getAllThemes();
        // Only Kept survives. The bad theme ends the theme list, so Lost is dropped too, and
        // inside Kept the bad subtheme ends its list after Kept too.
        assertEquals(1, themes.size());
        assertEquals(1, themes.get(0).getSubThemes().size());
        assertEquals("Kept too", themes.get(0).getSubThemes().get(0).getTitle());
        // With no regions array in the JSON, the region list is empty rather than null.
        assertEquals(0, new JSONHandler(context, "en").getAllRegions().size());
    }
}
