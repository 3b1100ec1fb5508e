/*
 * Rebuilds a Status from a tagged-field parcel in the same way as the Scope creator. Each header's
 * low 16 bits select one of four fields, other ids are skipped, and the loop ends at the position
 * returned by validateHeader.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.Preconditions;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    public StatusCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header;
        int end = Preconditions.validateHeader(parcel);
        int versionCode = 0;
        PendingIntent pendingIntent = null;
        String statusMessage = null;
        int statusCode = 0;
        // Field order in the parcel does not matter, because each header is dispatched on its own.
        // A missing field keeps 0 or null, so a parcel carrying only field 1 gives a Status with
        // that code, no message and no intent.
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            int fieldId = 65535 & header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 1000) {
                            Preconditions.skipField(parcel, header);
                        } else {
                            versionCode = Preconditions.readInt(parcel, header);
                        }
                    } else {
                        pendingIntent = Preconditions.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                } else {
                    statusMessage = Preconditions.readString(parcel, header);
                }
            } else {
                statusCode = Preconditions.readInt(parcel, header);
            }
        }
        Preconditions.ensureAtEnd(parcel, end);
        // The id 1000 value goes first in the constructor, ahead of fields 1 to 3.
        return new Status(versionCode, statusCode, statusMessage, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
