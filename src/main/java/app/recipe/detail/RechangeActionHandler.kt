/*
 * Handles the recipe detail screen's user actions, chosen by an integer code. Code 0 toggles a
 * bookmark, with animations, view-model updates and analytics. Code 4 logs a cooking-time tap.
 * Codes 5, 6 and any other value open a bottom sheet for premium users. For other users those
 * codes start a paywall whose custom action is a new handler with code 3, 2 or 1, and that handler
 * launches the Intent the paywall hands back. The handler keeps only the fragment and the code,
 * and reads and writes all other state through the fragment and its view models.
 */
package app.recipe.detail

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import recipe.RecipeAction
import app.database.coroutines.DatabaseViewModel
import app.measurement.RecipeBottomSheet
import app.notifications4.captureViewBitmap
import app.notifications4.convertToUtc
import app.notifications4.isDarkMode
import app.notifications4.showSubscriptionDialog
import app.notifications4.startPayWallFromFragment
import app.notifications4.vibrateDoubleClick
import bundles.BundleUtils
import app.rechange.MealSuggestionBottomSheet
import com.google.android.material.imageview.ShapeableImageView
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipesBookmark
import java.util.Date
import java.util.UUID
import androidx.core.content.ContextCompat

/**
 * Implements (Any?) -> Unit so one class can serve both as a click callback and as a paywall
 * callback. Codes 1 to 3 cast the argument to Intent and code 4 casts it to View. The other codes
 * ignore it.
 */
class RechangeActionHandler(
    private val fragment: RecipeDetailFragment,
    private val action: Int,
) : (Any?) -> Unit {
    /**
     * The casts on p0 throw if it is null or of another type, so each code must be registered only
     * where its argument type is delivered.
     */
    override fun invoke(p0: Any?) {
        when (action) {
            0 -> { // Click listener on bookmark button
                // The save path animates toward previousFillColor and the remove path away from
                // it, so previousFillColor marks the saved state. toFillColor marks the unsaved
                // state and depends on dark mode.
                val previousFillColor = ContextCompat.getColor(fragment.requireContext(), R.color.color_mood_circle)
                val toFillColor = if (fragment.isDarkMode)  ContextCompat.getColor(fragment.requireContext(), R.color.white_back) else ContextCompat.getColor(fragment.requireContext(), R.color.color_sleep_circle)

                // Matches by recipe objectId among the selected items and skips anything that is
                // not a RecipesBookmark. A null result means the recipe is not saved yet, so this
                // tap saves it.
                val existingBookmark = fragment.recipeViewModel.selectedFoodsList.value.firstOrNull { selectedItem ->
                    selectedItem is RecipesBookmark && selectedItem.recipe.objectId == fragment.recipeRechange.recipe.objectId
                } as? RecipesBookmark

                if (existingBookmark != null) {
                    fragment.binding!!.imageSaveRechange.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_deletefitia))
                    // Fades the save layout's tint from the saved colour to the unsaved one over
                    // 500 ms. Update listener mode 3 writes the tint, and a state listener with
                    // mode 2 is attached as well.
                    val fillAnimator = ValueAnimator.ofObject(ArgbEvaluator(), previousFillColor, toFillColor)
                    fillAnimator.duration = 500L
                    fillAnimator.addUpdateListener(BookmarkAnimatorListener(fragment, 3))
                    fillAnimator.addListener(BookmarkAnimatorStateListener(fragment, 2))
                    fillAnimator.start()
                    val objectToBeDeleted = existingBookmark
                    // Builds the removal record with isSaved false. It reuses the found bookmark's
                    // uniqueID and recipe but takes the currently selected meal, which must be
                    // non-null or the cast throws. The date falls back to convertToUtc(Date())
                    // when selectedDate is null.
                    val bookMarkDelete = RecipesBookmark(
                        uniqueId = objectToBeDeleted.recipe.uniqueID,
                        recipe = objectToBeDeleted.recipe,
                        meal = fragment.recipeViewModel.selectedMeal.value as Meal,
                        isSaved = false,
                        date = fragment.selectedDate ?: convertToUtc(Date())
                    )
                    // The record is removed from the selected list before the stored document is
                    // deleted by firestoreId. A null firestoreId is replaced by an empty string.
                    fragment.recipeViewModel.removeSelectedItems(listOf(bookMarkDelete))
                    fragment.recipeViewModel.removeDocument(objectToBeDeleted.recipe.firestoreId ?: "")
                    fragment.draletoAnalyticsManager.logTapSavedBtnCard("recipes", false)
                    // Logs the removal with saved false. The position reported is the fragment's
                    // imageSize, and mealType falls back to an empty string when the meal has no
                    // snake-case type.
                    fragment.draletoAnalyticsManager.logSaveRecipe(
                        user = fragment.mUserViewModel!!,
                        recipe = bookMarkDelete.recipe,
                        origin = "plannerSuggestion",
                        mealType = (fragment.recipeViewModel.selectedMeal.value as Meal).mealTypeSnakeCase ?: "",
                        saveType = "mealSuggestionSave",
                        recommender = if (bookMarkDelete.recipe.isRecommendedByModel) 1 else 0,
                        position = fragment.imageSize,
                        source = bookMarkDelete.recipe.fetchRecipeSourceForEvent(),
                        saved = false
                    )
                } else {
                    // Writes 1 only when the key is absent, which reads as -1, so any value
                    // already stored is left untouched.
                    if (fragment.mSharedPreferences.prefs.getInt("SHOW_CIRCLE_SAVED_INDICATOR", -1) == -1) {
                        BundleUtils.putInt(
                            fragment.mSharedPreferences.prefs,
                            "SHOW_CIRCLE_SAVED_INDICATOR",
                            1
                        )
                    }

                    fragment.recipeViewModel.mealsForDay.j(true)
                    val bitmapMealSuggestion = (fragment.binding!!.imageRecipe as ShapeableImageView).captureViewBitmap(fragment.requireContext(), false, null)
                    fragment.recipeViewModel.dayRecord.j(bitmapMealSuggestion)
                    fragment.vibrateDoubleClick(fragment.mSharedPreferences.isPhoneVibrationEnabled())
                    fragment.binding!!.imageSaveRechange.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_delete_saved_new))
                    // The save fill runs in the reverse direction of the removal, from the unsaved
                    // colour to the saved one, and takes 250 ms instead of 500 ms.
                    val fillAnimator = ValueAnimator.ofObject(ArgbEvaluator(), toFillColor, previousFillColor)
                    fillAnimator.duration = 250L
                    // Both scale animators grow the save icon from 1.0 to 1.2 with ValueAnimator's
                    // default 300 ms duration. Listener mode 0 drives scaleY and mode 1 drives
                    // scaleX.
                    val scaleXAnimator = ValueAnimator.ofFloat(1.0f, 1.2f)
                    val scaleYAnimator = ValueAnimator.ofFloat(1.0f, 1.2f)
                    scaleYAnimator.addUpdateListener(BookmarkAnimatorListener(fragment, 0))
                    scaleXAnimator.addUpdateListener(BookmarkAnimatorListener(fragment, 1))
                    fillAnimator.addUpdateListener(BookmarkAnimatorListener(fragment, 2))
                    fillAnimator.addListener(BookmarkAnimatorStateListener(fragment, 0))
                    scaleXAnimator.start()
                    scaleYAnimator.start()
                    fillAnimator.start()
                    // This state listener is added after scaleXAnimator has started, so it only
                    // receives events that happen after this point. The fill animator's mode 0
                    // state listener was attached before its start.
                    scaleXAnimator.addListener(BookmarkAnimatorStateListener(fragment, 1))

                    // Each save stamps a fresh UTC date and a random UUID on the fragment and
                    // writes the UUID into the recipe's uniqueID. Every save therefore gets a new
                    // identity.
                    fragment.selectedDate = convertToUtc(Date())
                    fragment.selectedRecipeId = UUID.randomUUID().toString()
                    fragment.recipeRechange.recipe.uniqueID = fragment.selectedRecipeId!!
                    // selectedDate was set just above, so the convertToUtc fallback does not apply
                    // on this path.
                    val newBookmark = RecipesBookmark(
                        uniqueId = fragment.recipeRechange.recipe.uniqueID,
                        recipe = fragment.recipeRechange.recipe,
                        meal = fragment.recipeViewModel.selectedMeal.value as Meal,
                        isSaved = true,
                        date = fragment.selectedDate ?: convertToUtc(Date())
                    )
                    // The bookmark is appended to the selected list first and then saved with the
                    // plan's daily record. dailyRecord.value must hold a DailyRecord, or the cast
                    // throws after the append.
                    fragment.recipeViewModel.appendSelectedFoods(listOf(newBookmark))
                    val dailyRecord = fragment.mPlanViewmodel.dailyRecord.value as DailyRecord
                    fragment.recipeViewModel.saveBookmark(newBookmark, dailyRecord)
                    fragment.draletoAnalyticsManager.logTapSavedBtnCard("recipes", true)

                    // Exceptions from the save analytics, the nutrition request and the premium
                    // bookkeeping are caught and printed. None of them reverts the bookmark
                    // already appended and saved.
                    try {
                        fragment.draletoAnalyticsManager.logSaveRecipe(
                            user = fragment.mUserViewModel!!,
                            recipe = newBookmark.recipe,
                            origin = "plannerSuggestion",
                            mealType = (fragment.recipeViewModel.selectedMeal.value as Meal).mealTypeSnakeCase ?: "",
                            saveType = "mealSuggestionSave",
                            recommender = if (newBookmark.recipe.isRecommendedByModel) 1 else 0,
                            position = fragment.imageSize,
                            source = newBookmark.recipe.fetchRecipeSourceForEvent(),
                            saved = true
                        )

                        val viewModel = fragment.mealPlanViewModel
                        // Requests nutrition for the saved recipe, tagged with the SAVE_RECIPE
                        // action.
                        viewModel.loadRecipeNutrition(newBookmark.recipe, action = RecipeAction.SAVE_RECIPE)

                        // Logs the first save of a premium user only once
                        if (!fragment.recipeViewModel.isPremium && fragment.mUserViewModel!!.isPremium && !fragment.recipeViewModel.isRefreshing) {
                            fragment.draletoAnalyticsManager.logForYouSuccess("save", "recipes")
                            // Setting isPremium and isRefreshing to true closes this gate, so
                            // later saves skip logForYouSuccess as long as the recipe view model
                            // keeps those values.
                            fragment.recipeViewModel.isPremium = true
                            fragment.recipeViewModel.isRefreshing = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> { // Launches the intent handed back by the paywall
                // Codes 1, 2 and 3 run the same launch. They differ only in which paywall path
                // created them: the else branch, code 6 and code 5 respectively.
                val intent = p0 as Intent
                fragment.activityLauncher.launch(intent,null)
            }
            2 -> { // Launches the intent handed back by the paywall
                val intent = p0 as Intent
                fragment.activityLauncher.launch(intent,null)
            }
            3 -> { // Launches the intent handed back by the paywall
                val intent = p0 as Intent
                fragment.activityLauncher.launch(intent,null)
            }
            4 -> {
                // The cast makes a non-null View a requirement for this code. Only the
                // cooking-time tap is logged, with the "for you" label.
                val view = p0 as View
                fragment.draletoAnalyticsManager.logTapCookingTimeCard("for you")
            }
            5 -> { // Opens the meal suggestion sheet for premium users
                // Non-premium users get the RECIPE_RECPLACEMENT paywall with source 3. Its
                // follow-up is a handler with code 3, which launches the Intent the paywall passes
                // back.
                if (!fragment.mUserViewModel!!.isPremium) {
                    startPayWallFromFragment(
                        fragment = fragment,
                        customAction = RechangeActionHandler(fragment,3),
                        paywallCode = "RECIPE_RECPLACEMENT",
                        source = 3
                    )
                }else{
                    // A premium user may see the subscription dialog first when preferences ask
                    // for it. In that case the suggestion sheet is not opened on this tap.
                    if(fragment.mSharedPreferences.shouldShowSubscriptionDialog()){
                        fragment.showSubscriptionDialog(fragment.mSharedPreferences,fragment.mPlanViewmodel)
                    }else{
                        // Stores imageSize as the filter origin. RechangeObserver later compares
                        // filterOrigin with imageSize to decide whether this fragment shows the
                        // saved banner.
                        fragment.recipeViewModel.filterOrigin.setValue(fragment.imageSize)
                        fragment.recipeViewModel.hasPendingSync = false
                        // cardSize.value must be a non-null Boolean or the cast throws. It is
                        // passed to the sheet as ARGS_IS_FROM_PLAN_FRAGMENT.
                        val forceCreation = fragment.cardSize.value as Boolean
                        val listForSuggestion = listOf(fragment.recipeRechange.recipe)
                        val bottomSheet = MealSuggestionBottomSheet()
                        val bundle = Bundle()
                        // The single recipe is wrapped in an ArrayList so the bundle can carry it
                        // as a Serializable list.
                        bundle.putSerializable("ARGS_REGULAR_ITEM_LIST", ArrayList(listForSuggestion))
                        bundle.putBoolean("ARGS_IS_FROM_RECIPE_RECHANGE", true)
                        bundle.putBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", forceCreation)
                        bottomSheet.arguments = bundle
                        bottomSheet.show(fragment.parentFragmentManager, "BottomSheet")

                        // Logged only after the sheet has been shown. The selected meal must be
                        // non-null here, or the cast throws.
                        fragment.draletoAnalyticsManager.logTapAddToMeal(
                            "for you",
                            (fragment.recipeViewModel.selectedMeal.value as Meal).mealTypeForRechangesToLogEvent
                        )
                    }
                }
            }
            6 -> { // Opens the recipe bottom sheet for premium users
                // Uses the same premium gate as code 5, but the follow-up code is 2 and there is
                // no subscription-dialog check.
                if (!fragment.mUserViewModel!!.isPremium) {
                    startPayWallFromFragment(
                        fragment = fragment,
                        customAction = RechangeActionHandler(fragment,2),
                        paywallCode = "RECIPE_RECPLACEMENT",
                        source = 3
                    )
                }
                else{
                    fragment.recipeViewModel.filterOrigin.setValue(fragment.imageSize)
                    fragment.recipeViewModel.hasPendingSync = false

                    val recipe = fragment.recipeRechange.recipe
                    val userIsPremium = fragment.mUserViewModel!!.isPremium
                    // The date comes from the daily record's realRegistrationDate, and the cast
                    // requires a DailyRecord. The meal is cast as nullable, so a missing selected
                    // meal reaches the sheet as null.
                    val currentDate = (fragment.mPlanViewmodel.dailyRecord.value as DailyRecord).realRegistrationDate
                    val meal = fragment.recipeViewModel.selectedMeal.value as Meal?

                    val bottomSheet =
                        RecipeBottomSheet.newInstance(
                            recipe = recipe,
                            isPremium = userIsPremium,
                            selectedDateMillis = currentDate,
                            originMeal = meal,
                            source = "plannerSuggestion",
                        )

                    bottomSheet.show(fragment.parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
                }
            }
            else -> { // Opens the recipe bottom sheet for premium users
                // Behaves the same as code 6 except that the paywall follow-up uses code 1. Every
                // code outside 0 to 6 lands here.
                if (!fragment.mUserViewModel!!.isPremium) {
                    startPayWallFromFragment(
                        fragment = fragment,
                        customAction = RechangeActionHandler(fragment,1),
                        paywallCode = "RECIPE_RECPLACEMENT",
                        source = 3
                    )
                }else{
                    fragment.recipeViewModel.filterOrigin.setValue(fragment.imageSize)
                    fragment.recipeViewModel.hasPendingSync = false

                    val recipe = fragment.recipeRechange.recipe
                    val userIsPremium = fragment.mUserViewModel!!.isPremium
                    val currentDate = (fragment.mPlanViewmodel.dailyRecord.value as DailyRecord).realRegistrationDate
                    val meal = fragment.recipeViewModel.selectedMeal.value as Meal?

                    val bottomSheet = RecipeBottomSheet.newInstance(
                            recipe = recipe,
                            isPremium = userIsPremium,
                            selectedDateMillis = currentDate,
                            originMeal = meal,
                            source = "plannerSuggestion",
                        )

                    bottomSheet.show(fragment.parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
                }

            }
        }
    }
}
