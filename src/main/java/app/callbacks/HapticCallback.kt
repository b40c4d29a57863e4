package app.callbacks

import app.wheel.WheelRecyclerView

/**
 * Callback the wheel hands to its scroll-to-center request while ticks are muted: it turns the
 * haptic ticks back on, then runs the caller's optional callback. [kind] is the builder's case
 * number (26 is the only one the wheel passes); every kind runs the same body.
 */
class HapticCallback(
    private val kind: Int,
    private val wheel: WheelRecyclerView,
    private val callback: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        // The flag is cleared before the callback, so the callback already sees it as false.
        wheel.suppressHaptic = false
        callback?.invoke()
    }
}
