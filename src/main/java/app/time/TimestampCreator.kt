/*
 * Rebuilds Timestamps from a Parcel for Android, reading seconds then nanoseconds through the
 * validating constructor, so out-of-range parcel data throws.
 */
package app.time

import android.os.Parcel
import android.os.Parcelable

public class TimestampCreator : Parcelable.Creator<Timestamp> {
    override fun createFromParcel(source: Parcel): Timestamp {
        return Timestamp(source.readLong(), source.readInt())
    }

    override fun newArray(size: Int): Array<Timestamp?> {
        return arrayOfNulls<Timestamp>(size)
    }
}
