package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * meal is fixed at construction, but the flags are var; copy() with a different meal gives a new
 * instance, and equality covers every field.
 */
@Keep
data class HeaderMeal(
    val meal: Meal,
    var isEnable: Boolean,
    var performClickMenu: Boolean = false,
    var isTutorial:Boolean=false,
    var animateViewSuggestion:Boolean=false,
    var animateMealPhoto:Boolean=false,
    var showFocusAnimation:Boolean=false,
    var actionButtonMeal:Meal?=null,
    val isShakeButton:Boolean=false,
    /** The planner tutorial highlights the header (MealHeaderHighlighter sets it on every meal). */
    val highlightString: Boolean = false,
    /** The meal's suggestions row was closed (ClickHandler sets it when it removes the row). */
    val isViewSuggestionsClosed: Boolean = false
)
