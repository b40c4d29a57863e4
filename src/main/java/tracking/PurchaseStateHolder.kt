package tracking

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.MutableStateFlow

/** The purchases Play Billing last reported to the paywall's billing client; null until then. */
object PurchaseStateHolder {
    val state = MutableStateFlow<List<Purchase>?>(null)
}
