package mealplan

import androidx.compose.runtime.Composable
import app.mealplan2.ShowDaySelector
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderSelectedRangeDaysFragment

/**
 * The content of the selected-range days screen: the plan builder's day selector ([ShowDaySelector])
 * over the fragment's plan builder, menu and plan view models.
 */
@Composable
fun SelectedDaysComposable(fragment: MealPlanBuilderSelectedRangeDaysFragment) =
    ShowDaySelector(fragment.viewModel, fragment.mMenuSharedViewModels, fragment.mPlanViewmodel)
