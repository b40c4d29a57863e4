package features

/**
 * The process-wide tracker of features the user has not used yet. ShoppingListFragment asks for
 * the instance before it marks the shopping list as used; the flags themselves live in
 * PlanViewModel's UnusedFeaturesParameter.
 */
object UnusedFeatureTracker {
    /** The single tracker. */
    @JvmStatic
    fun getInstance(): UnusedFeatureTracker = this
}
