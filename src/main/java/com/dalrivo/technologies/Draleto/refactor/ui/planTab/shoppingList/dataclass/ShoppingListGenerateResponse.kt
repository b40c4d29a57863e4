package com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass

/**
 * A step of building the shopping list: how far it got (100 when done), the items grouped by
 * category, and whether the list is ready.
 */
data class ShoppingListGenerateResponse(
    val percentage: Int,
    val foods: LinkedHashMap<String, List<ShoppingListItem>>,
    val isShoppingListReady: Boolean
)
