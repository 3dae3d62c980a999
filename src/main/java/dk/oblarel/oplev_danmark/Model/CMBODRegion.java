/*
 * Serializable data bean for one region and the subregions under it, with plain getters and
 * setters and no validation, so unset strings stay null and sortIndex stays 0. Unlike the theme
 * bean, it also carries a subtitle and a second image for the list row.
 */
package dk.oblarel.oplev_danmark.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A region from the language file. image names a jpg and listImage a png in assets; url may be empty.
 */
public class CMBODRegion implements Serializable {

    private String title;

    /**
     * Shown under the title in the regions list, where ListsTest reads it from the Funen row.
     */
    private String subTitle;

    private String descriptionText;

    private int sortIndex;

    private String image;

    private String listImage;

    private String url;

    /**
     * Declared as ArrayList, which is itself Serializable, so a region serializes together with
     * its subregions. The getter returns this same list, not a copy.
     */
    private ArrayList<CMBODSubRegion> subRegions;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getListImage() {
        return listImage;
    }

    public void setListImage(String listImage) {
        this.listImage = listImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<CMBODSubRegion> getSubRegions() {
        return subRegions;
    }

    public void setSubRegions(ArrayList<CMBODSubRegion> subRegions) {
        this.subRegions = subRegions;
    }
}
