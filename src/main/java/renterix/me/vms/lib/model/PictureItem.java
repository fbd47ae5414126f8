package renterix.me.vms.lib.model;

/**
 * A picture the picture browser shows, by its URL.
 */
public class PictureItem {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
