package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass

import app.meal.SpecialOffer
import app.meal.StoreId
import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.InfluencerCode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ui.cancelationFlow.domain.FetchCurrentPlanUseCase.SubscriptionByPlayBilling
import kotlin.math.roundToInt
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PromotionalValue
import paywall.PaywallState as PaywallDismissed
import paywall.PaywallState
import paywall.PaywallType

@Keep
data class PaywallUIState(
    val paywallState: PaywallState? = PaywallDismissed.stateD,
    val productSelected: String? = StoreId.STORE_ID_FAMILY_PLAN.value,
    val products: List<PaywallProductUiState> = emptyList(),
    val productsBillingClient: List<ProductBillingClient> = emptyList(),
    val showCloseButton: Boolean = true,
    var forcingShowTimeLinea: Boolean = false,
    val promotionalValue: PromotionalValue? = null,
    val specialOffer:SpecialOffer?=null,
    val referralCode: ReferralCode? = null,
    val influencerCode:InfluencerCode? = null,
    val isAbTestingStrikePrice:Boolean = false,
    val openStrikeLink: String? = null,
    val isLoading: Boolean = false,
    val subscriptionDraletoDataResponse: SubscriptionDraletoDataResponse?=null,
    val subscriptionByPlayBilling: SubscriptionByPlayBilling?=null,
    val newUriToUpgrade: String?=null,
    val paywallType: PaywallType = PaywallType.DEFAULT,
    val isToBe: Boolean = false,
    /** The website-purchase sheet: shown for websiteTapStoreId while the base plan is fetched. */
    val showWebsiteTapSheet: Boolean = false,
    val websiteTapStoreId: String? = null,
    /** The family upgrade's payment button waits while the upgrade request runs. */
    val isLoadingBtPayment: Boolean = false,
    /** The payment url that the family upgrade request answers with. */
    val clientSecret: String? = null,
    /** Whether the paywall shows the family plan (PriveRia) sheet and badge (PaywallScreenHost). */
    val isPriveRia: Boolean = false,
    /** Set once a purchase completes; the paywall host reloads the products and closes. */
    val purchaseCompleted: Boolean = false,
    /** A pending "get more days" dialog; the host shows it while this is not null. */
    val showDialog: Boolean? = null,
    /** The failure the host shows its retry dialog for. */
    val error: Failure? = null,
    /** Whether the user asked to cancel; the paywall route passes it to the product's cancel check. */
    val cancelRequested: Boolean = false,
    /** True when the paywall was cancelled; the cancellation step then resets this state (null: not cancelled). */
    val fetchPaywallCancelledById: Boolean? = null,
    /** Whether the paywall navigation must leave the paywall for the next screen (FlagResetCoroutine). */
    val shouldNavigate: Boolean = false,
    /** The outcome of the last promo code check (PromoCodeValidation), as the view model's promotionState; null before any code was checked. */
    val promotionState: promotion.PromotionState? = null,
) {
    /**
     * Returns null when productSelected is null or no product has that storeID. If IDs repeat, the
     * first match wins.
     */
    fun fetchProductSelected(): PaywallProductUiState? = products.firstOrNull {
        it.storeID == productSelected
    }
    fun fetchPriveRiaDiscount():String{
        try {
            val priveRia = productsBillingClient.firstOrNull { it.storeID == StoreId.STORE_ID_FAMILY_PLAN.value }
            val priveRiaOneYear = productsBillingClient.firstOrNull { it.storeID == StoreId.STORE_ID_ONE_YEAR.value }
            // Returns "" unless both store IDs are present among the billing-client products.
            return if (priveRia!=null && priveRiaOneYear!=null){
                // Compares the family-plan price to six one-year purchases. For example, 60.0 /
                // (20.0 * 6) = 0.5, which yields "50".
                val percent = ((priveRia.priceDouble / (priveRiaOneYear.priceDouble * 6)))
                ((1 - percent) * 100).roundToInt().toString()
            }else{
                ""
            }
        }catch (e:Exception){
            e.printStackTrace()
            // Any failure here, such as a price getter throwing, gives the same empty string as a
            // missing product. Callers cannot tell the two cases apart.
            return ""
        }
    }

    /**
     * Uses the same selection rule as fetchProductSelected, but looks in the billing-client list.
     */
    fun fetchProductBillingSelected(): ProductBillingClient? = productsBillingClient.firstOrNull {
        it.storeID == productSelected
    }

    /** The selected billing product, as the Compose paywall list marks and buys it. */
    val product: ProductBillingClient? get() = fetchProductBillingSelected()

    @Throws(Failure.InconsistentData::class)
    fun fetchProductMonthlyByState(): PaywallProductUiState? =
        when (paywallState) {
            PaywallDismissed.stateB -> products.firstOrNull { it.storeID == StoreId.STORE_ID_ONE_MONTH.value }
            PaywallDismissed.stateD -> products.firstOrNull { it.storeID == StoreId.STORE_ID_ONE_MONTH.value }
            PaywallDismissed.stateC -> products.firstOrNull { it.storeID == StoreId.STORE_ID_ONE_MONTH.value }
            // State A looks up the one-year product by the literal ID "P1Y_0" rather than a
            // StoreId constant, even though this function fetches the "monthly" product.
            PaywallDismissed.stateA -> products.firstOrNull { it.storeID == "P1Y_0" }
            // A null paywall state is treated as inconsistent data and throws. A state that is set
            // but has no matching product returns null instead.
            null -> throw Failure.InconsistentData()
        }

}
