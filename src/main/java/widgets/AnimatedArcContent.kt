package widgets

import android.view.View

/**
 * A view's long-press hook as app.views.ZoomGestureListener (kind 2) reports it: when its gesture
 * detector sees a long press it hands [targetView] to [longClickListener], if one is set.
 */
class AnimatedArcContent(val targetView: View) {
    /** Called with [targetView] on a long press; null ignores long presses. */
    var longClickListener: View.OnLongClickListener? = null
}
