package com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass

import androidx.annotation.Keep

/** The Instacart page made from the shopping list, opened in the browser. */
@Keep
data class ShoppingListInstaCartResponse(
    val url: String
)
