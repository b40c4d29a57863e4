package com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.domain

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

class GenerateShoppingListBetweenTwoDatesUseCase {


    /**
     * Result of building a shopping list; isObvaBex defaults to false unless the caller sets it.
     */
    @Keep
    data class ShoppingListResponse(val foods: List<Food>, val isObvaBex: Boolean = false)


}
