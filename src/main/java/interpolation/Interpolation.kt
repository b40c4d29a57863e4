package interpolation

/** Compose ui-util's top-level lerp under the renamed holder the decompiled callers use. */
object Interpolation {
    /** Linear interpolation between [start] and [stop] at [fraction]; hands on to androidx.compose.ui.util.lerp. */
    fun lerp(start: Float, stop: Float, fraction: Float): Float = androidx.compose.ui.util.lerp(start, stop, fraction)
}
