/*
 * Maps an integer selector to one paywall read or action on a PayWallFragment, exposed as a
 * zero-argument function. Most selectors read launch extras from the host activity's intent or the
 * fragment's arguments, falling back to false or null when the activity, intent or extra is
 * absent; typed extras go through the two API-level helpers. Selectors 13 and 14 and the else
 * branch open the adapter, start a new paywall or close the adapter. Selector 15 upgrades the
 * current subscription through either the Stripe path or the Play Billing path.
 */
package app.paywall3

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.calorie.macros.RecipeDetailActions
import app.priveria.PriveRiaOffer
import app.lambdas.ConstantProvider
import app.meal.DialogResult
import app.meal.SpecialOffer
import app.meal.StoreId
import app.swipe.SwitchLambda
import app.sync3.MenuActionHandler
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.InfluencerCode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFragment
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.DataPushPremiumNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable

// Typed extra lookup: API 33+ uses the class-checked overload, older versions check the type by hand.
@Suppress("DEPRECATION")
private inline fun <reified T : Serializable> Intent.getSerializableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getSerializableExtra(key, T::class.java)
    } else {
        // The safe cast turns a value of another type into null instead of throwing.
        getSerializableExtra(key) as? T
    }

@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Intent.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(key, T::class.java)
    } else {
        // Reads a plain Parcelable and safe-casts it, so a mismatched extra also gives null.
        getParcelableExtra<Parcelable>(key) as? T
    }

/**
 * Each instance is bound to one selector; action selectors return Unit and read selectors return
 * the value, which may be null.
 */
class PayWallFragmentSupplier(
    private val fragment: PayWallFragment,
    private val selector: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val fragment = fragment
        return when (selector) {
            0 -> {
                val arg1 = fragment.activity?.intent?.getBooleanExtra("SINGULAR_12_MONTHS_OFFER_WINBACK", false)
                // A missing activity or intent makes invoke return false at once; otherwise the
                // result is true when either the winback flag or the heavy-user flag is set, with
                // winback checked first.
                if (arg1 ?: return false) {
                    arg1
                } else {
                    fragment.activity?.intent?.getBooleanExtra("SINGULAR_12_MONTHS_OFFER_HEAVY_USER", false) ?: false
                }
            }
            1 -> fragment.activity?.intent?.getBooleanExtra("IS_FROM_PLAN_FRAGMENT_BANNER", false) ?: false
            2 -> fragment.activity?.intent?.getSerializableCompat<PriveRiaOffer>("SHOW_FAMILY_PLAN_OFFER")
            // A missing extra reaches DialogResult.fromValue as an empty string rather than null.
            3 -> DialogResult.fromValue(fragment.activity?.intent?.getStringExtra("PAYWALL_COMES_FROM") ?: "")
            4 -> fragment.activity?.intent?.getBooleanExtra("REDEEM_CUPON", false) ?: false
            // Unlike the intent flags, this gives null, not false, when the fragment has no
            // arguments bundle.
            5 -> fragment.arguments?.getBoolean("ARGS_IS_FROM_EMAIL")
            6 -> fragment.activity?.intent?.getSerializableCompat<SpecialOffer>("SPECIAL_OFFER")
            7 -> {

                // With no current special offer, both the id and the code fall back to empty
                // strings.
                val influencerCodeId = fragment.isSpecialOfferFlow.value?.id ?: ""
                val code = fragment.isSpecialOfferFlow.value?.code ?: ""
                val audience = fragment.arguments?.getString("ARGS_AUDIENCE") ?: ""
                // Arguments are positional; the intent flags use the same keys as selectors 0 and
                // 10 and each defaults to false when the activity or intent is missing.
                PurchaseArguments(
                    false,
                    0,
                    influencerCodeId,
                    code,
                    fragment.activity?.intent?.getSerializableCompat<ReferralCode>("ARGS_REFERRAL_CODE"),
                    audience,
                    "",
                    false,
                    false,
                    fragment.activity?.intent?.getBooleanExtra("SINGULAR_WELCOME_MAIL", false) ?: false,
                    fragment.activity?.intent?.getBooleanExtra("SINGULAR_WELCOME_OFFER_MAIL", false) ?: false,
                    fragment.activity?.intent?.getBooleanExtra("SINGULAR_12_MONTHS_OFFER_WINBACK", false) ?: false,
                    fragment.activity?.intent?.getBooleanExtra("SINGULAR_12_MONTHS_OFFER_HEAVY_USER", false) ?: false,
                    fragment.activity?.intent?.getBooleanExtra("FROM_ONBOARDING", false) ?: false,
                    fragment.activity?.intent?.getBooleanExtra("PURCHASE_FROM_STRIPE", false) ?: false
                )


            }

            // Returns the LiveData's current value directly, which is null until something sets
            // it.
            8 -> fragment.viewModel.loadingLiveData.value
            9 -> fragment.activity?.intent?.getBooleanExtra("FROM_REDO_PLAN", false) ?: false
            10 -> fragment.activity?.intent?.getBooleanExtra("FROM_ONBOARDING", false) ?: false
            11 ->   fragment.activity?.intent?.getSerializableCompat<InfluencerCode>("INFLUENCER_CODE")
            12 -> fragment.activity?.intent?.getParcelableCompat<DataPushPremiumNotification>("DATAPUSH_NOTIFICATION")

            13 -> {
                fragment.paywallAdapter.open()
                Unit
            }
            14 -> {
                // requireContext throws IllegalStateException when the fragment is not attached.
                val activityPayWall = Intent(fragment.requireContext(), PayWallActivity::class.java)
                activityPayWall.putExtra("IS_FROM_SEE_ALL_PLANS_FAMILY_OFFER", true)

                fragment.startActivity(activityPayWall)
                Unit
            }

            15 -> {
                val uiState = fragment.viewModel.uiStateLiveData.value
                val stripeSubscription: String? = uiState.subscriptionDraletoDataResponse?.source

                // Only a source equal to exactly "stripe" takes the Stripe path; a null response
                // or a null source goes through Play Billing.
                if (stripeSubscription != "stripe") {

                    val viewModel = fragment.viewModel
                    val activity = fragment.requireActivity()

                    val currentSubscription = viewModel.uiStateLiveData.value.subscriptionByPlayBilling
                    val playBillingIdCurrentProduct = currentSubscription?.productBilling?.fetchPlayBillingID()
                    val allProductProducts = viewModel.uiStateLiveData.value.productsBillingClient
                    // Products whose billing ID lookup throws are dropped from the ID list instead
                    // of aborting the upgrade.
                    val allSkuDetailsListStore = allProductProducts.mapNotNull { runCatching { it.fetchPlayBillingID() }.getOrNull() }
                    // A lookup that throws counts as no match, so matched is null when no product
                    // shares the current subscription's ID.
                    val matched = allProductProducts.firstOrNull { productPlan ->
                        runCatching { productPlan.fetchPlayBillingID() == playBillingIdCurrentProduct }.getOrDefault(false)
                    }

                    // This call runs for every Play Billing upgrade before the match test; exactly
                    // one of the matched or no-match calls follows it.
                    viewModel.launchBilling(
                        "upgradeBillingProductDebug",
                        RecipeDetailActions(
                            playBillingIdCurrentProduct,
                            allProductProducts,
                            allSkuDetailsListStore,
                            currentSubscription,
                            matched,
                            4
                        )
                    )

                    if (matched != null) {

                        viewModel.launchBilling(
                            "upgradeBillingProductMatched",
                            MenuActionHandler(
                                20,
                                playBillingIdCurrentProduct,
                                matched
                            )
                        )

                        // Reached only with a matched product; it passes that product's store ID
                        // together with the family plan's store ID.
                        viewModel.purchaseOrChangeSubscription(
                            activity,
                            matched.storeID,
                            StoreId.STORE_ID_FAMILY_PLAN.id,
                            onUpgrade = ConstantProvider(28)
                        )

                    } else {

                        // When nothing matches, no purchase is started; this call is the only one
                        // made.
                        viewModel.launchBilling(
                            "upgradeBillingProductNoMatch",
                            SwitchLambda(
                                playBillingIdCurrentProduct,
                                allProductProducts,
                                allSkuDetailsListStore,
                                currentSubscription,
                                14
                            )
                        )
                    }

                } else {

                    val viewModel = fragment.viewModel
                    // Launched on the IO dispatcher in viewModelScope, so invoke returns Unit at
                    // once and the upgrade is cancelled if the view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.upgradeStripeSubscription()
                    }

                }
                Unit
            }


            else -> {
                // Every selector outside 0 to 15, negatives included, closes the adapter.
                fragment.paywallAdapter.close()
                Unit
            }
        }
    }
}
