package paywall

/**
 * Which paywall PayWallViewModel.setupPaywall shows: the default one, the promotional free trial,
 * or the free-trial offer whose time ran out.
 */
enum class PaywallType {
    DEFAULT,
    PROMO_FREE_TRIAL,
    OFFER_EXPIRED,
}
