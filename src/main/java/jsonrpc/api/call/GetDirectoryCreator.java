/*
 * Android's Parcelable machinery uses this creator. createFromParcel hands the whole Parcel to the
 * call's Parcel constructor, and newArray returns an array whose slots are all null.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SelveVel$GetDirectory from a Parcel.
 */
final class GetDirectoryCreator implements Parcelable.Creator<SelveVel$GetDirectory> {
    @Override
    public SelveVel$GetDirectory createFromParcel(Parcel in) {
        return new SelveVel$GetDirectory(in);
    }

    @Override
    public SelveVel$GetDirectory[] newArray(int size) {
        return new SelveVel$GetDirectory[size];
    }
}
