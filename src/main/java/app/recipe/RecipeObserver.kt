/*
 * Handles the values a recipe description sheet observes, and the constructor's kind chooses both
 * the expected type and the reaction. Each branch casts the untyped result to its own type, so a
 * value of another type throws ClassCastException. The branches cover free recipe unlocks,
 * updating or inserting a meal item into a daily record, posting meal item lists and opening a
 * BottomSheetHolder. They also load a recipe into the sheet before its views are built. Most
 * branches end by pushing data into the plan or recipe view models, and several dismiss the sheet.
 */
package app.recipe

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import ui.shoppinglist.BottomSheetHolder
import app.notifications4.showAnchoredBanner
import app.notifications4.showToast
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ServingInfo
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlannerType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemAdapter
import db.DelayedAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.meals.sync.hasRepetitiveMultipleDaysUniqueID

class RecipeObserver(private val owner: RecipeDescriptionBottomSheet, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(result: Any?) {
        val b = owner
        when (kind) {
            0 -> {
                result as Boolean

                // A false result shows nothing and starts no work.
                if (result) {
                    b.unlockRecipe(true)

                    // Up to three recipes can be unlocked for free
                    val remaining = (3 - b.recipeViewModel.unlockedRecipeIds.value.size).coerceAtLeast(0)
                   // With remaining 1, the fixed last-recipe text is used; otherwise the count is
                   // formatted in. For example, 0 unlocked ids gives 3, 2 ids gives 1, and 5 ids
                   // is clamped to 0.
                   var message  = if (remaining == 1) b.getString(R.string.last_remaining_recipe_store)
                    else b.getString(
                        R.string.remaining_recipe_unlock_bs,
                        remaining.toString()
                    )

                    // In this branch the work is always launched after an unlock; the fallback
                    // branch launches it only when recipeUnlocked is false.
                    b.tallariaViewModel.launchTallariaWork()
                    b.showAnchoredBanner(
                        anchorView = b.binding.root,
                        text = message
                    )
                    // Posts DelayedAction with code 17 for this sheet to the main thread, to run
                    // 1200 ms after the banner is shown.
                    Handler(Looper.getMainLooper())
                        .postDelayed(DelayedAction(b, 17), 1200)
                }
            }

            1 -> {
                // Expects a pair of the updated meal item and its daily record.
                result as Pair<*, *>
                // The update is reported as a planner response only in a premium context;
                // refreshing the record and dismissing happen in every case.
                if (b.isPremiumContext()) {
                    b.recipeViewModel.setMealItemPlannerResponse(
                        ResponseMealItemPlanner(
                            mealItem = result.first as MealItem,
                            meal = b.selectedMeal!!,
                            dailyRecord = result.second as DailyRecord,
                            type = ResponseMealItemPlannerType.UPDATE
                        )
                    )
                }
                b.mPlanViewmodel.refreshDailyRecord(result.second as DailyRecord)
                b.dismiss()
            }


            2 -> {
                result as List<MealItem>
                // ArrayList copies the received list, so the posted value is a separate list;
                // postValue allows posting from any thread.
                b.mPlanViewmodel.mealItemsResult.postValue(ArrayList(result))
            }

            3 -> {
                // Only the cast is applied to the result; the branch reacts to the event itself.
                result as List<*>
                b.draletoAnalyticManager.logRecipeTapArrowMenu(
                    b.recipeItem,
                    "multipleDays",
                    premium = b.mUserViewModel!!.isPremium,
                    source = b.recipeItem.fetchRecipeSourceForEvent()
                )

                // This value is passed to the new sheet as ARGS_IS_UPDATE.
                val hasRepetitiveID = b.recipeItem.hasRepetitiveMultipleDaysUniqueID
                val source = b.source

                BottomSheetHolder()
                    .apply {
                        this.arguments = bundleOf("ARGS_IS_UPDATE", hasRepetitiveID).apply {
                            // ARGS_ORIGIN is added only when the sheet has a source; a null source
                            // leaves the key absent.
                            source?.let { putString("ARGS_ORIGIN", it) }
                        }
                    }.show(b.parentFragmentManager, "")

            }

            4 -> {
                result as Response<*>

                System.out.println("Entra al observer antes del mealitem")
                when (result) {


                    is Response.Success<*> -> {
                        val updatedRecentData = result.data as Pair<*, *>
                        // Stores the chosen serving and the raw serving count under the recipe's
                        // object id before any other step.
                        b.sharedPreferences.putServingInfo(
                            b.recipeItem.objectId,
                            ServingInfo(
                                b.recipeItem.selectedServing,
                                b.recipeItem.selectedNumberOfServingsRaw
                            )
                        )

                        // Only in the coach flow is the item logged as recent and its origin
                        // registered as recents.
                        if (b.isFromCoach()) {
                            b.recipeViewModel.apply {
                                logRecentMealItem(b.recipeItem, b.mUserViewModel!!.isPremium)
                            }
                            b.mPlanViewmodel.registerItemOrigin(b.recipeItem, "recents")
                        }
                        // When refreshAfterInsert is set, the pending flag is cleared and the
                        // recipe view model is put into its loading state.
                        if (b.mPlanViewmodel.refreshAfterInsert) {
                            b.mPlanViewmodel.refreshPending = false
                            b.recipeViewModel.setLoading(true)

                        }

                        val updatedDailyRecord = updatedRecentData.second as DailyRecord


                        // Picks the meal in the updated record whose meal type id matches the
                        // selected meal; with no match, recentMeal and the meal names below are
                        // null.
                        val recentMeal = (updatedDailyRecord.meals).firstOrNull {
                            it.mealTypeModel.id == b.selectedMeal!!.mealTypeModel.id
                        }

                        // Sends the updated record and the localized meal name to the listener
                        // registered for CALLBACK_IKEA_TEST_INSERT.
                        b.setFragmentResult(
                            "CALLBACK_IKEA_TEST_INSERT",
                            Bundle().apply {
                                putSerializable(
                                    "ARGS_UPDATED_DAILY_RECORD",
                                    updatedRecentData.second as DailyRecord
                                )
                                putString(
                                    "mealName", recentMeal?.mealTypeModel
                                        ?.fetchMealNameWithSelectedLanguage(
                                            b.requireContext(),
                                            b.mUserViewModel!!
                                        )
                                )
                            }
                        )


                        val mealName = recentMeal?.mealTypeModel
                            ?.fetchMealNameWithSelectedLanguage(b.requireContext(), b.mUserViewModel!!)

                        b.mPlanViewmodel.showMessage(b.getString(R.string.add_food_meal, mealName))
                        // Unlike the update branch, insert responses are also published for
                        // AI-generated recipes, not only in a premium context.
                        if (b.isPremiumContext() || b.recipeItem.isGeneratedByAI) {
                            b.recipeViewModel.setMealItemPlannerResponse(
                                ResponseMealItemPlanner(
                                    mealItem = updatedRecentData.first as MealItem,
                                    meal = b.selectedMeal!!,
                                    dailyRecord = updatedRecentData.second as DailyRecord,
                                    type = ResponseMealItemPlannerType.INSERT
                                )
                            )
                        }

                        // When the flag is set, the record is reloaded without a forced reset; the
                        // flag is cleared only in a premium context, so otherwise it stays set for
                        // later inserts. Without the flag, a plain refresh is used.
                        if (b.sharedPreferences.prefs.getBoolean(
                                "HAVE_TO_SHOW_TEXT_IN_ADD_MEAL_PLAN_ADAPTER",
                                false
                            )
                        ) {
                            if (b.isPremiumContext()) {
                                b.sharedPreferences.setHaveToShowTextInAddMealPlanAdapter(false)
                            }
                            b.mPlanViewmodel.reloadDailyRecord(
                                updatedRecentData.second as DailyRecord,
                                shouldForceReSet = false
                            )
                        } else {
                            b.mPlanViewmodel.refreshDailyRecord(updatedRecentData.second as DailyRecord)
                        }

                        if (b.shouldSyncPlan()) {
                            b.mPlanViewmodel.syncCurrentDay()
                        }

                        // For an eaten item, the new meal item is paired with the selected meal in
                        // eatenMealItem, and the parent is told to close.
                        if (b.isEaten) {
                            b.mPlanViewmodel.eatenMealItem.value = (
                                    MealItemAdapter(
                                        updatedRecentData.first as MealItem,
                                        b.selectedMeal
                                    )
                                    )

                            b.setFragmentResult(
                                "CALLBACK_CLOSE_FRAGMENT",
                                Bundle().apply {
                                    putBoolean("CALLBACK_CLOSE_FRAGMENT", true)
                                }
                            )
                        }
                        // This coroutine is not tied to the sheet, so syncDailyRecord keeps
                        // running after the dismiss below.
                        CoroutineScope(Dispatchers.IO).launch {
                            b.syncDailyRecord()
                        }

                        // While unlocking is blocked, the record is kept as pending in the plan
                        // view model.
                        if (b.isUnlockBlocked()) {

                            b.mPlanViewmodel.pendingDailyRecord = updatedRecentData.second as DailyRecord
                        }


                        // The host activity is matched by its simple class name; a detached sheet
                        // has a null activity and skips this step.
                        if (b.activity?.javaClass?.simpleName == "WebViewActivity") {
                            b.mPlanViewmodel.webViewDailyRecord = updatedRecentData.second as DailyRecord
                        }
                        b.dismiss()
                    }

                    is Response.Error -> {
                        // On error, the sheet stays open and only a toast is shown.
                        val message = b.getString(R.string.error_during_insertion_message)
                        b.showToast(message)
                    }
                }
            }


            5 -> {
                // The item must be a Recipe; any other MealItem makes the safe cast null, and !!
                // then throws NullPointerException.
                val recipe = result as MealItem
                val b = owner
                b.recipeItem = (recipe as? Recipe)!!
                b.recipeItem.validateIfHasUnitServingSelected()

                b.prepareIngredients()
                b.setupObservers()
                b.loadRecipeData()


                b.setupViews()


            }

            6 -> {
                // Loads the same way as kind 5, but the recipe comes wrapped in a Response.
                result as Response<*>
                when (result) {
                    is Response.Success<*> -> {
                        val recipe = result.data
                        val b = owner
                        b.recipeItem = (recipe as? Recipe)!!
                        b.recipeItem.validateIfHasUnitServingSelected()

                        b.prepareIngredients()
                        b.setupObservers()
                        b.loadRecipeData()


                        b.setupViews()
                    }

                    is Response.Error -> {
                        // A failed load dismisses the sheet without building its views.
                        b.dismiss()
                    }
                }
            }

            7 -> {
                // A null recipe is ignored and leaves the sheet unchanged.
                val recipe = result as Recipe?
                if (recipe != null) {
                    // allowPublic is synced only for recipes with a firestoreId; recipes without
                    // one skip it but still replace recipeItem.
                    recipe.firestoreId?.let {
                        b.recipeViewModel.setAllowPublic(
                            objectId = recipe.objectId,
                            firestoreId = it,
                            allowPublic = recipe.allowPublic
                        )
                    }

                    b.recipeItem = recipe

                    // In edit mode the ingredients are not prepared again; views and picture are
                    // reloaded in both modes, and the loading state is cleared last.
                    if (!b.isRecipeEdit()) {
                        b.prepareIngredients()
                    }
                    b.setupViews()
                    b.loadRecipePicture(true)
                    b.recipeViewModel.loadingState.postValue(false)
                }
            }

            else -> {
                // Any kind other than 0 to 7 handles the same unlock result as kind 0. It also
                // logs the free unlock, starts the work only when recipeUnlocked is false and
                // posts no DelayedAction.
                result as Boolean
                val b = owner
                if (result) {
                    b.unlockRecipe(true)
                    // Up to three recipes can be unlocked for free
                    val remaining = (3 - b.recipeViewModel.unlockedRecipeIds.value.size).coerceAtLeast(0)
                    var  message  = if (remaining == 1) b.getString(R.string.last_remaining_recipe_store)
                    else b.getString(
                        R.string.remaining_recipe_unlock_bs,
                       remaining.toString()
                    )

                    if (!b.recipeUnlocked){
                        b.tallariaViewModel.launchTallariaWork()
                    }

                    // For example, remaining 2 logs tries as "2 Remaining".
                    b.draletoAnalyticManager.logRecipeFreeUnlock(
                        b.recipeItem,
                        tries = "$remaining Remaining"
                    )

                    b.showAnchoredBanner(
                        anchorView = b.binding.root,
                        text = message
                    )
                }


            }
        }
    }
}
