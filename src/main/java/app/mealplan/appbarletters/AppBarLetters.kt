package app.mealplan.appbarletters

import com.google.android.material.appbar.AppBarLayout

/**
 * AppBarLayout's compiled short name `e`: setExpanded(expanded, animate, force). The three-argument
 * form is private in the library; its public two-argument form hands on to it with force = true,
 * which is what MealPlanBuilderCollector passes.
 */
@Suppress("UNUSED_PARAMETER")
fun AppBarLayout.e(expanded: Boolean, animate: Boolean, force: Boolean) {
    setExpanded(expanded, animate)
}
