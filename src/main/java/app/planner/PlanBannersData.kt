package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

/**
 * The premium banner row of the plan list (PlanAdapterBanners, PlanAdapter's view type 18):
 * [showBanner] shows the Compose banner instead of the discount; otherwise [discount] counts down
 * over the store [items] once [isPremiumValidated] says the premium state is known.
 */
data class PlanBannersData(
    val showBanner: Boolean,
    val discount: TemporaryDiscount?,
    val items: List<ProductBillingClient>,
    val isPremiumValidated: Boolean,
)
