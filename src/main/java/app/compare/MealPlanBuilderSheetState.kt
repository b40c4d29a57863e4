package app.compare

import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderActivity

/**
 * The meal plan builder's injected sheet tracker under the name ScreenshotCallback reads it by (as
 * on MenuActivity and CompareFoodActivity): the activity's bottomSheetManager.
 */
val MealPlanBuilderActivity.bottomSheetStateManager: BottomSheetStateManager
    get() = bottomSheetManager
