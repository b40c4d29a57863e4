/*
 * Holds one paywall product's display state, whose defaults describe a yearly free-trial offer
 * with fixed price labels. The methods classify the product by comparing storeID against StoreId
 * values, literal ids and the shared freeTrialStoreIds list.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass

import app.meal.StoreId

import androidx.annotation.Keep

@Keep
data class PaywallProductUiState(
    val storeID: String = StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.value,
    val price: String? = null,
    val productTitle: String = "Yearly",
    val priceTotalLabel: String = "$38.99/year",
    val priceByMonth: String = "$3.25/mo",
    val priceByDay: String = "$0.16",
    val currencySymbol: String? = null,
    val priceDouble: Double? = null,
    val isFreeTrialStripe: Boolean = false
)
{
/**
 * True for either of the two discount offer ids, and true whenever hasExtendedSevenDays is true,
 * whatever the storeID.
 */
fun isCancelSubscription(hasExtendedSevenDays: Boolean): Boolean {
    return listOf(
        StoreId.STORE_ID_ONE_MONTH_FIFTY_PERCENT_OFFER.value,
        StoreId.STORE_ID_ONE_YEAR_FOURTY_PERCENT_OFFER.value,
    ).contains(storeID) || hasExtendedSevenDays
}
    /**
     * Matches both family plan ids, with or without the trial offer.
     */
    fun isPriveria():Boolean{
        return storeID == StoreId.STORE_ID_FAMILY_PLAN.value || storeID == StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.value
    }

      /**
       * Only the plain one-year id counts, so the yearly free-trial ids return false.
       */
      fun isOneYear():Boolean{
        return storeID == StoreId.STORE_ID_ONE_YEAR.value
    }

    /**
     * The default storeID is in this list, so a default instance reports true.
     */
    fun isFreeTrial(): Boolean {
        return freeTrialStoreIds.contains(storeID)
    }

    /**
     * Matches one StoreId value plus five literal ids; the list is rebuilt on each call.
     */
    fun isMonthSubscription():Boolean{
      return listOf(
          StoreId.STORE_ID_ONE_MONTH.value,
          "draleto_premium_03",
          "draleto_premium_03_1",
          "draleto_premium_06_1",
          "draleto_premium_06",
          "draleto_premium_01",
      ).contains(storeID)
    }

    companion object {
        @JvmField
        val freeTrialStoreIds = listOf(
            StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.value,
            StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL.value,
            StoreId.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.value,
            StoreId.STORE_ID_ONE_YEAR_7_DAYS_FREE.value,
            StoreId.STORE_ID_ONE_YEAR_30_DAYS_FREE.value
        )
    }
}
