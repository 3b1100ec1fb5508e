package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.Preconditions;

import com.google.android.gms.common.api.Status;

/**
 * Rebuilds a Status from tagged parcel fields: 1 is the code, 2 the message, 3 the PendingIntent,
 * 1000 the first constructor argument.
 */
public final class StatusCreator implements Parcelable.Creator {
    public StatusCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readInt;
        int end = Preconditions.validateHeader(parcel);
        int i = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        // Fields missing from the parcel keep these defaults: zero for both ints and null for the
        // text and intent.
        int code = 0;
        while (parcel.dataPosition() < end) {
            readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 1000) {
                            // Unrecognized ids are skipped by their size, leaving the reader
                            // positioned on the next header.
                            Preconditions.skipField(parcel, readInt);
                        } else {
                            i = Preconditions.readInt(parcel, readInt);
                        }
                    } else {
                        pendingIntent = Preconditions.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    }
                } else {
                    str = Preconditions.readString(parcel, readInt);
                }
            } else {
                readInt = Preconditions.readInt(parcel, readInt);
                code = readInt;
            }
        }
        Preconditions.ensureAtEnd(parcel, end);
        // Field 1000 is passed first and field 1 second, so the constructor's order differs from
        // the field numbering.
        return new Status(i, code, str, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
