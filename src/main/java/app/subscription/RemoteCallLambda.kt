package app.subscription

/**
 * Both values are forwarded unchanged and in this order; the request runs only when invoked.
 */
fun CurrentPlanRepository.remoteCall(productId: String, purchaseToken: String) = suspend {
    billingApi.fetchSubscriptionByToken(productId, purchaseToken)
}
