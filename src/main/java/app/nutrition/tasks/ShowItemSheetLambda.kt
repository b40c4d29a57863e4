/*
 * Runs as a suspend lambda that waits, vibrates, then opens a detail screen for one tapped item.
 * Foods and plain recipes first get a meal UID built from the user ID, the current daily record's
 * registration date and the given mealId. Items that are neither Food nor Recipe open nothing.
 */
package app.nutrition.tasks

import app.notifications4.deepCopySerializable
import app.notifications4.vibrateClickFragment
import app.food.FoodDetailDialog
import app.measurement.RecipeBottomSheet
import app.measurement.RecipeBottomSheetBelderia
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment

/**
 * Opens the detail sheet for one regular item tapped in the results list, choosing the sheet by
 * whether the item is a food, a plain recipe or a Belderia recipe.
 */
class ShowItemSheetLambda(
    private val fragment: TallariaResultsFragment,
    private val item: RegularItem,
    private val mealId: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Run as the coroutine ServingClickListener launches on the fragment's lifecycle scope. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = show()

    suspend fun show() {
        // The delay and vibration come before the type check, so even an item of neither type
        // waits 200 ms and still vibrates when enabled.
        kotlinx.coroutines.delay(200)
        with(fragment) {
            vibrateClickFragment(mSharedPreferences.isPhoneVibrationEnabled())
            when (val c = item) {
                is Food -> {
                    // The UID is written onto the tapped item itself, and a null user view model
                    // or a null daily record throws here.
                    c.mealUID = MealModel.generateMealModelID(
                        mUserViewModel!!.userID,
                        mPlanViewmodel.currentDailyRecord.value!!.realRegistrationDate, mealId
                    )
                    FoodDetailDialog.newInstance(
                        deepCopySerializable(c),
                        isFromTutorialFlow = isFromTutorialFlow(),
                        mealID = mealId,
                        isEdit = isEditing()
                    ).apply {
                        // arguments?.apply adds the two update flags only when newInstance set a
                        // Bundle, and null arguments stay null.
                        arguments = arguments?.apply {
                            putBoolean("ARGS_IS_FROM_TALLARIA_UPDATE", true)
                            putBoolean("actualizarAlimento", true)
                        }
                    }.show(
                        parentFragmentManager,
                        "TAG_FOOD_DESCRIPTION"
                    )
                }

                is Recipe -> {
                    // Belderia recipes keep their own mealID and get no meal UID, unlike plain
                    // recipes, which use the mealId passed to this class.
                    if (c.isBelderiaRecipe) {
                        // The recipe object itself is passed, and none of the update flags the
                        // other two sheets receive are added.
                        RecipeBottomSheetBelderia.newInstance(c, true, true, c.mealID, false, false, false)
                            .show(parentFragmentManager, "TAG_BELDERIA_BOTTOMSHEET")
                    } else {
                        c.mealUID = MealModel.generateMealModelID(
                            mUserViewModel!!.userID, mPlanViewmodel.currentDailyRecord.value!!.realRegistrationDate,
                            mealId
                        )
                        // isFromAddItemsFlow is true when the stored add-items meal index is zero
                        // or more, so an index of -1 gives false.
                        RecipeBottomSheet.newInstance(
                            deepCopySerializable(c),
                            isFromTutorialFlow = isFromTutorialFlow(),
                            isPremium = isPremium(),
                            isFromAddItemsFlow = mSharedPreferences.addItemsMealIndex() >= 0,
                            mealId = mealId,
                            source = "tallariaResults",
                            isEdit = isEditing()
                        ).apply {
                            // As with the food dialog, the update flags are added only when
                            // arguments is non-null.
                            arguments = arguments?.apply {
                                putBoolean("ARGS_IS_FROM_TALLARIA_UPDATE", true)
                                putBoolean("actualizarAlimento", true)
                            }
                        }.show(parentFragmentManager, "TAG_RECIPE_BOTTOMSHEET")
                    }
                }
            }
        }
    }
}
