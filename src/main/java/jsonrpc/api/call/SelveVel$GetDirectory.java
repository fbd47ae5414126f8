/*
 * Defines the SelveVel.GetDirectory call, which wraps its single reply node in a
 * SourceModel$SourceDirectoryResult. It also makes the call Parcelable, so an instance can be
 * passed through an Android Parcel together with its parsed result.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

import jsonrpc.api.AbstractCall;
import jsonrpc.api.call.model.SourceModel$SourceDirectoryResult;

import org.codehaus.jackson.JsonNode;

public class SelveVel$GetDirectory extends AbstractCall {
	public static final Parcelable.Creator<SelveVel$GetDirectory> CREATOR = new GetDirectoryCreator();

    protected final boolean returnsList() {
        return false;
    }
    
    public void writeToParcel(Parcel arg0, int arg1) {
    	super.writeToParcel(arg0, arg1);
    	// result is cast to Parcelable and written after the superclass fields. The Parcel
    	// constructor reads it back in that same order, so the two must change together.
    	arg0.writeParcelable((Parcelable)result, arg1);
    }
    
    protected SelveVel$GetDirectory(Parcel in) {
    	super(in);
    	result = in.readParcelable(SourceModel$SourceDirectoryResult.class.getClassLoader());
    }

    public final String getName() {
        return "SelveVel.GetDirectory";
    }

    protected final Object parseOne(JsonNode result) {
        // A null reply leaves the result null.
        return result != null ? new SourceModel$SourceDirectoryResult(result) : null;
   }
}
