package app.plan2

import androidx.annotation.DrawableRes

/** The icon of a planner row (PlannerFoodItems.drawFoodItem): a drawable resource, e.g. the food's own icon. */
data class FallbackState(@DrawableRes val drawableRes: Int)

/** The name drawFoodItem gives the row icon's type. */
typealias ItemIcon = FallbackState
