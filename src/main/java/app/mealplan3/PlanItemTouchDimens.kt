package app.mealplan3

import app.coroutines.UiHelpers

/** [dp] in pixels for the screen's density, called through UiHelpers as PlanItemTouchCallback does. */
fun UiHelpers.Companion.dpToPx(dp: Int): Int = app.notifications4.dpToPx(dp)
