package dk.oblarel.oplev_danmark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.robolectric.Robolectric;

/** Starts the app's screens as the app itself joins them. */
final class Screens {

    /** The main screen, started and laid out, showing the page at position. */
    static MainActivity main(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The list with listId, laid out. */
    static ListView list(Activity activity, int listId) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.findViewById(listId);
    }

    /** Starts the activity that from asked for last, after checking that it is of type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
