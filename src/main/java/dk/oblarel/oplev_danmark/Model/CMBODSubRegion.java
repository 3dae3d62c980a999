/*
 * Serializable data bean for one entry inside a region. It is filled by setters and read by
 * getters with no checks, and it has the same fields as the subtheme bean.
 */
package dk.oblarel.oplev_danmark.Model;

import java.io.Serializable;

/**
 * An entry of a region. image names a jpg in assets, and url may be empty.
 */
public class CMBODSubRegion implements Serializable {

    private String title;

    private String descriptionText;

    private int sortIndex;

    private String image;

    /**
     * Target of the detail row's see-more button. It is empty when there is no page to open, and
     * it stays null if never set.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
