/*
 * Wraps an optional billing result and a message as a billing event; hashing and text output
 * combine both fields, with a null result hashing as 0.
 */
package app.sync3

import com.android.billingclient.api.BillingResult

data class BillingFailure(
    val billingResult: BillingResult?,
    val message: String
) : BillingEvent() {

    override fun hashCode(): Int = message.hashCode() * 31 + (billingResult?.hashCode() ?: 0)

    override fun toString(): String = "Failure(message=$message, billingResult=$billingResult)"
}
