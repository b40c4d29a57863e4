package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName

/** One line of the exported shopping list: what to buy, its brand and how much. */
data class ShoppingListItemExportData(
    @SerializedName("name")
    val name: String,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("quantity")
    val quantity: String,
    @SerializedName("category")
    val category: String
)
