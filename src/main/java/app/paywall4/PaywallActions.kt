package app.paywall4

/**
 * What the paywall's plan controls call: choosing a plan hands its store id on. The free-trial
 * paywall's MultiSourceAdapter implements it over its fragment's view model.
 */
interface PaywallActions {
    /** The user picked the plan sold under [storeId]. */
    fun selectStore(storeId: String)

    /** A plan control's string action (the plan's store id, see [ActionsStringLambda]). */
    fun onAction(action: String) = selectStore(action)
}
