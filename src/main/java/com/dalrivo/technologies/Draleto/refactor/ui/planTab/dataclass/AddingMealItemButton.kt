package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The two animation flags are mutable, so changing them alters this instance in place without
 * making a copy, and equality then shifts too.
 */
@Keep
data class AddingMealItemButton(
    val title: String,
    val meal: Meal,
    val isTutorial: Boolean = false,
    var showFocusAnimation: Boolean = false,
    var showShakeAnimation: Boolean = false,
    /** The planner tutorial highlights the button (MealHeaderHighlighter sets it on every meal). */
    val highlightString: Boolean = false
)
