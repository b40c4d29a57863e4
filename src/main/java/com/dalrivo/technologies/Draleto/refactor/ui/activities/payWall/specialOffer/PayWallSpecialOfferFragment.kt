/*
 * Shows a yearly special-offer paywall and handles Google Play Billing purchase results for it.
 * Products come from the activity-scoped PayWallViewModel: onViewCreated starts loading them, and
 * the observer fills the price texts through setupViews, which also sets the store id used when a
 * purchase arrives. Both buttons navigate on with lazily built PurchaseArguments that hold the
 * influencer code and the audience. onPurchasesUpdated matches each purchase against the store
 * products for that id and then either hands it to the view model or shows an error dialog. The
 * productId view is shown while loading or billing work runs and hidden afterwards.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.specialOffer

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.setWindowColor
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.InfluencerCode
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as SwitchOneYearEventHandler
import app.paywall3.PayWallViewModel
import app.meal.StoreId
import app.subscription.PaywallOrigin as PaywallOrigins
import app.coroutines.observeLiveData
import intents.readInfluencerCode
import bundles.BundleUtils
import app.notifications4.isFragmentUsable
import app.notifications4.setVisibleOrGone
import app.notifications4.setKeepScreenOn
import app.navigation.safeNavigate

class PayWallSpecialOfferFragment : SwitchOneYearEventHandler(), PurchasesUpdatedListener {

    /**
     * Assigned in onCreateView; every later access uses !!, so it must not run before the view is
     * inflated.
     */
    var binding: FragmentSpecialsOfferPaywallBinding? = null
    /**
     * activityViewModels gives this fragment the same instance as its host activity and that
     * activity's other fragments.
     */
    val viewModel: PayWallViewModel by activityViewModels()
    /**
     * Stays null until setupViews finds the P1Y_0 product; onPurchasesUpdated reads it to pick the
     * bought product.
     */
    private var selectedStoreId: String? = null
    /**
     * When ARGS_TYPE is missing, or matches neither origin, both flags are false and setupViews
     * falls back to the plain off-save text.
     */
    private val isTrialOffer by lazy { getArguments()?.getString("ARGS_TYPE") == PaywallOrigins.TRIAL_OFFER.value }
    private val hasDiscountOffer by lazy { getArguments()?.getString("ARGS_TYPE") ==  PaywallOrigins.DISCOUNT_OFFER.value }
    /**
     * Lazy, so it is built on first use (a button click or a purchase), when the activity and its
     * intent are already attached.
     */
    private val purchaseArguments by lazy {
        val activity = getActivity()
        val influencerCode = if (activity != null) {
            val intent = activity.getIntent()
            if (intent != null) {
                // From API 33 (TIRAMISU) on, the helper reads the extra; older versions use the
                // deprecated getSerializableExtra with the INFLUENCER_CODE key.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.readInfluencerCode() as InfluencerCode?
                } else {
                    intent.getSerializableExtra("INFLUENCER_CODE") as? InfluencerCode
                }
            } else null
        } else null
        // A missing activity, intent or code all yield an empty influencer id rather than null.
        val influencerIdOrName = influencerCode?.name ?: ""
        val audience = getArguments()?.getString("ARGS_AUDIENCE").orEmpty()
        PurchaseArguments(influencerID = influencerIdOrName, referralCode = null, audience = audience)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewRoot = inflater.inflate(R.layout.fragment_specials_offer_paywall, container, false)
        binding = FragmentSpecialsOfferPaywallBinding.bind(viewRoot)
        return viewRoot
    }

    override fun setupViews() {
        binding!!.productId.setVisibleOrGone(false)
        val availableProducts = viewModel.availableProductsLiveData.value
        // The !! requires a loaded list that contains the STORE_ID_ONE_MONTH product; otherwise it
        // throws before the early return below is reached.
        val oneYearProduct = availableProducts
            ?.firstOrNull { it.storeID == StoreId.STORE_ID_ONE_MONTH.value }!!

        // Without a P1Y_0 product, setupViews returns and leaves every text and selectedStoreId
        // unchanged.
        val selectedProductFromHardCode = availableProducts?.find { it.storeID == "P1Y_0" } ?: return
        if (!availableProducts.isNullOrEmpty()) selectedStoreId = "P1Y_0"
        val monthPrice = oneYearProduct.priceDouble
        binding!!.uptimeMillis.text = when {
            isTrialOffer -> getString(R.string.paywall_free_trial_save)
            hasDiscountOffer -> getString(R.string.paywall_discount_save, selectedProductFromHardCode.discount)
            else -> getString(R.string.paywall_off_save, selectedProductFromHardCode.discount)
        }
        // The yearly figure is twelve times the monthly price: a priceDouble of 4.99 passes 59.88,
        // with 1 as the first argument, to fetchPriceByMonth.
        binding!!.encodedPayload.text = getString(R.string.PayWallPerYearViewText, oneYearProduct.currencySymbol, ProductBillingClient.fetchPriceByMonth(1, monthPrice * 12, oneYearProduct.currencySymbol, oneYearProduct.currencySymbol, false))
        binding!!.eventMillis.text = selectedProductFromHardCode.price
        binding!!.code.text = " " + getString(R.string.plus_characteristics)
        binding!!.payload.text = " " + getString(R.string.plus_characteristics)
    }

    override fun setupObservers() {
        binding!!.productId.setVisibleOrGone(true)
        // Each emission rebuilds the texts from the view model's current product list and then
        // hides the productId view that was shown just before.
        viewModel.loadProducts().observe(viewLifecycleOwner) { products ->
            setupViews()
            binding!!.productId.setVisibleOrGone(false)
        }
    }

    /**
     * Both buttons carry the same PurchaseArguments under ARGS_PAYMENT_DETAILS and differ only in
     * the navigation action.
     */
    override fun setupListeners() {binding!!.autoMetadata.setOnClickListener { safeNavigate(R.id.specialOfferFragment, R.id.action_specialOfferFragment_to_loadingFragment,Bundle().apply { putSerializable("ARGS_PAYMENT_DETAILS", purchaseArguments) } ) }
        binding!!.extras.setOnClickListener { safeNavigate(R.id.specialOfferFragment, R.id.action_specialOfferFragment_to_scrollFragment,  Bundle().apply { putSerializable("ARGS_PAYMENT_DETAILS", purchaseArguments) }) }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.productId.setVisibleOrGone(true)
        // Passes this fragment, which is the class's PurchasesUpdatedListener, to the view model.
        viewModel.paymentRepository(this)
        viewModel.checkSubscriptionExpiry()
        setupObservers()
        // Pads the root so the content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { root, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views receive them too.
            insets
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        binding!!.productId.setVisibleOrGone(true)
        Log.d("billingResponseCode", "${billingResult.responseCode}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Each purchase is skipped on its own if the fragment is no longer usable.
            purchases.forEach { purchase ->
                if (!isFragmentUsable(this, this)) return@forEach
                mSharedPreferences.prefs.edit().putBoolean("HAVE_TO_SHOW_SURVEY_PREMIUM_FEATURES", true).apply()
                mSharedPreferences.prefs.edit().putLong("USER_JUST_BECOME_PREMIUM_DATE", BundleUtils.currentTimeMillis()).apply()
                // If nothing was selected, toString turns null into the text "null", which matches
                // no product code and so leads to the error branch.
                val storeID = selectedStoreId.toString()
                viewModel.getStoreProductLiveData(purchaseArguments, storeID).observeLiveData(viewLifecycleOwner) { productList ->
                    productList.firstOrNull { it.code == storeID }?.let { productPurchased ->
                        viewModel.loadProducts()
                        val productID = productList.firstOrNull { it.code == selectedStoreId }?.productId
                        viewModel.recordEstimatedValueFromPurchase(productID = productID ?: "", revenue = productPurchased.priceValue, orderID = purchase.orderId)
                        // The list is cast to ArrayList, so the LiveData has to deliver that
                        // concrete type or the cast throws.
                        viewModel.handlePurchase(purchase.purchaseToken, productList as ArrayList<ProductBillingClient>, productPurchased.tries)
                        viewModel.checkSubscriptionStatus()
                    } ?: run {
                        binding!!.productId.setVisibleOrGone(true)
                        viewModel.loadProducts()
                        setKeepScreenOn(this, false)
                        binding!!.productId.setVisibleOrGone(false)
                        showErrorDialog(requireContext())
                    }
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            binding!!.productId.setVisibleOrGone(false)
            return
        }
        else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            binding!!.productId.setVisibleOrGone(false)
            return
        }
        else {
            if (!isFragmentUsable(this, this)) return
            viewModel.loadProducts()
            setKeepScreenOn(this, false)
            binding!!.productId.setVisibleOrGone(false)
            showErrorDialog(requireContext())
            // Every other response code shows the error dialog and is also forwarded to the view
            // model.
            viewModel.onBillingSetupFinished(billingResult)
        }
    }

    fun showErrorDialog(context: Context) {
        val dialog =  Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.basic_dialog)
            // The window is null-checked before the color is set.
            window?.let { setWindowColor(0, it) }
            show()
        }
        // Each !! requires basic_dialog to contain the view id it looks up, or it throws once the
        // dialog is shown.
        val dialogButton = dialog.findViewById<Button>(R.id.buttonBasicDialog)!!
        val optionButton = dialog.findViewById<TextView>(R.id.optionBasicDialog)!!
        val textMessage = dialog.findViewById<TextView>(R.id.textMessageBasicDialog)!!
        val textTitle = dialog.findViewById<TextView>(R.id.textTitleBasicDialog)!!
        textTitle.text = getString(R.string.error_purchase_title)
        textMessage.text = getString(R.string.error_purchase_description)
        dialogButton.setOnClickListener {
            dialog.dismiss()
        }
        // The option button calls the context helper and, unlike the main button, leaves this
        // dialog open.
        optionButton.setOnClickListener { requireContext().showErrorDialogWithSendMessage() }
    }
}
