package platform

/**
 * Where the user's subscription was bought, as the cancellation paywall (PaywallScreenKt) compares it with
 * PLAYSTORE: [app.billing.SubscriptionSource].
 */
typealias PaymentPlatform = app.billing.SubscriptionSource
