package paywall

/**
 * One selectable reason in the subscription feedback list, with its checked state and an id for
 * analytics.
 */
data class ManageSubscriptionHelpUsToImprove(
    val id: Int,
    val isChecked: Boolean,
    val text: String?,
    val firebaseId: String
)
