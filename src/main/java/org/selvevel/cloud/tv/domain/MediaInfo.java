/*
 * Plain holder for a title, id, type and checked flag.
 */
package org.selvevel.cloud.tv.domain;

public final class MediaInfo {
	public String title;
	public int id;
    public int type;
    public boolean checked;
}
