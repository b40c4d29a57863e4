package com.dalrivo.technologies.Draleto.refactor.data.local.models.products

import app.meal.StoreId
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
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
) {
    companion object {
        /**
         * The subscriptions to ask Play for: every plan's Play product, with the old products
         * ("test", "family_premium_12", "draleto_premium_1") that SubscriptionChanger also queries.
         */
        fun fetchListQueryProductDetails(): List<QueryProductDetailsParams.Product> =
            (listOf("test", "family_premium_12", "draleto_premium_1") + StoreId.entries.map { it.productId }).distinct()
                .map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
    }
}
