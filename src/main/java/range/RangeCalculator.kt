package range

import android.os.Bundle
import app.food.FoodDetailDialog
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import java.util.Date

/**
 * The food detail sheet under the name the barcode scanner (BarcodeFragment) imports it by, as
 * RecipeDetailCallback and CompareFoodFragment import [FoodDetailDialog] "as RangeCalculator".
 */
typealias RangeCalculator = FoodDetailDialog

/**
 * The detail sheet of the scanned [item] as the barcode scanner opens it: [FoodDetailDialog]'s
 * empty-bundle newInstance with the food under "MEAL_ITEM", the barcode under "ARGS_BARCODE", the
 * day under "ARGS_REGISTRATION_DATE" and the meal under "MEALIDARGS" (the keys the sheet reads),
 * and the other flags under their own keys. Null values are left out, so an absent key stays
 * distinct from a default. Guess: the other keys are named after the arguments.
 */
fun FoodDetailDialog.Companion.newInstance(
    item: Food,
    isFromLogItem: Boolean,
    isItemFavorite: Boolean,
    isLongPress: Boolean,
    shouldHideQuickButtons: Boolean,
    showFoodImage: Boolean,
    showDeleteButton: Boolean,
    date: Date,
    isPremiumUser: Boolean,
    productBarcode: String?,
    countSuggestions: Int?,
    isOpenForLogItem: Boolean,
    shouldHidenutritionalInformation: Boolean,
    fatsecretIdFullItem: String?,
    mealIdAdded: Int?,
    isFoodItem: Boolean,
    source: String?,
    isBlockedPortion: Boolean?,
    portionBlocked: Boolean?,
    isAuthorized: Boolean?,
    shouldShowBottomButtons: Boolean?,
    shouldShowMicronutrients: Boolean,
): FoodDetailDialog = newInstance().apply {
    val args = arguments ?: Bundle()
    args.putSerializable("MEAL_ITEM", item)
    args.putBoolean("ARGS_IS_FROM_LOG_ITEM", isFromLogItem)
    args.putBoolean("ARGS_IS_ITEM_FAVORITE", isItemFavorite)
    args.putBoolean("ARGS_IS_LONG_PRESS", isLongPress)
    args.putBoolean("ARGS_SHOULD_HIDE_QUICK_BUTTONS", shouldHideQuickButtons)
    args.putBoolean("ARGS_SHOW_FOOD_IMAGE", showFoodImage)
    args.putBoolean("ARGS_SHOW_DELETE_BUTTON", showDeleteButton)
    args.putSerializable("ARGS_REGISTRATION_DATE", date)
    args.putBoolean("ARGS_IS_PREMIUM_USER", isPremiumUser)
    productBarcode?.let { args.putString("ARGS_BARCODE", it) }
    countSuggestions?.let { args.putInt("ARGS_COUNT_SUGGESTIONS", it) }
    args.putBoolean("ARGS_IS_OPEN_FOR_LOG_ITEM", isOpenForLogItem)
    args.putBoolean("ARGS_SHOULD_HIDE_NUTRITIONAL_INFORMATION", shouldHidenutritionalInformation)
    fatsecretIdFullItem?.let { args.putString("ARGS_FATSECRET_ID_FULL_ITEM", it) }
    mealIdAdded?.let { args.putInt("MEALIDARGS", it) }
    args.putBoolean("ARGS_IS_FOOD_ITEM", isFoodItem)
    source?.let { args.putString("ARGS_SOURCE", it) }
    isBlockedPortion?.let { args.putBoolean("ARGS_IS_BLOCKED_PORTION", it) }
    portionBlocked?.let { args.putBoolean("ARGS_PORTION_BLOCKED", it) }
    isAuthorized?.let { args.putBoolean("ARGS_IS_AUTHORIZED", it) }
    shouldShowBottomButtons?.let { args.putBoolean("ARGS_SHOULD_SHOW_BOTTOM_BUTTONS", it) }
    args.putBoolean("ARGS_SHOULD_SHOW_MICRONUTRIENTS", shouldShowMicronutrients)
    arguments = args
}
