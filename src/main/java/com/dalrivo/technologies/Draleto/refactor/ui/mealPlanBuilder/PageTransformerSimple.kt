package com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * The week calendar's page transformer (MealPlanBuilderFragment.setupViews sets it on pagerCalendar).
 * Guess: a plain fade, each week page fully shown at the centre and fading out as it slides away.
 */
object PageTransformerSimple : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = (1f - abs(position)).coerceIn(0f, 1f)
    }
}
