package app.mealplan

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * The smooth scroller that moves the meal plan builder's day pager to an adjacent day
 * (MealPlanBuilderCallback): once the scroll stops, [onScrollFinished] runs, the same action the
 * builder runs itself when the smooth scroll cannot start. [kind] is kept as callers pass it.
 */
class MealPlanSmoothScroller(
    private val onScrollFinished: () -> Unit,
    context: Context,
    val kind: Int,
) : LinearSmoothScroller(context) {

    override fun onStop() {
        super.onStop()
        onScrollFinished()
    }
}
