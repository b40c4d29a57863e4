/*
 * Immutable, ordered and parcelable point in time, stored as whole seconds plus a nanosecond part.
 * Both constructors end in the primary one, whose init validates the fields. The Date constructor
 * splits milliseconds so that nanoseconds stay non-negative.
 */
package app.time

import android.os.Parcel
import android.os.Parcelable
import com.dalrivo.technologies.Draleto.refactor.core.bases.appendIntChar
import java.util.Date

public class Timestamp(
    public val seconds: Long,
    public val nanoseconds: Int
) : Parcelable, Comparable<Timestamp> {
    init {
        DispatcherFactory.validateTimestamp(nanoseconds, seconds)
    }

    public constructor(date: Date) : this(
        secondsOf(date),
        nanosOf(date)
    )

    /**
     * Drops sub-millisecond precision, so nanoseconds = 1_999_999 adds just 1 ms.
     */
    public fun toDate(): Date = Date(seconds * 1_000 + nanoseconds / 1_000_000)

    override fun describeContents() = 0

    override operator fun compareTo(other: Timestamp): Int {
        // Orders by seconds, then by nanoseconds, and equals relies on this returning 0.
        return compareValuesBy(this, other, Timestamp::seconds, Timestamp::nanoseconds)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order, long then int, must match the reads in TimestampCreator.
        dest.writeLong(seconds)
        dest.writeInt(nanoseconds)
    }

    override fun equals(other: Any?): Boolean =
        if (other === this) {
            true
        } else if (other !is Timestamp) {
            false
        } else {
            compareTo(other) == 0
        }

    override fun hashCode(): Int {
        // Mixes the low and high 32 bits of seconds with nanoseconds, so equal timestamps hash
        // alike.
        var result: Int = 37 * seconds.toInt()
        result = 37 * result + (seconds shr 32).toInt()
        result = 37 * result + nanoseconds
        return result
    }

    override fun toString(): String {
        return appendIntChar(
            StringBuilder("Timestamp(seconds=").append(seconds).append(", nanoseconds="),
            nanoseconds,
            ')'
        )
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<Timestamp> = TimestampCreator()
        private fun secondsOf(date: Date): Long {
            var seconds = date.time / 1_000
            val nanos = (date.time % 1_000 * 1_000_000).toInt()
            // Division truncates toward zero, so a negative time with a remainder moves down one
            // second: date.time = -1500 gives -1, then -2.
            if (nanos < 0) {
                seconds--
            }
            return seconds
        }

        private fun nanosOf(date: Date): Int {
            val millis = (date.time % 1_000 * 1_000_000).toInt()
            // Shifts a negative remainder into range, so -500_000_000 becomes 500_000_000, which
            // pairs with -2 seconds to give -1.5 s.
            return if (millis < 0) millis + 1_000_000_000 else millis
        }
    }
}
