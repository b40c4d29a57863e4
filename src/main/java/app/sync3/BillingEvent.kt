package app.sync3

/**
 * What Play Billing last reported for the paywall's purchase: PurchasesSuccess, BillingFailure,
 * BillingAlreadyOwned, or one of the stateless SingletonOne..SingletonFour events (Java classes
 * extend it, so it is abstract rather than sealed).
 */
abstract class BillingEvent
