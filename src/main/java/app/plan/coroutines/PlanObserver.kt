/*
 * Serves as a single Observer for many LiveData sources on the plan screen, with the constructor's
 * branch number choosing which handler reads each emitted value. Values arrive untyped and each
 * handler casts them to the type its source emits, so a wrong pairing of branch and source throws
 * on the cast. Handlers forward to the fragment's view models, shared preferences and dialogs.
 * Branches 3 and 4 attach further instances with branches 11 and 12 to a record lookup. Any branch
 * outside 0 to 16 falls to the save-and-refresh handler.
 */
package app.plan.coroutines

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.coroutines.UiHelpers
import app.meal.WeightGoal
import app.measurement.RecipeSheetFactory
import app.notifications4.DateUtils
import app.notifications4.showDialogFragment
import app.notifications4.showRecipeSheet
import app.calories.ui.ProgressPreferencesUpdate
import app.ui.hiltbase.ComposeDialogFragment
import app.util2.Helpers
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.ResponseTallaria
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The branch is fixed per instance, so every source needs its own instance, as branches 3 and 4 do
 * when they create new ones.
 */
class PlanObserver(private val fragment: PlanFragment, private val branch: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> onTallariaResponse(value)
            1 -> onMealItemPlannerResponse(value)
            2 -> onBelderiaRecipeResponse(value)
            3 -> onUserForFasting(value)
            4 -> onUserForDailyRecord(value)
            5 -> onConfirmationResponse(value)
            6 -> onPremiumUser(value)
            7 -> onRecipe(value)
            8 -> onSyncChanged(value)
            9 -> onLastLoginSnapshot(value)
            10 -> onForcedDailyRecord(value)
            11 -> onDailyRecordForFasting(value)
            12 -> onDailyRecordForUser(value)
            13 -> onSessionExpired(value)
            14 -> onForceTimeUpdate(value)
            15 -> onUserDashboard(value)
            16 -> onUserProgress(value)
            else -> onDailyRecordChanged(value)
        }
    }

    // Branch 0
    private fun onTallariaResponse(value: Any?) {
        // A null value matches no type check and takes the empty else, so only a real response
        // does work.
        when (val responseTallaria = value as ResponseTallaria?) {
            is ResponseTallaria -> {
                // Builds a copy whose meal progress carries the record's nutrients progress, then
                // recomputes consumed calories on that copy before saving.
                val dailyRecordWithNutrientsProgress = responseTallaria.dailyRecord.copy(
                    mealProgress = responseTallaria.dailyRecord.mealProgress.copy(nutrientsProgress = responseTallaria.dailyRecord.nutrientsProgress)
                )
                dailyRecordWithNutrientsProgress.mealProgress.updateConsumedCalories()
                fragment.planViewModel.saveDailyRecord(dailyRecordWithNutrientsProgress)
                val currentState = fragment.planViewModel.uiState.value
                // Reloads the day already shown, read from the state right after the save.
                fragment.planViewModel.reloadDay(currentState.currentDate, false)
                val streakManager = fragment.mSharedPreferences.getStreakBottomSheetData()
                // The streak check gets the records of all loaded days, or an empty list. The
                // lambda is the callback that opens the streak sheet.
                streakManager?.streakBottomMustBeShown(
                    fragment.planViewModel.mealSelectionState.a.value.planDataImmutable?.daysMap()?.values?.map { it.dailyRecord } ?: listOf(),
                    fragment.draletoAnalyticsManager,
                    { fragment.planViewModel.showStreakBottomSheet() }
                )

                fragment.planViewModel.favoriteLiveData.value = null
            }
            else -> {}
        }
    }

    // Branch 1
    private fun onMealItemPlannerResponse(value: Any?) {
        val responseMealItemPlanner = value as ResponseMealItemPlanner?
        when (responseMealItemPlanner) {
            is ResponseMealItemPlanner -> {
                val dailyRecord = responseMealItemPlanner.dailyRecord
                // The save runs in the fragment's lifecycleScope with mustBeUpdate false, and it
                // is cancelled if the fragment is destroyed first.
                fragment.lifecycleScope.launch {
                    fragment.planViewModel.saveDailyRecord(dailyRecord, mustBeUpdate = false)
                }
            }
            else -> {}
        }
    }

    // Branch 2
    private fun onBelderiaRecipeResponse(value: Any?) {
        // This is a non-null cast, so a null emission throws here, unlike the handlers that cast
        // to nullable types.
        val res = value as Response<*>
        when (res) {
            is Response.Success<*> -> {
                val recipeSheet = RecipeSheetFactory.create(res.data as Recipe, false)
                recipeSheet.showDialogFragment(fragment.parentFragmentManager, "TAG_BELDERIA_BOTTOMSHEET")
            }

            is Response.Error -> {
                // The custom key is set before recording, so the reported exception carries it.
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("openBelderiaRecipeFromIntent", true)
                FirebaseCrashlytics.getInstance().recordException(res.failure)
            }
        }
    }

    // Branch 3
    private fun onUserForFasting(value: Any?) {
        val newUser = value as User?
        newUser?.let {
            println("userdashboarddddddddddddddd ${it.preferences}")
            // This runs only when a current daily record exists. The copy value is set to 2 before
            // the lookup is observed.
            if (fragment.planViewModel.dailyRecordLiveData.value != null) {
                fragment.planViewModel.copyLiveData.value = 2
                Log.d("FORCING_FASTING", "responseLauncherFasting")
                UiHelpers.observeLiveData(
                    fragment.planViewModel.dailyRecordById(fragment.planViewModel.dailyRecordLiveData.value!!.dailyRecordID),
                    fragment.viewLifecycleOwner,
                    PlanObserver(fragment, 11)
                )
            }
        }
    }

    // Branch 4
    private fun onUserForDailyRecord(value: Any?) {
        // Unlike branch 3, this requires a current daily record: the !! below throws if none is
        // set.
        if ((value as User?) is User) {
            UiHelpers.observeLiveData(
                fragment.planViewModel.dailyRecordById(fragment.planViewModel.dailyRecordLiveData.value!!.dailyRecordID),
                fragment.viewLifecycleOwner,
                PlanObserver(fragment, 12)
            )
        }
    }

    // Branch 5
    private fun onConfirmationResponse(value: Any?) {
        val res = value as Response<*>
        when (res) {
            is Response.Success<*> -> {
                // The data must be a Boolean. The confirm dialog opens only on false, and errors
                // are ignored.
                val code = res.data as Boolean
                if (!code) {
                    fragment.showConfirmDialog()
                }
            }

            is Response.Error -> {}
        }
    }

    // Branch 6
    private fun onPremiumUser(value: Any?) {
        val rollback = value as User?
        rollback?.isPremium = true
        val viewModel = fragment.planViewModel
        // The emitted user object itself is marked premium, then saved on the IO dispatcher in the
        // view model's scope. That ties the save to the view model rather than the fragment.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.saveUser(rollback!!)
        }
    }

    // Branch 7
    private fun onRecipe(value: Any?) {
        (value as Recipe?)?.let { recipe ->
            fragment.showRecipeSheet(recipe, false, "plan")
            // The flag is posted, so it reaches observers on a later main-thread pass, after the
            // sheet is requested.
            fragment.mMenuSharedViewModels.openingRecipe.postValue(false)
        }
    }

    // Branch 8
    private fun onSyncChanged(value: Any?) {
        val onSync = value as Boolean
        if (onSync) {
            fragment.discountViewModel.refresh()
        }
    }

    // Branch 9
    private fun onLastLoginSnapshot(value: Any?) {
        // The snapshot must be non-null. isVisible is set true before any check, whatever the
        // outcome.
        val res = value as DocumentSnapshot
        fragment.planViewModel.isVisible = true
        // A missing document or a missing lastLogin field skips everything below.
        if (res.exists() && res.contains("lastLogin")) {
            val lastLogin = res.get("lastLogin") as Timestamp
            val diffDays = DateUtils.daysDiff(Date(), lastLogin.toDate())
            println("diffDays $diffDays")
            // Thirty or more days marks the user as returning, turns on the new NPS logic and
            // opens the dialog. From 7 to 29 days it does the first two only for a non-premium
            // user, and below 7 it does nothing.
            if (diffDays >= 30) {
                fragment.onInactiveUserReturned()
                fragment.mSharedPreferences.setShowNewLogicNps(true)
                val npsSheet = ComposeDialogFragment()
                Bundle().also { npsSheet.arguments = it }
                npsSheet.showDialogFragment(fragment.parentFragmentManager, "")
            } else if (diffDays >= 7) {

                // A null user view model means the 7 to 29 day range has no effect.
                fragment.mUserViewModel?.let{

                    if(!it.isPremium){
                        fragment.onInactiveUserReturned()
                        fragment.mSharedPreferences.setShowNewLogicNps(true)
                    }
                }


            }

        }
    }

    // Branch 10
    private fun onForcedDailyRecord(value: Any?) {
        val dailyRecord = value as DailyRecord?
        dailyRecord?.let {
            println("forcing update")
            // The save uses the view model's default arguments, unlike branch 1, which passes
            // mustBeUpdate false.
            fragment.planViewModel.saveDailyRecord(dailyRecord)
        }
    }

    // Branch 11
    private fun onDailyRecordForFasting(value: Any?) {
        val dailyRecord = value as DailyRecord?
        dailyRecord?.let {
            // Branches 11 and 12 behave the same way. Each updates the record with false and
            // ignores null.
            fragment.planViewModel.updateDailyRecord(dailyRecord, false)
        }
    }

    // Branch 12
    private fun onDailyRecordForUser(value: Any?) {
        val dailyRecord = value as DailyRecord?
        dailyRecord?.let {
            fragment.planViewModel.updateDailyRecord(dailyRecord, false)
        }
    }

    // Branch 13
    private fun onSessionExpired(value: Any?) {
        val forced = value as Boolean
        if (forced) {
            // On true, onboarding starts and the host activity finishes. The current dialog is
            // dismissed for both true and false.
            fragment.startActivity(
                Intent(
                    fragment.requireContext(), OnBoardingActivity::class.java
                )
            )
            fragment.activity?.finish()
        }
        fragment.currentDialog?.dismiss()
    }

    // Branch 14
    private fun onForceTimeUpdate(value: Any?) {
        val onForce = value as Boolean

        // Refreshes on every emission, true or false, unlike branch 8. The cast still requires a
        // non-null Boolean.
        fragment.discountViewModel.refresh()
    }

    // Branch 15
    private fun onUserDashboard(value: Any?) {
        // Branches 15 and 16 run the same steps on the emitted user.
        val new = value as User?

        new?.let {
            val newCaloriesAndMacrosPreference = it.preferences?.caloriesAndMacrosPreference
            // preferences must be non-null for the deficit field, although other fields use safe
            // calls. A null isKj counts as false. A goal id with no matching WeightGoal falls back
            // to MAINTAIN_WEIGHT.
            fragment.progressViewModel.updatePreferences(
                ProgressPreferencesUpdate(
                    isImperialMassVolume = it.isImperialMassVolume(),
                    isKjUnitSystem = it.preferences?.metricPreferences?.isKj == true,
                    targetWeight = it.diet.targetWeight,
                    caloriesGoal = Helpers.getCaloriesGoal2(it),
                    deficitAmount = it.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage,
                    weightGoal = WeightGoal.entries.find { it1 -> it1.id == it.diet.goal }
                        ?: WeightGoal.MAINTAIN_WEIGHT,
                    isAutomaticCaloriesAdjustmentEnabled = newCaloriesAndMacrosPreference?.isAutomaticCaloriesAdjustmentEnabled == true,
                )
            )
            // Syncing runs only after the new preferences are handed to the progress view model.
            fragment.progressViewModel.syncHealthConnect()
            fragment.planViewModel.syncCurrentDay()
        }
    }

    // Branch 16
    private fun onUserProgress(value: Any?) {
        val userProgress = value as User?

        userProgress?.let {
            val newCaloriesAndMacrosPreference = it.preferences?.caloriesAndMacrosPreference
            fragment.progressViewModel.updatePreferences(
                ProgressPreferencesUpdate(
                    isImperialMassVolume = it.isImperialMassVolume(),
                    isKjUnitSystem = it.preferences?.metricPreferences?.isKj == true,
                    targetWeight = it.diet.targetWeight,
                    caloriesGoal = Helpers.getCaloriesGoal2(it),
                    deficitAmount = it.preferences!!.caloriesAndMacrosPreference.calorieDeficitPercentage,
                    weightGoal = WeightGoal.entries.find { it1 -> it1.id == it.diet.goal }
                        ?: WeightGoal.MAINTAIN_WEIGHT,
                    isAutomaticCaloriesAdjustmentEnabled = newCaloriesAndMacrosPreference?.isAutomaticCaloriesAdjustmentEnabled == true,
                )
            )
            fragment.progressViewModel.syncHealthConnect()
            fragment.planViewModel.syncCurrentDay()
        }
    }

    // Any other branch
    private fun onDailyRecordChanged(value: Any?) {
        val dailyRecord = value as DailyRecord?
        dailyRecord?.let {
            // The save uses default arguments, and the current day is refreshed only after the
            // save call returns.
            fragment.planViewModel.saveDailyRecord(dailyRecord)
            fragment.planViewModel.refreshCurrentDay()
        }
    }
}
