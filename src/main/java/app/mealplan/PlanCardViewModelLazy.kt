package app.mealplan

import androidx.fragment.app.activityViewModels
import app.calories.ConfigurePlanViewModel

/**
 * The day fragment's plan card view model as NavigationAction reads it (`planCardViewModel.value`): the lazy
 * activity-scoped lookup, the same instance as the fragment's own private delegate.
 */
val MealPlanBuilderDayFragment.planCardViewModel: Lazy<ConfigurePlanViewModel>
    get() = activityViewModels<ConfigurePlanViewModel>()
