package app.revenue

/**
 * How the paywall shows its prices; stored in the app preferences by name. The launch check sets
 * AS_IS (the store's prices as they are) when nothing is stored.
 */
enum class PriceDisplayMode {
    AS_IS,
}
