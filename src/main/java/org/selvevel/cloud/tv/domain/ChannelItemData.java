/*
 * Plain holder for a title, an id and a parent id.
 */
package org.selvevel.cloud.tv.domain;

public final class ChannelItemData {
	public String title;
	public int id;
    public int parentId;
}
