package ralvarix

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem

/**
 * The item's portion in grams, as ShoppingListItem.toNutritionFoodDetail hands it on
 * (totalSizeInGrams = totalSizeDescrip); the food-quality breakdown sorts and sums by it.
 */
val ShoppingListItem.totalSizeInGrams: Double get() = totalSizeDescrip
