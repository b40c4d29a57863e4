package com.dalrivo.technologies.Draleto.refactor.data.local.models.products

import com.android.billingclient.api.ProductDetails

/**
 * A Play Billing product as the ProductsBillingClientModel table stores it (productDetails as JSON).
 */
data class ProductsBillingClientModel(
    val storeID: String,
    val price: String,
    val priceByMonth: String,
    val currencySymbol: String,
    val disccount: String,
    val precioTachado: String,
    val productDetails: ProductDetails?,
    val priceDouble: Double,
    val token: String,
    val priceWithDiscount: String?,
    val playStoreCurrency: String?,
)
