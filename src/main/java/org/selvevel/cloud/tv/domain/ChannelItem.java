package org.selvevel.cloud.tv.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One level of a channel path: its name, path and file. Parcelable, so a list of them rides
 * in an Intent.
 */
public final class ChannelItem implements Parcelable {
	public static final Parcelable.Creator<ChannelItem> CREATOR = new ChannelItemCreator();

	public String name;
	public String path;
	public String file;

	public ChannelItem() {
	}

	ChannelItem(Parcel parcel, byte unused) {
		name = parcel.readString();
		path = parcel.readString();
		file = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(path);
		parcel.writeString(file);
	}
}
