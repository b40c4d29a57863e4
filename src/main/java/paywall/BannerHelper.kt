package paywall

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

/** One product row of the plan-change paywall list: the store product and whether it is the plan the user is on. */
data class BannerHelper(
    val product: ProductBillingClient?,
    val isSelected: Boolean,
)
