package app.billing

/**
 * Where a subscription was bought: [value] is the store's name in lower case as the billing
 * services report it (Qonversion's entitlement source, e.g. "appstore"); a coupon is a premium
 * code.
 */
enum class SubscriptionSource(val value: String) {
    PLAYSTORE("playstore"),
    APPSTORE("appstore"),
    STRIPE("stripe"),
    COUPON("coupon"),
}
