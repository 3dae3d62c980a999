/*
 * Keeps one shared instance that the list fragments use to load asset images and to hand on the
 * picked item. A row click stores its region or theme here, then starts the detail activity. Image
 * loads return null on any failure, and the stack trace is printed.
 */
package dk.oblarel.oplev_danmark.Handlers;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import dk.oblarel.oplev_danmark.Model.CMBODRegion;
import dk.oblarel.oplev_danmark.Model.CMBODTheme;

import java.io.InputStream;

public class Helper {

    private static Helper _instance = null;

    private CMBODRegion mRegion;

    private CMBODTheme mTheme;

    private Helper() {

    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized Helper getInstance() {
        if (_instance == null) {
            _instance = new Helper();
        }
        return _instance;
    }

    /**
     * Opens the asset named name plus ".jpg", so "x" reads "x.jpg"; getDrawableFromPng does the
     * same with ".png".
     */
    public Drawable getDrawableFromJpg(Activity a, String name) {

        Drawable d = null;

        try {

            // build image name
            String imageName = name + ".jpg";

            // load image to drawable
            InputStream inputStream = a.getAssets().open(imageName);
            d = Drawable.createFromStream(inputStream, null);
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return d;

    }

    public Drawable getDrawableFromPng(Activity a, String name) {

        Drawable d = null;

        try {

            // build image name
            String imageName = name + ".png";

            // load image to drawable
            InputStream inputStream = a.getAssets().open(imageName);
            d = Drawable.createFromStream(inputStream, null);
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return d;

    }

    public CMBODRegion getRegion() {
        return mRegion;
    }

    /**
     * RegionsFragment sets this on a row click before starting the detail activity; it holds until
     * the next click replaces it.
     */
    public void setRegion(CMBODRegion mRegion) {
        this.mRegion = mRegion;
    }

    public CMBODTheme getTheme() {
        return mTheme;
    }

    public void setTheme(CMBODTheme mTheme) {
        this.mTheme = mTheme;
    }
}
