package constants

import java.util.UUID

/** Guess: media/DRM constants; [NIL_UUID] is the all-zero UUID a delegate with no scheme reports. */
object MediaConstants {
    /** Guess: the nil UUID (all 128 bits zero). */
    @JvmField
    val NIL_UUID: UUID = UUID(0L, 0L)
}
