/*
 * Hand-builds parcels in the safe-parcel layout and checks that StatusCreator and ScopeCreator
 * read the fields they know, skip unknown ones and leave absent ones at their defaults. Each
 * header is one int with the field id in the low 16 bits and the size in the high 16. The creators
 * must throw IllegalArgumentException when a declared size disagrees with the bytes present.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest {

    /**
     * Field id used for the outer object header in every parcel built here.
     */
    private static final int OBJECT = 0x4F45;

    /** Writes a long-form header (size 0xFFFF, real size after it) and returns the start position. */
    private static int begin(Parcel p, int id) {
        // A high half of 0xFFFF marks the long form, in which the real size follows as its own
        // int; the 0 is a placeholder that end overwrites.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    private static void end(Parcel p, int start) {
        int end = p.dataPosition();
        // The size slot is the four bytes just before the start position begin returned, so it is
        // rewritten with the body's byte count, and writing then resumes at the end.
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    private static void writeInt(Parcel p, int id, int value) {
        // Short form: the size 4 goes in the high 16 bits, so 4 << 16 | 1 is 0x00040001, and the
        // int value follows directly.
        p.writeInt(4 << 16 | id);
        p.writeInt(value);
    }

    @Test
    public void creatorsReadSafeParcelFields() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("retry"), PendingIntent.FLAG_IMMUTABLE);
        Parcel p = Parcel.obtain();
        int object = begin(p, OBJECT);
        writeInt(p, 1, 16);
        int field = begin(p, 2);
        p.writeString("interrupted");
        end(p, field);
        field = begin(p, 3);
        intent.writeToParcel(p, 0);
        end(p, field);
        field = begin(p, 42); // a field this reader does not know is skipped
        p.writeLong(7L);
        end(p, field);
        // Field 1000 holds the version code and is read correctly even though it comes after the
        // other fields.
        writeInt(p, 1000, 3);
        end(p, object);
        p.setDataPosition(0);
        Status status = (Status) new StatusCreator().createFromParcel(p);
        assertEquals(3, status.versionCode);
        assertEquals(16, status.statusCode);
        assertEquals("interrupted", status.statusMessage);
        assertEquals(intent, status.resolution);

        Parcel q = Parcel.obtain();
        object = begin(q, OBJECT);
        field = begin(q, 2);
        q.writeString("email");
        end(q, field);
        end(q, object);
        q.setDataPosition(0);
        Scope scope = (Scope) new ScopeCreator().createFromParcel(q);
        // This parcel has no field 1000, so the version code stays 0.
        assertEquals(0, scope.versionCode);
        assertEquals("email", scope.scopeUri);
    }

    @Test
    public void malformedParcelsFail() {
        // The object header declares more bytes than the parcel holds.
        Parcel truncated = Parcel.obtain();
        truncated.writeInt(0xFFFF0000 | OBJECT);
        // The long-form size 64 promises 64 body bytes, but only the 8 bytes of one short field
        // follow.
        truncated.writeInt(64);
        writeInt(truncated, 1, 1);
        truncated.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> new ScopeCreator().createFromParcel(truncated));

        // The last field runs past the end the object header declares.
        Parcel overrun = Parcel.obtain();
        // The short-form object header declares 12 bytes; the first field takes 8, so the second,
        // needing 8 more, runs 4 bytes past the declared end.
        overrun.writeInt(12 << 16 | OBJECT);
        writeInt(overrun, 1, 1);
        writeInt(overrun, 1000, 2);
        overrun.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> new StatusCreator().createFromParcel(overrun));
    }
}
