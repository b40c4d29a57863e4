package app.uihelpers

import android.view.View
import android.view.animation.BounceInterpolator

/**
 * Draws attention to a view once: it grows to 120% and bounces back to its size. MealViewHolder
 * runs it on the rechange suggestion icon the first time a meal header is bound with
 * animateViewSuggestion set. Any animation already running on the view's scale is replaced.
 */
fun View.animateBounce() {
    animate().cancel()
    scaleX = 1f
    scaleY = 1f
    animate()
        .scaleX(1.2f)
        .scaleY(1.2f)
        .setDuration(150L)
        .withEndAction {
            animate()
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(BounceInterpolator())
                .setDuration(450L)
                .start()
        }
        .start()
}
