package renterix.me.vms.lib.model;

/**
 * One picture of the picture browser, known by the address it loads from.
 */
public class PictureItem {

    private String url;

    public PictureItem() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
