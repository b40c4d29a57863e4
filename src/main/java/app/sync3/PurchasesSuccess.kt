/*
 * Billing event that wraps a mutable list of purchases. Its toString prints it as
 * Success(purchases=...).
 */
package app.sync3

import com.android.billingclient.api.Purchase

data class PurchasesSuccess(
    val purchases: MutableList<Purchase>
) : BillingEvent() {

    override fun toString(): String = "Success(purchases=$purchases)"
}
