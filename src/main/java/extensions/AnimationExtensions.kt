package extensions

import android.view.View
import app.notifications4.fadeIn

/**
 * The view animations of app.notifications4's ViewExtensions in the compiled call form the
 * deferred UI tasks use (TaskRunnable kind 28 fades in the overlay's container).
 */
object AnimationExtensions {
    /**
     * [View.fadeIn] with its default-arguments mask: bit 0 of [defaults] set keeps the default
     * duration (500 ms) instead of [durationInMs]; no end callback is passed in this form.
     */
    @JvmStatic
    fun fadeIn(view: View, durationInMs: Long, defaults: Int) {
        if (defaults and 1 != 0) view.fadeIn() else view.fadeIn(durationInMs)
    }
}
