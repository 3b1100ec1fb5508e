/*
 * Rebuilds a Scope from a parcel written as tagged fields. createFromParcel reads one header int
 * per field, dispatches on its low 16 bits, and stops at the end position returned by
 * validateHeader. newArray supplies typed arrays for the Parcelable machinery.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.Preconditions;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    public ScopeCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header;
        int end = Preconditions.validateHeader(parcel);
        int versionCode = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            // Only the low 16 bits name the field: a header of 0x00080002 gives 2, so its value is
            // read as the scope string. Unknown ids are skipped rather than rejected, and a field
            // that never appears keeps 0 or null.
            int fieldId = 65535 & header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    Preconditions.skipField(parcel, header);
                } else {
                    scopeUri = Preconditions.readString(parcel, header);
                }
            } else {
                versionCode = Preconditions.readInt(parcel, header);
            }
        }
        Preconditions.ensureAtEnd(parcel, end);
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
