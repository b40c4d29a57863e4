package com.dalrivo.technologies.Draleto.refactor.data.remote.models.instacart

import androidx.annotation.Keep

/** The shopping list sent to make an Instacart page (HealthIOApiClient.exportShoppingListToInstaCart). */
@Keep
data class ShoppingListInstaCartRequest(
    val items: List<InstaCartItem>,
)
