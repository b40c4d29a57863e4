package app.onboarding

import app.meal.MealFilterType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet

/**
 * The log-item sheet under the factory name the coach actions call it by (CoachActionCollector's
 * CREATE_FOOD_BY_FOOD / CREATE_FOOD_BY_RECIPES): the same five arguments as
 * [LogItemBottomSheet.newInstance], which RechangeCollector imports under this name too.
 */
internal fun LogItemBottomSheet.Companion.createLogItemBottomSheet(
    meal: Meal?,
    lastAction: MealFilterType?,
    isFromPlanTutorial: Boolean,
    isFromPlanFragment: Boolean,
    openSpecificView: String?,
): LogItemBottomSheet = newInstance(meal, lastAction, isFromPlanTutorial, isFromPlanFragment, openSpecificView)
