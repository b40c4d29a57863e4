package app.paywall

/**
 * Which paywall the plan screen opens when the main view model hands it a strategy: the family-plan offer
 * ([FAMILY]) or the usual one ([NORMAL]); PayWallActivity receives it as the "PAYWALL_STRATEGY" extra.
 */
enum class PaywallStrategy {
    FAMILY,
    NORMAL,
}
