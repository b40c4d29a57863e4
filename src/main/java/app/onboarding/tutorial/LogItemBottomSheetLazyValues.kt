/*
 * Supplies values and performs actions for the log item sheet through one invoke whose behaviour
 * depends on the kind fixed at construction. Kinds 0 to 10 and 18 read launch arguments with
 * defaults. Kinds 11 to 13, 16 and 17 build child fragments, store them on the sheet and return
 * them. The remaining kinds change sheet state, save or log items, expand the sheet or dismiss it.
 * Several branches read other values of the sheet, such as its meal, flags and view models, so
 * those must be resolvable when a branch runs.
 */
package app.onboarding.tutorial

import android.os.Build
import android.os.Bundle

import app.config.ConfigSource
import app.dailyrecord2.ActionButton
import app.rechange.ExchangeDialogFactory
import app.meal.MealFilterType
import app.minerals.MineralRecommendations
import app.taldaria.SharePlanViewModel
import collections.ListUtils2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

// Lazily computed values and callbacks of the log item sheet, chosen by kind.
class LogItemBottomSheetLazyValues(val sheet: LogItemBottomSheet,
                                   val kind: Int) : kotlin.jvm.functions.Function0<kotlin.Any?> {
    override fun invoke(): kotlin.Any? {
        return when (kind) {
            // Boolean flag kinds default to false both when the key is absent and when the sheet
            // has no arguments.
            0 -> sheet.getArguments()?.getBoolean("ARGS_IS_FROM_PLAN_SEARCH_BAR", false) ?: false
            1 -> sheet.getArguments()?.getBoolean("FORCE_RECIPE_SUGGESTIONS", false) ?: false
            2 -> sheet.getArguments()?.getBoolean("ARGS_IS_FROM_ADDING_FOOD_TALLARIA", false) ?: false
            3 -> sheet.getArguments()?.getBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", false) ?: false
            4 -> sheet.getArguments()?.getBoolean("ARGS_IS_ADDING_INGRIDIENTS_TO_RECIPE", false) ?: false
            5 -> sheet.getArguments()?.getBoolean("IS_FRAGMENT", false) ?: false
            // Returns the current loading state. This requires the share-plan value to be a
            // SharePlanViewModel whose loading flow holds a Boolean.
            6 -> (sheet.sharePlanViewModelLazy.value as SharePlanViewModel).loadingFlow.value as kotlin.Boolean
            7 -> {
                val it: Bundle? = sheet.getArguments()
                var fallback: MealFilterType? = null
                // On API 33 and later the typed getSerializable overload is used. Earlier versions
                // use the untyped call with a safe cast, so a value of another type yields null.
                val lastAction = if (it != null) {
                    (if (Build.VERSION.SDK_INT >= 33) it.getSerializable("ARGS_LAST_ACTION", MealFilterType::class.java) else it.getSerializable("ARGS_LAST_ACTION") as? MealFilterType) as? MealFilterType
                } else {
                    null
                }
                // fallback is never assigned, so the result is null whenever the arguments or the
                // key are missing.
                lastAction ?: fallback
            }
            8 -> {
                val args: Bundle? = sheet.getArguments()
                var fallback: Meal? = null
                // Same lookup as kind 7, but for a Meal stored under ARGS_MEALS.
                val meal = if (args != null) {
                    (if (Build.VERSION.SDK_INT >= 33) args.getSerializable("ARGS_MEALS", Meal::class.java) else args.getSerializable("ARGS_MEALS") as? Meal) as? Meal
                } else {
                    null
                }
                meal ?: fallback
            }
            9 -> sheet.getArguments()?.getString("OPEN_SPECIFIC_VIEW", null)
            // Unlike the other flags, FORCE_OPEN_KEYBOARD defaults to true when it is missing.
            10 -> sheet.getArguments()?.getBoolean("FORCE_OPEN_KEYBOARD", true) ?: true
            11 -> {
                // The new fragment is stored on the sheet and also returned, so the sheet field
                // and the returned value are the same instance. Kinds 12 and 13 follow the same
                // pattern for the recents and voice fragments.
                sheet.searchFragment = MineralRecommendations.newInstance(
                    sheet.isFromPlanTutorial,
                    true,
                    sheet.isFromPlanFragment,
                    sheet.isAddingIngredientsToRecipe,
                    sheet.isFromPlanSearchBar, sheet.mealLazy.value, false, sheet.isFragment,
                    777)
                sheet.searchFragment
            }
            12 -> {

                sheet.recentsFragment = sheet.createRecentsFragment()
                sheet.recentsFragment
            }
            13 -> {
                sheet.voiceFragment = sheet.createVoiceFragment()
                sheet.voiceFragment
            }
            14 -> {
                // Kind 14 only clears the dialog-showing flag.
                sheet.isDialogShowing = false
                Unit
            }
            15 -> {
                // Kind 15 clears the flag and branches on isFromVoice to mark either voice or text
                // items as saved. It sets that saved flag before calling the matching save method.
                sheet.isDialogShowing = false

                if (sheet.isFromVoice) {
                    sheet.tallariaLogViewModel.voiceItemsSaved = true
                    sheet.saveVoiceItems()

                } else {
                    sheet.tallariaLogViewModel.textItemsSaved = true
                    sheet.saveTextItems()
                }
                Unit
            }
            16 -> {
                println("isfromPlanTutorial ${sheet.isFromPlanTutorial}")

                val fragment: DatabaseFragment =
                    ConfigSource.newInstance(
                        true,
                        sheet.isFromPlanTutorial,
                        sheet.isFromPlanSearchBar,
                        sheet.forceRecipeSuggestionsLazy.value,
                        sheet.isFromPlanFragment,
                        sheet.isFromAddingFoodTallariaLazy.value,
                        sheet.isAddingIngredientsToRecipe,
                        sheet.openSpecificViewLazy.value ?: "",
                        sheet.isFragment
                    ).apply {
                        // Extra keys are written only when the new fragment already has an
                        // arguments bundle. If arguments is null, none of the date, meal id or
                        // flag entries are added.
                        arguments = arguments?.apply {
                            putSerializable(
                                "DATE_TO_ADD_IN_PLAN", sheet.planViewModel.selectedDate.value
                            )
                            // The meal id is added only when both the meal and its meal type model
                            // are non-null.
                            sheet.mealLazy.value?.mealTypeModel?.let {
                                putInt(
                                    "MEAL_ID_TO_ADD_IN_PLAN", it.id
                                )
                            }
                            putBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT", true)
                            putBoolean(
                                "ARGS_IS_FROM_ADDING_BUTTON",
                                true
                            )
                        }

                    }
                sheet.databaseFragment = fragment
                sheet.databaseFragment
            }
            17 -> {
                // Uses the sheet's meal, or else the first meal of the current daily record. The
                // daily record must be non-null here, since it is dereferenced with !! for both
                // the meal list and the registration date.
                sheet.exchangeFragment = ExchangeDialogFactory.newInstance(
                    sheet.mealLazy.value
                        ?: ListUtils2.firstItem(sheet.planViewModel.dailyRecord.value!!.mealProgress.meals),
                    null,
                    false,
                    sheet.planViewModel.dailyRecord.value!!.realRegistrationDate,
                    sheet.forceOpenKeyboardLazy.value,
                    sheet.isFromPlanFragment,
                    sheet.isFragment,
                    4)
                sheet.exchangeFragment
            }

            // Kind 18 uses the single-argument getBoolean, which also yields false when the key is
            // absent.
            18 -> sheet.getArguments()?.getBoolean("ARGS_IS_FROM_PLAN_TUROAIL_FRAGMENT") ?: false
            19 -> {
                // Kind 19 makes the sheet hideable and draggable, expands it and then clears the
                // pending-expand flag.
                sheet.mBottomSheetBehavior.isHideable = true
                sheet.mBottomSheetBehavior.isDraggable = true
                sheet.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                sheet.pendingExpand = false
                Unit
            }
            else -> {

                // Voice input is always logged. Text input logs a discard only when opened from
                // TallariaLogItemsBottomSheet with textItemsSaved set, or from TallariaResultsFragment;
                // the sheet is dismissed in every case.
                if (sheet.isFromVoice) {
                    // The voice log passes false and the last input text, using an empty string
                    // when none was recorded.
                    sheet.tallariaLogViewModel.logVoiceItems(
                        sheet.tallariaLogViewModel.tallariaFile,
                        sheet.mUserViewModel!!,
                        sheet.textToFoodViewModel.inputText,
                        sheet.getSelectedItems(),
                        false,
                        ActionButton.lastInputText ?: ""
                    )
                } else if (sheet.callerFragment is TallariaLogItemsBottomSheet && sheet.tallariaLogViewModel.textItemsSaved) {
                    sheet.draletoAnalyticManager.logTallariaDiscard(
                        sheet.mUserViewModel!!,
                        sheet.textToFoodViewModel.inputText,
                        sheet.getSelectedItems()
                    )
                } else if (sheet.callerFragment is TallariaResultsFragment) {
                    sheet.draletoAnalyticManager.logTallariaDiscard(
                        sheet.mUserViewModel!!,
                        sheet.textToFoodViewModel.inputText,
                        sheet.getSelectedItems()
                    )
                }

                // Dismissal comes after logging, so the view models and selected items are read
                // while the sheet is still open.
                sheet.dismiss()
                Unit
            }
        }
    }
}
