package com.dalrivo.technologies.Draleto.refactor.data.local.models.products

import com.android.billingclient.api.ProductDetails
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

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
) {
    /** The product as the app uses it: the inverse of ProductBillingClient.toModel. */
    fun toProductBillingClient(): ProductBillingClient = ProductBillingClient(
        storeID = storeID,
        price = price,
        priceByMonth = priceByMonth,
        currencySymbol = currencySymbol,
        discount = disccount,
        token = token,
        precioTachado = precioTachado,
        productDetails = productDetails,
        priceDouble = priceDouble,
        priceWithDiscount = priceWithDiscount,
        playStoreCurrency = playStoreCurrency,
    )
}
