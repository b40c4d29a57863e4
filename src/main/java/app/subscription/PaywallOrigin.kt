package app.subscription

/**
 * Where a paywall was opened from; [value] is the source text the paywall is tagged with (its
 * "ARGS_PAYWALL_SOURCE") and the special-offer screen's "ARGS_TYPE".
 */
enum class PaywallOrigin(val value: String) {
    DAY_COMPLETED("DAY_COMPLETED"),
    TRIAL_OFFER("TRIAL_OFFER"),
    DISCOUNT_OFFER("DISCOUNT_OFFER"),
}
