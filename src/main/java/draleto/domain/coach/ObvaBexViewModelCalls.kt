package draleto.domain.coach

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBex
import kotlinx.coroutines.launch

/*
 * The names the plan, sync-plan and meal-setup screens call on ObvaBexViewModel, for what it already holds.
 */

/** The shared plan the sync screen reads its members from (SyncPlanFragment): [ObvaBexViewModel.obvaBexLiveData]. */
@Suppress("UNCHECKED_CAST")
val ObvaBexViewModel.obvaBex: LiveData<ObvaBex?> get() = obvaBexLiveData as LiveData<ObvaBex?>

/** The plan screen hands the updated day's record to the shared plan (DailyRecordUpdater): [ObvaBexViewModel.syncDailyRecord]. */
fun ObvaBexViewModel.updateRecord(record: DailyRecord) = syncDailyRecord(record)

/** Puts the shared state into (or out of) loading (NumberOfMealsFragment's restore): [ObvaBexViewModel.loading]. */
fun ObvaBexViewModel.setLoading(isLoading: Boolean) {
    loading.value = isLoading
}

/**
 * Clears the five meal types' setup flags that MealSetupCompletionJob sets, so that the meal list
 * rebuilt after a restore of the default proportions runs its setup again.
 */
fun ObvaBexViewModel.reset() {
    mealType0Done = false
    mealType1Done = false
    mealType2Done = false
    mealType3Done = false
    mealType4Done = false
}

/** Restarts the realtime plan sync (RefreshFlow) in the view model's scope (MealTextWatcher, after a meal type is toggled). */
fun ObvaBexViewModel.refresh() {
    viewModelScope.launch { RefreshFlow(this@refresh)(this) }
}
