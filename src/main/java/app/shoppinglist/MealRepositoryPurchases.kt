package app.shoppinglist

import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

/**
 * Stores the foods and recipes whose purchased flag ShoppingPurchaseSync changed: the edited meal
 * items are written over their stored rows ([MealRepository.updateMealItems]).
 */
fun MealRepository.saveMatchedItems(items: List<Any>): Response<Boolean> = updateMealItems(items)
