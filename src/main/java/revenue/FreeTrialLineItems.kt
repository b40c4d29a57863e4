package revenue

import app.meal.StoreId.Companion.STORE_ID_ONE_YEAR_FREE_TRIALS_LIST
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SubscriptionPurchaseLineItem

/** Tells the line items of a Play subscription that were bought with a free-trial offer. */
object FreeTrialLineItems {

    /** True when the item's offer is one of the free-trial plans' offers (as SubscriptionManager.checkIsCurrentlyInFreeTrial reads them). */
    fun isFreeTrial(item: SubscriptionPurchaseLineItem): Boolean =
        STORE_ID_ONE_YEAR_FREE_TRIALS_LIST.map { it.description }.contains(item.offerDetails?.offerId ?: "")
}
