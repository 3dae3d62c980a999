package dk.oblarel.oplev_danmark.Activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompat activity, so that each has the support action bar and
 * fragment manager.
 */
public class BaseActivity extends AppCompatActivity {

}
