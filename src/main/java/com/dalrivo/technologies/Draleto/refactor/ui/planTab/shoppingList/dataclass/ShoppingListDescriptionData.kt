package com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass

/**
 * A shopping-list line's amount as ShoppingListItem.fetchShoppingListDescripWithData builds it:
 * the full description text ([divisionString], e.g. "1.5 kg"), the unit it ended in
 * ([unitTypeFinal], "g", "kg", "oz"...) and the bare amount in that unit ([division]).
 */
data class ShoppingListDescriptionData(
    val divisionString: String,
    val unitTypeFinal: String,
    val division: String
)
