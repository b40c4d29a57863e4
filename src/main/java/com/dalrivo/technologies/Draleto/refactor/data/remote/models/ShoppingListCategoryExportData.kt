package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName

/** One category of the exported shopping list and its items. */
data class ShoppingListCategoryExportData(
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("items")
    val items: List<ShoppingListItemExportData>
)
