package com.dalrivo.technologies.Draleto.refactor.data.local.models.products

import com.qonversion.android.sdk.dto.products.QProduct

/**
 * A Qonversion product as the ProductsQonversionModel table stores it (product as JSON).
 */
data class ProductsQonversionModel(
    val storeID: String,
    val price: String,
    val priceDouble: Double,
    val priceByMonth: String,
    val currencySymbol: String,
    val product: QProduct?,
    val disccount: String,
    val precioTachado: String,
)
