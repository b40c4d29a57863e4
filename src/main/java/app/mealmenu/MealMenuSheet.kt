package app.mealmenu

import app.meal.MealFilterType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet

/**
 * The sheet that opens from a meal's menu in the meal plan builder (MealPlanBuilderDayFragment): the
 * log-item sheet, whose newInstance takes the same meal, tab, two flags and screen key (guess).
 */
object MealMenuSheet {
    /**
     * [LogItemBottomSheet.newInstance] in the compiled default-argument form the caller uses;
     * [defaultsMask] is the compiler's mask and is not read, as that newInstance declares no defaults.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun newInstance(
        meal: Meal?,
        lastAction: MealFilterType?,
        isFromPlanTutorial: Boolean,
        isFromPlanFragment: Boolean,
        openSpecificView: String?,
        defaultsMask: Int,
    ): LogItemBottomSheet =
        LogItemBottomSheet.newInstance(meal, lastAction, isFromPlanTutorial, isFromPlanFragment, openSpecificView)
}
