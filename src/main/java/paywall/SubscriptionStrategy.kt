package paywall

/** Why the purchase is made: reactivating a lapsed subscription, or any other purchase. */
enum class SubscriptionStrategy {
    OTHERS,
    REACTIVATE,
}
