/*
 * Returns a suspend block that fetches the subscription for purchaseToken and productId from
 * billingApi when invoked.
 */
package app.subscription

fun CurrentPlanRepository.remoteCall(purchaseToken: String, productId: String) = suspend {
    billingApi.fetchSubscriptionByToken(purchaseToken, productId)
}
