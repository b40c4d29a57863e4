/*
 * Returns a suspend block that calls billingApi.getProductsList when invoked, not when this
 * function is called.
 */
package app.subscription

fun CurrentPlanRepository.remoteFetch() = suspend {
    billingApi.getProductsList()
}
