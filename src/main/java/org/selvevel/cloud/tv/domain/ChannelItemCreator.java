/*
 * Builds ChannelItem objects from a Parcel through ChannelItem's two-argument constructor and
 * supplies arrays of the asked size, as Parcelable.Creator requires.
 */
package org.selvevel.cloud.tv.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelItemCreator implements Parcelable.Creator<ChannelItem> {
	@Override
	public final ChannelItem createFromParcel(Parcel parcel) {
	 return new ChannelItem(parcel, (byte) 0);
	}

	@Override
	public final ChannelItem[] newArray(int i) {
	 return new ChannelItem[i];
	}
}
