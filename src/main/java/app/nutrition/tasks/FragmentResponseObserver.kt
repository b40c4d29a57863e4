/*
 * Observes two kinds of Tallaria responses for the results fragment, chosen by caseIndex. Case 0
 * handles the outcome of logging the found foods, and any other index handles a search result. A
 * successful log may send a voice-log analytics event, ends the planner tutorial flag, hands the
 * record and regular items to the plan view models and logs each item. A successful search stores
 * the results on the fragment and shows them, with separate empty-result handling for recipe mode
 * and normal mode. Errors show a toast or a retry dialog.
 */
package app.nutrition.tasks

import android.app.ActivityManager
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import app.rechange.updateState
import app.mealplan.MealPlanBuilderViewModel
import app.notifications4.copyItems
import app.notifications4.setTertiaryGroupVisible
import app.notifications4.showAlertDialog
import app.notifications4.showToast
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.ResponseTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.TallariaSearchResults
import unnamed.StringFormatter
import app.tallaria.TallariaInputMode

class FragmentResponseObserver(
    private val fragment: TallariaResultsFragment,
    private val caseIndex: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                val result = t as Response<DailyRecord>
                // The group is hidden before the result is examined, so it ends up hidden on
                // success and on error alike.
                setTertiaryGroupVisible(fragment, false)

                if (result is Response.Success) {
                    if (fragment.isFromTallariaVoice()) {
                        val draletoAnalyticsManager = fragment.draletoAnalyticsManager
                        // A missing user view model throws IllegalStateException here, before any
                        // analytics are sent.
                        val viewModel = checkNotNull(fragment.mUserViewModel)
                        val fragmentSource = fragment.textToFoodViewModel().fragmentSource

                        // The voice-log event is sent only when fragmentSource is empty; any other
                        // source skips the analytics.
                        if (fragmentSource == "") {
                            Log.d("LogEvent", "========== logevent setTallariaVoiceLog =========")

                            // Both language keys carry the same databaseLanguage value, and
                            // putCountry adds the country to this same bundle.
                            val bundle = Bundle().apply {
                                putBoolean("premium", viewModel.isPremium)
                                putString("database_language", viewModel.databaseLanguage)
                                putString("databaseLanguage", viewModel.databaseLanguage)
                                putString("language", viewModel.language)
                                AnalyticsLogger.putCountry(this, viewModel.country)
                            }

                            // putAttempts works on the bundle before logEvent, so whatever it adds
                            // is part of the logged event.
                            draletoAnalyticsManager.putAttempts(bundle, "tallariaVoiceLog")
                            draletoAnalyticsManager.getEventLogger().logEvent(bundle, "tallariaVoiceLog")
                        }
                    }

                    // The tutorial preference is turned off once any successful log happens while
                    // isTutorialPlanner holds true.
                    if (fragment.isTutorialPlanner.value as Boolean) {
                        fragment.mSharedPreferences.setShowTutorialPlanner(false)
                    }

                    // Only RegularItemResults entries count here. Other entries in resultItems,
                    // such as the footer string added by the search branch, are dropped.
                    val groupedItems = fragment.resultItems.filterIsInstance<RegularItemResults>()

                    // With no regular items, no record is selected and tallariaResponse keeps its
                    // previous value.
                    if (groupedItems.isNotEmpty()) {
                        // The smallest meal ID among the items is used. For example, items with
                        // meal IDs 3, 1 and 2 give 1.
                        val minMealId = groupedItems.minOf { it.mealID }
                        Log.d("minMealID", minMealId.toString())

                        if (fragment.shouldShowMenuMessage()) {
                            fragment.mMenuSharedViewModels.showMessage(
                                fragment.getString(R.string.plan_tracking_skip_msg2)
                            )
                        }

                        fragment.textToFoodViewModel().setFoodLogged(true)

                        val builderViewModel = fragment.mealPlanBuilderViewModel.value as MealPlanBuilderViewModel
                        val responseRecord = result.data
                        // A Success must carry a record. A null record throws before
                        // onRecordSelected and before tallariaResponse is set.
                        checkNotNull(responseRecord)

                        builderViewModel.onRecordSelected(responseRecord)
                        // ResponseTallaria bundles the smallest meal ID, the logged record and the
                        // regular items.
                        fragment.mPlanViewmodel.tallariaResponse.value =
                            ResponseTallaria(minMealId, result.data, groupedItems)
                    }

                    // Compares the top and base activities of the most recent task to tell whether
                    // another activity lies under this one. With no tasks the flag is false, and
                    // the result is only printed.
                    val activityManager =
                        fragment.requireContext().getSystemService("activity") as ActivityManager
                    val tasks = activityManager.getRunningTasks(1)
                    val hasPreviousActivity =
                        tasks.isNotEmpty() &&
                            tasks[0].topActivity != tasks[0].baseActivity

                    println(
                        StringFormatter.format(
                            "previousss",
                            hasPreviousActivity,
                        )
                    )

                    // Each regular item is logged with its source, voice or text, by the same
                    // voice check used above. An empty list logs nothing.
                    for (item in groupedItems) {
                        fragment.mPlanViewmodel.logAddedItem(
                            item.regularItem,
                            if (fragment.isFromTallariaVoice()) "voice" else "text",
                        )
                    }
                } else if (result is Response.Error) {
                    showToast(
                        fragment,
                        fragment.getString(R.string.error_nutrition),
                    )
                }
            }

            else -> {
                // Only the Response class is checked by this cast at run time; the
                // TallariaSearchResults type argument is assumed from caseIndex.
                val result = t as Response<TallariaSearchResults>

                if (result is Response.Success) {
                    // searchRequest is reset to null as soon as a success arrives, before any
                    // results are stored.
                    fragment.tallariaViewModel.searchRequest.publish(null)

                    // resultItems becomes a fresh copy of the search items plus a trailing
                    // footerBlank string. That trailing entry is why the log branch filters by
                    // type.
                    fragment.resultItems =
                        ArrayList(
                            (result.data as TallariaSearchResults).items,
                        )
                    fragment.resultItems.add("footerBlank")

                    fragment.foodResponses =
                        ArrayList(
                            (result.data as TallariaSearchResults).listMealItemTextoToFoodResponse,
                        )

                    val itemsList = (result.data as TallariaSearchResults).items
                    val regularItems = itemsList.filterIsInstance<RegularItemResults>()
                    // regularItemResults keeps a copy of only the RegularItemResults entries,
                    // without the footer.
                    fragment.regularItemResults = copyItems(regularItems)

                    // Recipe mode shows the results and sets the loading state before it checks
                    // for emptiness. Normal mode checks for emptiness first.
                    if (fragment.isRecipeMode()) {
                        TallariaResultsFragment.showResults(fragment, fragment.resultItems)
                        fragment.tallariaViewModel.setLoadingState(true)

                        // With no food responses and no regular item in the search items, recipe
                        // mode falls back to text input and publishes the removed recipes. It then
                        // clears searchResponse itself and returns early, skipping the final
                        // publish below.
                        if (fragment.isRecipeMode() && fragment.foodResponses.isEmpty()) {
                            val itemsForEmptyCheck = (result.data as TallariaSearchResults).items
                            // A null or empty items list counts as having no regular item.
                            val hasRegularItem =
                                !itemsForEmptyCheck.isNullOrEmpty() &&
                                    itemsForEmptyCheck.any { it is RegularItemResults }

                            if (!hasRegularItem) {
                                fragment.tallariaViewModel.setLoadingState(false)
                                fragment
                                    .tallariaViewModel
                                    .setTallariaInput(TallariaInputMode.TALLARIA_LOG_TEXT)
                                fragment
                                    .tallariaViewModel
                                    .recipesRemovedForIngredients
                                    .publish(
                                        (result.data as TallariaSearchResults)
                                            .recipesRemovedForIngridients,
                                    )
                                fragment.tallariaViewModel.searchResponse.publish(null)
                                return
                            }
                        }

                        // When results remain, the removed recipes are published only if that list
                        // is non-empty.
                        if (
                            fragment.isRecipeMode() &&
                            !(result.data as TallariaSearchResults)
                                .recipesRemovedForIngridients
                                .isEmpty()
                        ) {
                            fragment
                                .tallariaViewModel
                                .recipesRemovedForIngredients
                                .publish(
                                    (result.data as TallariaSearchResults)
                                        .recipesRemovedForIngridients,
                                )
                        }
                    } else {
                        // An empty food list switches to text input and raises foodsEmpty. The
                        // results, including the footer, are still shown afterwards.
                        if (fragment.foodResponses.isEmpty()) {
                            println("Foods EMPTY")
                            fragment
                                .tallariaViewModel
                                .setTallariaInput(TallariaInputMode.TALLARIA_LOG_TEXT)
                            fragment
                                .tallariaViewModel
                                .foodsEmpty
                                .updateState(null, true)
                        }

                        TallariaResultsFragment.showResults(fragment, fragment.resultItems)
                        fragment.tallariaViewModel.setLoadingState(true)
                    }
                } else if (result is Response.Error) {
                    // Accept runs case 0 of FragmentActionCallback, switching to text input. Try
                    // again runs case 1, which clears retryEvent and sets the views up again.
                    val dialog =
                        AlertDialobOject(
                            title = fragment.getString(R.string.sorry_nutrition),
                            body = fragment.getString(R.string.error_result),
                            possitiveButtonText = fragment.getString(R.string.accept),
                            negativeButtonText = fragment.getString(R.string.try_again),
                            onClickListenerPossitiveButton = { FragmentActionCallback(fragment, 0)() },
                            onClickListenerNegativeButton = { FragmentActionCallback(fragment, 1)() },
                        )

                    showAlertDialog(fragment, dialog)
                }

                // Reached after a success, an error or any other Response subtype. Only the
                // recipe-mode early return publishes null on its own instead.
                fragment.tallariaViewModel.searchResponse.publish(null)
            }
        }
    }
}
