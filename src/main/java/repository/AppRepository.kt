package repository

/**
 * App-wide values that the billing models read when they build a Stripe checkout request
 * (ProductBillingClient.getCreateStripeSession uses [countryIso3] in place of the user's country
 * when it is known). Nothing in the tree sets it yet, so the request keeps the country it is given.
 */
object AppRepository {
    /** The user's country as an ISO 3166-1 alpha-3 code, once known; null until then. */
    @JvmStatic
    var countryIso3: String? = null
}
