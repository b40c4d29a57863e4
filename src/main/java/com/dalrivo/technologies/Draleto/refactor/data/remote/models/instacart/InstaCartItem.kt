package com.dalrivo.technologies.Draleto.refactor.data.remote.models.instacart

import androidx.annotation.Keep

/** One shopping-list row as Instacart takes it (ShoppingListItem.toInstaCartShoppinList): name, amount and its unit. */
@Keep
data class InstaCartItem(
    val name: String,
    val quantity: Double,
    val type: String,
)
