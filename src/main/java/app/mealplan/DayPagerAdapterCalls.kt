package app.mealplan

import app.compose.DayPagerAdapter

/**
 * Refreshes the builder's day pager adapter (MealPlanBuilderFragment.pagerAdapter, a nullable
 * property) as MealPlanBuilderCollector calls it right after setting it; nothing happens while it is null.
 */
fun DayPagerAdapter?.notifyDataSetChanged() {
    this?.notifyDataSetChanged()
}
