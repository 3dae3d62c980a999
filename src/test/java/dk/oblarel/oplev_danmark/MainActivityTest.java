/*
 * Tests the main screen's tab strip, pager, action bar and background. Selecting a tab is checked
 * three ways: the pager's current item, the log lines written for each data layer push, and a
 * background pixel sampled after a second of drawn frames.
 */
package dk.oblarel.oplev_danmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dk.oblarel.oplev_danmark.Fragments.BookFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenShowsFourTabsWithTheBookPageFirst() {
        MainActivity main = Screens.main(0);
        // The tabs view's first child is the strip that holds one TextView per tab, in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Book", "Themes", "Regions", "Info"), titles);

        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        Fragment first = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(first instanceof BookFragment);
        // The book page's left edge equals the pager's scroll offset, so it is the page in view.
        assertEquals(pager.getScrollX(), first.getView().getLeft());
    }

    /**
     * Draws a frame of the screen every 16 ms for a second, as the display would, so that the
     * pager's scroll settles and the background fades; returns the background's colour then.
     */
    private static int backgroundAfterASecond(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Sixty frames at 16 ms each advance the clock by 960 ms.
        for (int i = 0; i < 60; i++) {
            screen.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        View background = main.findViewById(R.id.ivBackground);
        Bitmap picture = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        background.draw(new Canvas(picture));
        // The top-left pixel, as an ARGB int.
        return picture.getPixel(0, 0);
    }

    /**
     * Native graphics mode makes drawing produce real pixels, which the colour checks need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void selectingATabMovesThePagerAndPushesItsScreenEvent() {
        MainActivity main = Screens.main(0);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        // Clearing the log first leaves only the pushes caused by this click.
        ShadowLog.clear();
        // Tab 2 is Regions.
        tabs.getChildAt(2).performClick();

        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        String pushes = ShadowLog.getLogsForTag("DataLayer").toString();
        // The log holds each pushed map's toString, so its entries appear as key=value.
        assertTrue(pushes, pushes.contains("screenName=Destinations, event=openScreen"));
        assertTrue(pushes, pushes.contains("eventLabel=Regions"));

        // Different colours are expected after showing Regions and after returning to Book, so the
        // background follows the selected page.
        assertEquals(0xFFE9DCC0, backgroundAfterASecond(main));
        tabs.getChildAt(0).performClick();
        assertEquals(0xFF8CC8EC, backgroundAfterASecond(main));
    }

    @Test
    public void theSearchItemHoldsASearchView() {
        MainActivity main = Screens.main(0);
        // The support action bar is a Toolbar with the id action_bar inside the window's decor
        // view.
        Toolbar actionBar = (Toolbar) main.getWindow().getDecorView().findViewById(R.id.action_bar);
        assertTrue(actionBar.getMenu().findItem(R.id.action_search).getActionView() instanceof SearchView);
    }
}
