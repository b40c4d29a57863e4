/*
 * Runs one UI action picked by an integer code, for Compose screens that hold this object as a
 * no-argument function. The constructor captures a ComposeParams bundle of optional view models,
 * the hosting fragment and helpers, plus the code. invoke() switches on the code and reads only
 * the fields that branch needs, mostly through non-null assertions, so the caller must fill those
 * fields before invoking. Most branches navigate, open a sheet or change view-model state and
 * return Unit; the label-resolving codes return the fragment's "openView" argument instead, and
 * any code outside the companion constants falls through to the share flow.
 */
package app.compose.actions

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealSuggestionFilterPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.activities.ProfilePlanActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.diet.state.DietMacrosTypeUIState
import app.diet.state.copy
import androidx.navigation.ActionOnlyNavDirections as DialogArgs
import app.navigation.NavigationHelper
import app.calories.BottomSheetFactory
import app.taldaria.ShareBottomSheetFragment
import app.rechange.LaunchRefreshFoodsCoroutine
import rechange.ManganeseProperty
import referral.sheet.ReferralBottomSheetFragment
import app.reportbug.ReportBugFragment
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.notifications4.deepCopySerializable
import app.notifications4.isFragmentUsable
import app.notifications4.startPayWallFromFragment
import app.notifications4.vibrateDoubleClick
import androidx.navigation.fragment.NavHostFragment

/**
 * Pairs a parameter bundle with one action code and implements () -> Any?, so an instance can be
 * handed straight to a click or effect callback and run later.
 */
class ComposeActionRunner(
    val composeParams: ComposeParams,
    val actionId: Int,
) : () -> Any? {

    /**
     * Runs the branch for actionId; a branch that throws, for example on a null field it asserts,
     * propagates out of invoke to the caller.
     */
    override fun invoke(): Any? {
        when (actionId) {
            // Uses a safe call, so a null rechangeViewModel makes this code a silent no-op rather
            // than a crash.
            actionRegenerateRecipes -> composeParams.rechangeViewModel?.apply {
                regenerateRecipes.value = true
            }

            // The selected meal is cast as a nullable Meal, so a null selection is passed on to
            // the factory unchanged; the sheet goes on the parent fragment manager with an empty
            // tag.
            actionGoAddIngredients -> BottomSheetFactory.create(
                composeParams.rechangeViewModel!!.selectedMeal.value as Meal?,
                false,
                false,
            ).show(composeParams.fragment!!.parentFragmentManager, "")

            // Resets the planner suggestion screen for the selected meal, stores default filters
            // for that meal type, then refreshes suggestions and foods.
            actionSelectPlanner -> {
                composeParams.fragment!!.apply {
                    // Haptic feedback runs only when the stored vibration preference is enabled.
                    vibrateDoubleClick(
                        this,
                        composeParams.sharedPreferencesDraleto!!.isPhoneVibrationEnabled(),
                    )
                }
                composeParams.rechangeViewModel!!.apply {
                    val dailyRecord =
                        (composeParams.planViewModel?.dailyRecordLive?.value as DailyRecord?)!!
                    val user = composeParams.menuSharedViewModel!!.switchedData.value!! as User
                    val sharedPreferencesDraleto = composeParams.sharedPreferencesDraleto!!
                    // Defaults are looked up by meal type id, the same id that selects the planner
                    // food list below.
                    val defaultFilterPreferences =
                        MealSuggestionFilterPreferences.fetchMealSuggestionFilterPreferencesDefault(
                            (selectedMeal.value!! as Meal).mealTypeModel.id,
                        )
                    // Each filter control goes back to its starting value: no filters, a 45-minute
                    // cooking cap, no sort and favorites off.
                    selectedFilters.value = emptySet()
                    maxCookingTime.value = 45.0f
                    selectedSort.value = null
                    isFilterApplied.value = false
                    showRecipes.value = true
                    showOnlyFavorites.value = false
                    // Recipes-only mode is on exactly when the diet's planner suggestion value is
                    // 0.
                    onlyRecipes.value = user.diet.getPlannerSuggestionValueWithoutBothSelection() == 0
                    // Clearing the loaded flag and list makes the following refreshSuggestions
                    // call start from an empty result set instead of appending to the previous
                    // one.
                    hasLoadedAll = false
                    loadedSuggestions = ArrayList()
                    // Meal type ids 0 to 4 each map to one per-slot planner food list on the user;
                    // any other id throws InconsistentData and stops the branch here.
                    val mealPlannerFoods = when ((selectedMeal.value!! as Meal).mealTypeModel.id) {
                        0 -> user.selectedPlannerFoodsBreakfast
                        1 -> user.selectedPlannerFoodsMidMorning
                        2 -> user.selectedPlannerFoodsLunch
                        3 -> user.selectedPlannerFoodsMidAfternoon
                        4 -> user.selectedPlannerFoodsDinner
                        else -> throw Failure.InconsistentData()
                    }
                    // Wraps the list in a SnapshotStateList so Compose recomposes when entries are
                    // added or removed.
                    selectedPlannerFoods.value = SnapshotStateList<String>().apply { addAll(mealPlannerFoods) }
                    isFiltersExpanded.value = false
                    useDefaultFilters.value = true
                    // Converts the meal's integer calorie pair into a float range; a pair of (300,
                    // 500) becomes 300f..500f.
                    caloriesRange.value = (
                        (selectedMeal.value!! as Meal).targetRangeCaloriesMealSuggestions.first.toFloat()..
                        (selectedMeal.value!! as Meal).targetRangeCaloriesMealSuggestions.second.toFloat()
                    )

                    // Reset the stored filter preferences of this meal type to the defaults
                    val updatedUser = deepCopySerializable(user) as User
                    val mealSuggestionFilterPreferences =
                        updatedUser.preferences!!.mealSuggestionFilterPreferences
                    // When the preference list is null, or no entry has this meal type, nothing is
                    // replaced and no entry is appended.
                    if (mealSuggestionFilterPreferences != null) {
                        val index = mealSuggestionFilterPreferences.indexOfFirst {
                            it.mealType == (selectedMeal.value!! as Meal).mealTypeModel.id
                        }
                        if (index != -1) {
                            updatedUser.preferences!!.mealSuggestionFilterPreferences!![index] =
                                defaultFilterPreferences
                        }
                    }

                    // Hands the updated user to ManganeseProperty on the IO dispatcher; invoke
                    // does not wait for this job.
                    viewModelScope.launch(
                        Dispatchers.IO,
                        block = ManganeseProperty(
                            this,
                            user = updatedUser,
                        ),
                    )
                    // Runs on the calling thread right after the launch, so it does not depend on
                    // the IO job having finished.
                    refreshSuggestions()
                    // A second IO job gets the daily record, updated user and preferences; the two
                    // launched jobs have no ordering between them.
                    viewModelScope.launch(
                        Dispatchers.IO,
                        block = LaunchRefreshFoodsCoroutine(
                            this,
                            dailyRecord,
                            updatedUser,
                            sharedPreferencesDraleto,
                        ),
                    )
                }
            }

            // Acts only when the current destination is the plan settings screen; from any other
            // destination this code does nothing.
            actionPlannerFilter -> if (NavHostFragment.findNavController(composeParams.fragment!!).currentDestination?.id == R.id.settingsPlanFragment) {
                composeParams.draletoAnalyticsmanager?.apply {
                    // Analytics errors are caught and logged, so the navigation below still runs.
                    try {
                        val mBundle = Bundle()
                        mBundle.putString("option", "importData")
                        Log.d("LogEvent", "========= settingsOption $mBundle =========")
                        firebaseAnalytics.logEvent(
                            "settingsOption",
                            mBundle,
                        )
                    } catch (e: Exception) {
                        Log.e("LogEvent", "fail", e)
                    }
                }

                // Navigates with the action defined on the plan settings screen, which is why the
                // destination check above has to pass first.
                NavHostFragment.findNavController(composeParams.fragment!!).navigate(
                    R.id.action_settingsPlanFragment_to_plannerSettingsFragment,
                    null,
                    null,
                )
            }

            // Sets the success flag on the account view model; a null view model makes this a
            // no-op.
            actionSetSelectedPlanner -> composeParams.accountViewModel?.apply {
                successState.value = true
            }

            // Logs a cancel tap when both the profile view model and its network client exist,
            // then always opens the cancel survey dialog.
            actionRegisterNpsCancel -> {
                composeParams.profileViewModel?.apply {
                    networkClient?.apply {
                        try {
                            Log.d("LogEvent", " ======= cancelSubTap ==========")
                            val mBundle = Bundle()
                            firebaseAnalytics.logEvent(mBundle, "cancelSubTap")
                        } catch (e: Exception) {
                            // A logging failure is only printed, so the dialog still opens.
                            e.printStackTrace()
                        }
                    }
                }
                NavHostFragment.findNavController(composeParams.fragment!!).navigate(
                    R.id.action_profileFragment_to_npsCancelDialog,
                    null,
                    null,
                )
            }

            // Navigates up only when the fragment passes the usability check.
            actionDismissSelectedMealPlanner -> if (composeParams.fragment!!.isFragmentUsable(composeParams.fragment!!)) {
                NavHostFragment.findNavController(composeParams.fragment!!).navigateUp()
            }

            // Returns the "openView" argument, or an empty string when the key is absent or the
            // fragment has no arguments bundle; this return skips the Unit at the end.
            actionResolveOpenViewLabel -> return composeParams.fragment!!.arguments?.getString(
                "openView",
                "",
            ) ?: ""

            // Pops one level through the fragment's NavController.
            actionPopBackStack -> NavHostFragment.findNavController(composeParams.fragment!!).navigateUp()
            // DialogArgs is ActionOnlyNavDirections, so the destination id is used as the action
            // id with no arguments.
            actionNavUnsubscribeConfirmationDialog -> NavigationHelper.navigator(
                composeParams.fragment!!,
            ).navigate(
                DialogArgs(R.id.unsubscribeConfirmationDialog),
            )

            // Flips macro visibility: true becomes false and false becomes true. The cast throws
            // if the view model, state or value is null, so the configuration view model is
            // required here.
            actionMacrosExpandToggle -> {
                val isExpanded =
                    !((composeParams.configurationPlanViewModel?.macrosState?.value as DietMacrosTypeUIState).isVisible)
                // Posts a copy with only isVisible changed, leaving the other macro fields as they
                // were.
                composeParams.configurationPlanViewModel?.setMacrosState(
                    (composeParams.configurationPlanViewModel!!.macrosState!!.value as DietMacrosTypeUIState).copy(
                        isVisible = isExpanded,
                    ),
                )
            }

            // Opens the collapsed actions dialog by id, with no arguments.
            actionNavCollapsedActionsDialog -> NavHostFragment.findNavController(composeParams.fragment!!)
                .navigate(
                    DialogArgs(R.id.collapsedActionsDialog),
                )

            // Same "openView" lookup and empty-string result as the first label code.
            actionResolveOpenViewLabel2 -> return composeParams.fragment!!.arguments?.getString(
                "openView",
                "",
            ) ?: ""

            // Same "openView" lookup and empty-string result as the first label code.
            actionResolveOpenViewLabel3 -> return composeParams.fragment!!.arguments?.getString(
                "openView",
                "",
            ) ?: ""

            // Navigates through NavigationHelper rather than directly through the NavController.
            actionNavGestionarSuscripcionFragment -> NavigationHelper.navigator(
                composeParams.fragment!!,
            ).navigate(DialogArgs(R.id.gestionarSuscripcionFragment))

            // Opens the stats editing dialog with no arguments.
            actionNavEditStatsDialog -> NavHostFragment.findNavController(composeParams.fragment!!).navigate(
                DialogArgs(R.id.editStatsDialog),
            )

            // Navigates to a literal resource id instead of a named R.id constant.
            actionNavDestination623 -> NavHostFragment.findNavController(composeParams.fragment!!).navigate(
                DialogArgs(2131427623),
            )

            // Starts the paywall from the fragment, labelled with the settings banner paywall
            // name.
            actionStartPayWallFromFragment -> composeParams.fragment!!.startPayWallFromFragment(
                paywallName = "BANNER_GET_PREMIUM_FROM_SETTINGS",
            )

            // Opens the referral sheet with a source argument, using the parent fragment manager
            // and an empty tag.
            actionOpenReferralSheetManual -> ReferralBottomSheetFragment().apply {
                arguments =
                    Bundle().apply { putString("ARGS_SOURCE", "MANUAL") }
            }.show(
                composeParams.fragment!!.parentFragmentManager,
                "",
            )

            actionOpenReferralSheetAuto -> ReferralBottomSheetFragment().apply {
                arguments =
                    Bundle().apply { putString("ARGS_SOURCE", "MANUAL") }
            }.show(
                composeParams.fragment!!.parentFragmentManager,
                "",
            )

            // Navigates straight to the destination id, with no arguments or options.
            actionProfileSettings -> NavHostFragment.findNavController(composeParams.fragment!!).navigate(
                R.id.profileSettingFragment,
                null,
                null,
            )

            // When the fragment is hosted by ProfilePlanActivity the whole activity finishes;
            // otherwise it navigates to the profile screen inside the current graph.
            actionProfileBackAnimation -> {
                Log.d("ProfileFragment", "show back animation screen")
                if (composeParams.fragment!!.activity is ProfilePlanActivity) {
                    composeParams.fragment!!.activity?.finish()
                } else {
                    NavigationHelper.navigator(
                        composeParams.fragment!!,
                    ).navigate(
                        R.id.profileFragment,
                        null,
                        null,
                    )
                }
            }

            // Prints to stdout, then opens the contribute dialog.
            actionNavContributeDialog -> {
                println("clicklable")
                NavHostFragment.findNavController(composeParams.fragment!!).navigate(
                    DialogArgs(
                        R.id.contributeDialog,
                    ),
                )
            }

            // Logs the recipe tap through the shared view model's logger first; that view model is
            // required and no exception is caught here.
            actionNavRecipeLibraryFragment -> {
                composeParams.menuSharedViewModel!!.analyticsLogger.apply {
                    firebaseAnalytics.logEvent(
                        "recipeTapSettings",
                        Bundle(),
                    )
                }
                // Passes the fragment without a non-null assertion, unlike the other branches.
                NavigationHelper.navigator(
                    composeParams.fragment,
                ).navigate(R.id.recipeLibraryFragment, null, null)
            }

            // Opens the bug report sheet with the coach flag set to false.
            actionOpenReportBugFragment -> {
                ReportBugFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("ARGS_IS_FROM_DRALETO_COACH", false)
                    }
                }.show(composeParams.fragment!!.parentFragmentManager, "")
            }

            // Same "openView" lookup and empty-string result as the first label code.
            actionResolveOpenViewLabel4 -> return composeParams.fragment!!.arguments?.getString(
                "openView",
                "",
            ) ?: ""

            // Opens the allergies dialog with no arguments.
            actionNavAllergiesDialog -> NavHostFragment.findNavController(composeParams.fragment!!).navigate(
                DialogArgs(R.id.allergiesDialog),
            )

            // Opens the preferences dialog with no arguments.
            actionNavPreferencesDialog -> NavHostFragment.findNavController(composeParams.fragment!!).navigate(
                DialogArgs(R.id.preferencesDialog),
            )

            // Navigates to a literal resource id, like the earlier literal-id code.
            actionNavDestination628 -> NavHostFragment.findNavController(composeParams.fragment!!).navigate(
                DialogArgs(2131427628),
            )

            else -> {
                // Any unlisted code ends up here. A template variant of "day" logs "day"; every
                // other value, including a missing template, logs "meal".
                val shareStyle =
                    (composeParams.shareAsTemplateViewModel?.dailyRecordTemplate?.value as DailyrecordTemplate?)?.variant
                if (shareStyle == "day") {
                    composeParams.draletoAnalyticsmanager?.logSharePlanTapAdd("day")
                } else {
                    composeParams.draletoAnalyticsmanager?.logSharePlanTapAdd("meal")
                }
                // Shows the share sheet with an empty arguments bundle under a fixed tag.
                ShareBottomSheetFragment().apply {
                    arguments = Bundle()
                }.show(
                    composeParams.fragment!!.parentFragmentManager,
                    "ShareSelectMealsBottomSheet",
                )
            }
        }
        // Every branch that does not return a label reaches this line and yields Unit.
        return Unit
    }

    /**
     * Action codes run from 0 to 28 with no gaps, one per named branch; invoke sends any other
     * value to the share branch.
     */
    companion object {
        const val actionRegenerateRecipes = 0
        const val actionGoAddIngredients = 1
        const val actionSelectPlanner = 2
        const val actionPlannerFilter = 3
        const val actionSetSelectedPlanner = 4
        const val actionRegisterNpsCancel = 5
        const val actionDismissSelectedMealPlanner = 6
        const val actionResolveOpenViewLabel = 7
        const val actionPopBackStack = 8
        const val actionNavUnsubscribeConfirmationDialog = 9
        const val actionMacrosExpandToggle = 10
        const val actionNavCollapsedActionsDialog = 11
        const val actionResolveOpenViewLabel2 = 12
        const val actionResolveOpenViewLabel3 = 13
        const val actionNavGestionarSuscripcionFragment = 14
        const val actionNavEditStatsDialog = 15
        const val actionNavDestination623 = 16
        const val actionStartPayWallFromFragment = 17
        const val actionOpenReferralSheetManual = 18
        const val actionOpenReferralSheetAuto = 19
        const val actionProfileSettings = 20
        const val actionProfileBackAnimation = 21
        const val actionNavContributeDialog = 22
        const val actionNavRecipeLibraryFragment = 23
        const val actionOpenReportBugFragment = 24
        const val actionResolveOpenViewLabel4 = 25
        const val actionNavAllergiesDialog = 26
        const val actionNavPreferencesDialog = 27
        const val actionNavDestination628 = 28
    }
}
