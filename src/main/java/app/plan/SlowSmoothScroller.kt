package app.plan

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * The smooth scroller that turns the plan's pager to a target page more slowly than
 * setCurrentItem would. Guess: [speedFactor] scales the default speed, so 0.35 takes about three
 * times as long per pixel.
 */
class SlowSmoothScroller(private val speedFactor: Float, context: Context) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        super.calculateSpeedPerPixel(displayMetrics) / speedFactor
}
