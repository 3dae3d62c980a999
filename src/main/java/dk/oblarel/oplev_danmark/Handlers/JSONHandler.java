package dk.oblarel.oplev_danmark.Handlers;

import android.content.Context;

import dk.oblarel.oplev_danmark.Model.CMBODInfo;
import dk.oblarel.oplev_danmark.Model.CMBODRegion;
import dk.oblarel.oplev_danmark.Model.CMBODSubRegion;
import dk.oblarel.oplev_danmark.Model.CMBODSubTheme;
import dk.oblarel.oplev_danmark.Model.CMBODTheme;
import dk.oblarel.oplev_danmark.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the whole language file once, in the constructor. Each getter parses mJson again and
 * builds a new list.
 */
public class JSONHandler {

    private Context mContext;

    private String mJson;

    private String mLanguage;

    /**
     * language selects the raw file: "da" and "de" in any case pick Danish and German, and every
     * other value picks English.
     */
    public JSONHandler(Context c, String language) {

        // set vars
        mContext = c;
        mLanguage = language;

        // get json
        mJson = loadJsonFromFile();

    }

    public ArrayList<CMBODTheme> getAllThemes() {

        // define empty array list
        ArrayList<CMBODTheme> themes = new ArrayList<CMBODTheme>();

        // getString, getInt and getJSONArray throw when a key is missing or has the wrong type.
        // The catch then ends the loop, so the list holds only the entries parsed before that
        // point. It is empty if mJson is null or has no "themes" array.
        try {

            // get json array
            JSONArray jsonArray = new JSONObject(mJson).getJSONArray("themes");

            // loop through array
            for (int i = 0; i < jsonArray.length(); i++) {

                // define theme object
                CMBODTheme t = new CMBODTheme();

                // set values & populate object
                JSONObject obj = jsonArray.getJSONObject(i);
                t.setTitle(obj.getString("title"));
                t.setDescriptionText(obj.getString("descriptiontext"));
                t.setSortIndex(obj.getInt("sortindex"));
                t.setImage(obj.getString("image"));
                t.setUrl(obj.getString("url"));
                // A bad entry inside subthemes only shortens that subtheme list, because that
                // helper catches its own errors. A missing "subthemes" key throws here and ends
                // the theme loop.
                t.setSubThemes(getAllSubThemesForJsonArray(obj.getJSONArray("subthemes")));

                // add theme to array list
                themes.add(t);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(themes, new ThemesComparator());
        return themes;
    }

    public ArrayList<CMBODRegion> getAllRegions() {

        // define empty array list
        ArrayList<CMBODRegion> regions = new ArrayList<CMBODRegion>();

        // The same rule as getAllThemes applies: the first bad entry ends the loop, and regions
        // parsed before it are returned.
        try {

            // get json array
            JSONArray jsonArray = new JSONObject(mJson).getJSONArray("regions");

            // loop through array
            for (int i = 0; i < jsonArray.length(); i++) {

                // define region object
                CMBODRegion r = new CMBODRegion();

                // set values & populate object
                JSONObject obj = jsonArray.getJSONObject(i);
                r.setTitle(obj.getString("title"));
                r.setSubTitle(obj.getString("subtitle"));
                r.setDescriptionText(obj.getString("descriptiontext"));
                r.setSortIndex(obj.getInt("sortindex"));
                r.setImage(obj.getString("image"));
                r.setListImage(obj.getString("listimage"));
                r.setUrl(obj.getString("url"));
                // A missing "subregions" key ends the region loop. Bad entries inside it only
                // shorten that subregion list.
                r.setSubRegions(getAllSubRegionsForJsonArray(obj.getJSONArray("subregions")));

                // add region to array list
                regions.add(r);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(regions, new RegionsComparator());
        return regions;

    }

    public ArrayList<CMBODInfo> getAllInfo() {

        // define empty array list
        ArrayList<CMBODInfo> info = new ArrayList<CMBODInfo>();

        // The same rule applies: the first bad entry ends the loop, and earlier entries are
        // returned.
        try {

            // get json array
            JSONArray jsonArray = new JSONObject(mJson).getJSONArray("info");

            // loop through array
            for (int i = 0; i < jsonArray.length(); i++) {

                // define info object
                CMBODInfo infoObj = new CMBODInfo();

                // set values & populate object
                JSONObject obj = jsonArray.getJSONObject(i);
                infoObj.setTitle(obj.getString("title"));
                infoObj.setDescriptionText(obj.getString("descriptiontext"));
                infoObj.setSortIndex(obj.getInt("sortindex"));
                infoObj.setImage(obj.getString("image"));
                infoObj.setUrl(obj.getString("url"));

                // add info to array list
                info.add(infoObj);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(info, new InfoComparator());
        return info;

    }

    /***
     *
     * 100% private
     * */

    private ArrayList<CMBODSubTheme> getAllSubThemesForJsonArray(JSONArray jsonArray) {

        // define empty array list
        ArrayList<CMBODSubTheme> subThemes = new ArrayList<CMBODSubTheme>();

        // Errors are caught here, so the caller always gets a list back, possibly a partial or
        // empty one.
        try {

            // loop through array
            for (int i = 0; i < jsonArray.length(); i++) {

                // define sub theme object
                CMBODSubTheme st = new CMBODSubTheme();

                // set values & populate object
                JSONObject obj = jsonArray.getJSONObject(i);
                st.setTitle(obj.getString("title"));
                st.setDescriptionText(obj.getString("descriptiontext"));
                st.setSortIndex(obj.getInt("sortindex"));
                st.setImage(obj.getString("image"));
                st.setUrl(obj.getString("url"));

                // add sub theme to array list
                subThemes.add(st);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(subThemes, new SubThemeComparator());
        return subThemes;
    }

    private ArrayList<CMBODSubRegion> getAllSubRegionsForJsonArray(JSONArray jsonArray) {

        // define empty array list
        ArrayList<CMBODSubRegion> subRegions = new ArrayList<CMBODSubRegion>();

        // Errors are caught here, so the caller always gets a list back, possibly a partial or
        // empty one.
        try {

            // loop through array
            for (int i = 0; i < jsonArray.length(); i++) {

                // define sub region object
                CMBODSubRegion sr = new CMBODSubRegion();

                // set values & populate object
                JSONObject obj = jsonArray.getJSONObject(i);
                sr.setTitle(obj.getString("title"));
                sr.setDescriptionText(obj.getString("descriptiontext"));
                sr.setSortIndex(obj.getInt("sortindex"));
                sr.setImage(obj.getString("image"));
                sr.setUrl(obj.getString("url"));

                // add sub region to array list
                subRegions.add(sr);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Collections.sort(subRegions, new SubRegionComparator());
        return subRegions;
    }

    /**
     * Returns null on any failure. The getters then catch the parse error and return empty lists.
     * The bytes are decoded as UTF-8.
     */
    private String loadJsonFromFile() {

        String json = null;

        try {

            // open input stream for resource
            InputStream is = getInputStreamForCurrentLanguage();

            // define buffer size
            int size = is.available();

            // create byte buffer
            byte[] buffer = new byte[size];

            // write input stream to buffer
            is.read(buffer);
            is.close();

            // convert buffer to string later parsed through json
            json = new String(buffer, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    private InputStream getInputStreamForCurrentLanguage() {

        // define empty stream
        InputStream is;

        // A null mLanguage throws here. loadJsonFromFile catches that, leaving mJson null.
        if (mLanguage.equalsIgnoreCase("da")) {

            // define input stream to load json file from raw folder
            is = mContext.getResources().openRawResource(R.raw.danish);

        } else if (mLanguage.equalsIgnoreCase("de")) {

            // define input stream to load json file from raw folder
            is = mContext.getResources().openRawResource(R.raw.german);

        } else {

            // define input stream to load json file from raw folder
            is = mContext.getResources().openRawResource(R.raw.english);
        }

        return is;
    }

    /**
     * Comparator implementation for sub regions
     * */
    public class SubRegionComparator implements Comparator<CMBODSubRegion> {

        /**
         * Compares sort indexes as numbers, so 2 sorts before 10. All five comparators below follow
         * this same rule.
         */
        @Override
        public int compare(CMBODSubRegion o1, CMBODSubRegion o2) {

            return Integer.valueOf(o1.getSortIndex()).compareTo(o2.getSortIndex());
        }
    }

    /**
     * Comparator implementation for sub themes
     * */
    public class SubThemeComparator implements Comparator<CMBODSubTheme> {

        @Override
        public int compare(CMBODSubTheme o1, CMBODSubTheme o2) {

            return Integer.valueOf(o1.getSortIndex()).compareTo(o2.getSortIndex());
        }
    }

    /**
     * Comparator implementation for info
     * */
    public class InfoComparator implements Comparator<CMBODInfo> {

        @Override
        public int compare(CMBODInfo o1, CMBODInfo o2) {

            return Integer.valueOf(o1.getSortIndex()).compareTo(o2.getSortIndex());
        }
    }

    /**
     * Comparator implementation for regions
     * */
    public class RegionsComparator implements Comparator<CMBODRegion> {

        @Override
        public int compare(CMBODRegion o1, CMBODRegion o2) {

            return Integer.valueOf(o1.getSortIndex()).compareTo(o2.getSortIndex());
        }
    }

    /**
     * Comparator implementation for themes
     * */
    public class ThemesComparator implements Comparator<CMBODTheme> {

        @Override
        public int compare(CMBODTheme o1, CMBODTheme o2) {

            return Integer.valueOf(o1.getSortIndex()).compareTo(o2.getSortIndex());
        }
    }

}
