package app.sync3

/**
 * What the billing client is doing, as BillingRepository.billingState shows it: [Idle] until a
 * purchase starts and again after resetScope; [PurchaseInProgress] from the moment a purchase flow
 * is launched (BillingPurchaseLaunchCoroutine).
 */
sealed interface BillingConnectionState {
    object Idle : BillingConnectionState
    object PurchaseInProgress : BillingConnectionState
}
