/*
 * Checks the info page's see-more path end to end: tapping an info row's button must start the web
 * view screen, and that screen must load the entry's url.
 */
package dk.oblarel.oplev_danmark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import dk.oblarel.oplev_danmark.Activities.CustomWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomWebViewActivityTest {

    @Test
    public void anInfoRowsSeeMoreOpensItsUrlInTheWebView() {
        MainActivity main = Screens.main(3);
        ListView list = Screens.list(main, R.id.infoListView);
        // Child 1 is the Money row, the second info entry in sort order.
        list.getChildAt(1).findViewById(R.id.btnInfoSeeMore).performClick();

        CustomWebViewActivity web = Screens.next(main, CustomWebViewActivity.class);
        WebView webView = (WebView) web.findViewById(R.id.webView);
        assertEquals("https://example.com/money", shadowOf(webView).getLastLoadedUrl());
    }
}
