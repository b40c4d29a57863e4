package subscription

/**
 * A Stripe purchase kept in AppPreferences until the app returns from checkout.
 */
data class PurchaseData2(
    val product: String,
    val currency: String,
    val isFreeTrial: Boolean,
    val isUpgrade: Boolean
)
