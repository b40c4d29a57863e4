package paywall

/** How a paywall product is bought: a new subscription, or a replacement of the current one. */
enum class PurchaseType {
    PURCHASE_NEW,
    UPGRADE_DOWNGRADE,
}
