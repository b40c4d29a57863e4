/*
 * Reacts to the outcome of adding a food from AddFoodToMealFragment, or, for a non-zero
 * callbackType, opens a multi-day logging bottom sheet instead. For callbackType 0 the emitted
 * value is read as a Response whose success data is a Pair of meal item and daily record. A
 * success saves the serving choice, may show a paywall, updates the owner's view models, sends
 * fragment results and saves the food on a background coroutine, then dismisses the owner. The
 * observer keeps no state of its own; everything it reads or writes lives on the owner fragment,
 * its view models and its preferences.
 */
package app.food

import android.os.Bundle
import androidx.lifecycle.Observer
import app.notifications4.showToast
import app.notifications4.startPayWallFromFragment
import app.ui3.sendFragmentResult
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ServingInfo
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlannerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.shoppinglist.BottomSheetHolder as ListBottomSheet
import java.io.Serializable
import app.meals.sync.hasRepetitiveMultipleDaysUniqueID

/**
 * Holds the fragment whose view models and preferences it drives, the food just logged, and
 * callbackType, where 0 selects the insert-result path and any other value selects the multi-day
 * sheet.
 */
class FoodLogResponseObserver(
    private val owner: AddFoodToMealFragment,
    private val food: Food,
    private val callbackType: Int,
) : Observer<Any?> {
    /**
     * Each emission is handled on its own; nothing from an earlier emission is kept.
     */
    override fun onChanged(it: Any?) {
        when (callbackType) {
            0 -> {
                // With callbackType 0 the value must be a Response, or the cast throws before any
                // branch runs.
                val response = it as Response<*>
                when (response) {
                    is Response.Success -> {
                        // The success data must be a Pair; its first element is read as a nullable
                        // MealItem and its second as the DailyRecord.
                        val data = response.data as Pair<*, *>
                        // The chosen serving and raw serving count are stored under the food's
                        // objectId.
                        owner.sharedPreferences.putServingInfo(
                            food.objectId,
                            ServingInfo(food.selectedServing, food.selectedNumberOfServingsRaw),
                        )
                        // The paywall fires only on exact counts, so a count of 10 triggers it
                        // while 11 or 49 does not.
                        if (owner.sharedPreferences.getFreeLogsPaywall() == 10 ||
                            owner.sharedPreferences.getFreeLogsPaywall() == 50 ||
                            owner.sharedPreferences.getFreeLogsPaywall() == 100
                        ) {
                            // No paywall is shown if the user view model is null or the user is
                            // premium.
                            owner.mUserViewModel?.let {
                                if (!it.isPremium) {
                                    startPayWallFromFragment(owner, paywallName = "FREELOGS")
                                }
                            }
                        }
                        if (owner.isFromSearch) {
                            // The !! means mUserViewModel must already be set whenever the food
                            // came from search.
                            owner.nutritionViewModel.logRecentMealItem(food, owner.mUserViewModel!!.isPremium)
                            owner.mPlanViewmodel.updateFoodList(food, "recents")
                        }

                        // A null isPlanSaved counts as unsaved, so saving is enabled in that case
                        // too.
                        if (owner.isPlanEditMode.value == true && owner.isPlanSaved.value != true) {
                            owner.nutritionViewModel.setSaveEnabled(true)
                        }

                        // Only when a draft food, its id and its date are all known
                        owner.initialFood.value?.let { f ->
                            owner.draftId.value?.let { r ->
                                owner.foodViewModel.draftDate.value?.let { d ->
                                    owner.nutritionViewModel.loadFoodModeDraft(
                                        f,
                                        food,
                                        d,
                                        r,
                                        owner.mUserViewModel!!,
                                        isFavoriteFlow = owner.isFavoriteSelected.value ?: false,
                                    )
                                }
                            }
                        }
                        // Clearing isReloadPending and turning on loading happen only when the
                        // plan view model asks for a reload after an insert.
                        if (owner.mPlanViewmodel.shouldReloadAfterInsert) {
                            owner.mPlanViewmodel.isReloadPending = false
                            owner.nutritionViewModel.setLoading(true)
                        }
                        val mealItem = data.first as MealItem?
                        val dailyRecord = data.second as DailyRecord?
                        val bundle = Bundle()
                        // This cast is non-null, so the Pair's second element must be present even
                        // though dailyRecord above allows null.
                        val serializableRecord = data.second as Serializable
                        bundle.putSerializable(
                            "ARGS_UPDATED_DAILY_RECORD",
                            serializableRecord,
                        )
                        // The meal name is resolved in the user's selected language through the
                        // owner's context, so the owner must still be attached here.
                        bundle.putString(
                            "mealName",
                            owner.mealSelected.mealTypeModel.fetchMealNameWithSelectedLanguage(
                                owner.requireContext(),
                                owner.mUserViewModel!!,
                            ),
                        )
                        sendFragmentResult(
                            bundle,
                            owner,
                            "CALLBACK_IKEA_TEST_INSERT",
                        )
                        owner.mPlanViewmodel.showMessage(
                            owner.getString(
                                R.string.add_food_callback_message,
                                owner.mealSelected.mealTypeModel.fetchMealNameWithSelectedLanguage(
                                    owner.requireContext(),
                                    owner.mUserViewModel!!,
                                ),
                            ),
                        )
                        // Meal-plan-only screens get a planner INSERT response; dailyRecord!!
                        // requires a record to be present.
                        if (owner.isMealPlanOnly) {
                            owner.nutritionViewModel.setMealItemPlannerResponse(
                                ResponseMealItemPlanner(
                                    mealItem = mealItem,
                                    meal = owner.mealSelected,
                                    dailyRecord = dailyRecord!!,
                                    type = ResponseMealItemPlannerType.INSERT,
                                ),
                            )
                        } else {
                            // Ordinary logs update the daily record directly; recipe edits and
                            // AI-generated foods take the planner-response route instead.
                            if (!owner.isRecipeEditing && !food.isGeneratedByAI) {
                                owner.mPlanViewmodel.updateDailyRecord(dailyRecord)
                            } else {
                                println("ISFROMPLANNER TUTORIAL ${owner.isMealPlanOnly}")
                                owner.nutritionViewModel.setMealItemPlannerResponse(
                                    ResponseMealItemPlanner(
                                        mealItem = mealItem,
                                        meal = owner.mealSelected,
                                        dailyRecord = dailyRecord!!,
                                        type = ResponseMealItemPlannerType.INSERT,
                                    ),
                                )
                                // The preference defaults to false, so a result is sent unless the
                                // flag was set; when it is set, the flag is reset and that one
                                // insert sends no result, while the next one does.
                                if (!owner.sharedPreferences.prefs.getBoolean(
                                        "HAVE_TO_SHOW_TEXT_IN_ADD_MEAL_PLAN_ADAPTER",
                                        false,
                                    )
                                ) {
                                    val resultBundle = Bundle().apply {
                                        putBoolean("CALLBACK_RESULT_INSERT", true)
                                        // mealItem is cast to non-null Serializable here, so this
                                        // path needs a meal item in the response.
                                        putSerializable("CALLBACK_MEAL_ITEM_INSERT", mealItem as Serializable)
                                        // isTutorialOnBoarding must hold a value, or !! throws.
                                        putBoolean("TUTORIAL_ON_BOARDING", owner.isTutorialOnBoarding.value!!)
                                        putSerializable(
                                            "CALLBACK_DAILY_RECORD_UPDATED",
                                            serializableRecord,
                                        )
                                        putSerializable(
                                            "CALLBACK_MEAL",
                                            owner.mealSelected,
                                        )
                                    }
                                    sendFragmentResult(
                                        resultBundle,
                                        owner,
                                        "CALLBACK_RESULT_INSERT_OR_UPDATE_FOOD",
                                    )
                                } else {
                                    owner.sharedPreferences.setHaveToShowTextInAddMealPlanAdapter(false)
                                }
                            }
                        }
                        // The save runs in a new scope on the IO dispatcher that is not tied to
                        // the fragment's lifecycle, so it can still run after dismiss below.
                        CoroutineScope(Dispatchers.IO).launch {
                            owner.saveLoggedFood(food)
                        }
                        // The favorites flow and the WebViewActivity host each keep their own copy
                        // of the updated record in the plan view model.
                        if (owner.isFavoriteFlow) {
                            owner.mPlanViewmodel.favoriteUpdatedDailyRecord = dailyRecord
                        }
                        // The host is recognised only by its class simple name, so a renamed
                        // activity class no longer matches.
                        if (owner.activity?.javaClass?.simpleName == "WebViewActivity") {
                            owner.mPlanViewmodel.webViewUpdatedDailyRecord = dailyRecord
                        }
                        // Dismissal comes last because every step above still reads from the
                        // owner.
                        owner.dismiss()
                    }
                    is Response.Error -> {
                        // Any error gets the same generic error toast, and the owner stays open.
                        showToast(
                            owner,
                            owner.getString(R.string.error),
                        )
                    }
                }
            }
            else -> {
                // For any non-zero callbackType the emitted value is ignored; the analytics event
                // uses the owner's foodItem rather than the food passed in.
                owner.draletoAnalyticManager.logFoodTapArrowMenu(
                    owner.foodItem,
                    "multipleDays",
                    owner.mUserViewModel!!.isPremium,
                    owner.foodItem.fetchFoodSourceForEvent(),
                )
                // The food's hasRepetitiveMultipleDaysUniqueID flag is passed to the sheet as
                // ARGS_IS_UPDATE, so it opens in update mode when the flag is true.
                val hasRepetitiveMultipleDaysUniqueID = food.hasRepetitiveMultipleDaysUniqueID
                ListBottomSheet().apply {
                    arguments = Bundle().apply {
                        putBoolean("ARGS_IS_UPDATE", hasRepetitiveMultipleDaysUniqueID)
                    }
                }.show(owner.parentFragmentManager, "")
            }
        }
    }
}
