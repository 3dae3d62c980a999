/*
 * Drives the theme and region detail screens through the main screen. open() taps a row on one
 * page, and Screens.next starts the screen that the tap requested. The tests then read rows
 * straight from the detail list's adapter, expecting a header row followed by the child entries in
 * sort order, and they check which see-more buttons are shown.
 */
package dk.oblarel.oplev_danmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dk.oblarel.oplev_danmark.Activities.CustomWebViewActivity;
import dk.oblarel.oplev_danmark.Activities.RegionDetailActivity;
import dk.oblarel.oplev_danmark.Activities.ThemeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivitiesTest {

    /** The row at position as the screen's adapter makes it; position 0 is the header. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row, so the check does not depend on
        // which rows the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int seeMore(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** Taps the row at position in the list with listId on the main screen's page. */
    private static <T extends Activity> T open(int page, int listId, int position, Class<T> type) {
        MainActivity main = Screens.main(page);
        ListView list = Screens.list(main, listId);
        // Passes position as both the position and the id. getChildAt(position) matches the tapped
        // entry only while the list is scrolled to its top, which holds on a freshly started
        // screen.
        list.performItemClick(list.getChildAt(position), position, position);
        return Screens.next(main, type);
    }

    @Test
    public void tappingAThemeShowsItsHeaderAndSubthemesInSortOrder() {
        // Page 1 is the themes tab, and position 2 there is Food, the third theme in sort order.
        ThemeDetailActivity detail = open(1, R.id.themeListView, 2, ThemeDetailActivity.class);
        assertEquals("Food", detail.getSupportActionBar().getTitle());
        ListView list = Screens.list(detail, R.id.themeDetailListView);
        // Three rows: the header plus the two subthemes.
        assertEquals(3, list.getCount());

        View header = row(list, 0);
        assertEquals("From open sandwiches to new Nordic cooking.", text(header, R.id.tvDetailHeaderViewDescription));
        assertNotNull(((ImageView) header.findViewById(R.id.ivDetailHeaderViewImage)).getDrawable());
        assertEquals(View.VISIBLE, seeMore(header, R.id.btnDetailHeaderviewSeeMore));
        assertEquals("Open sandwiches", text(row(list, 1), R.id.tvDetailElementTitle));
        assertEquals(View.GONE, seeMore(row(list, 1), R.id.btnDetailElementSeeMore));
        assertEquals("New Nordic", text(row(list, 2), R.id.tvDetailElementTitle));
        assertEquals("Local produce cooked in new ways.", text(row(list, 2), R.id.tvDetailElementDescription));

        // The button starts the web screen straight from the detail screen, with the url carried
        // in the contentUrl extra.
        row(list, 2).findViewById(R.id.btnDetailElementSeeMore).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/new-nordic", web.getStringExtra("contentUrl"));
    }

    @Test
    public void tappingARegionShowsItsHeaderAndSubregionsAndUpClosesIt() {
        // Page 2 is the regions tab, and position 1 there is North Jutland.
        RegionDetailActivity detail = open(2, R.id.regionListView, 1, RegionDetailActivity.class);
        assertEquals("North Jutland", detail.getSupportActionBar().getTitle());
        ListView list = Screens.list(detail, R.id.regionDetailListView);
        assertEquals(3, list.getCount());

        View header = row(list, 0);
        assertEquals("Where the two seas meet.", text(header, R.id.tvDetailHeaderViewDescription));
        // This region's header hides its see-more button, unlike the header for Food.
        assertEquals(View.GONE, seeMore(header, R.id.btnDetailHeaderviewSeeMore));
        assertEquals("Skagen", text(row(list, 1), R.id.tvDetailElementTitle));
        assertEquals("Rubjerg Knude", text(row(list, 2), R.id.tvDetailElementTitle));
        assertEquals(View.VISIBLE, seeMore(row(list, 2), R.id.btnDetailElementSeeMore));

        // Clicking the action bar's home item, android.R.id.home, is expected to finish the detail
        // screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }
}
