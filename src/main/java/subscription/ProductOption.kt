package subscription

/**
 * One plan row of the paywall's plan list (MultiActionLambda cases 13 and 14): the store [product] (a
 * ProductBillingClient; kept untyped because this folder builds without that class) and whether it is the
 * plan the user has [isSelected]. Display data only; it grants nothing.
 */
data class ProductOption(
    val product: Any?,
    val isSelected: Boolean,
)
