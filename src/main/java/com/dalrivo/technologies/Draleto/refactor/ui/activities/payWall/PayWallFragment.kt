package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.toMutableStateList
import androidx.core.content.edit
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PaywallReviews
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PurchaseArguments
import app.permission.ConfigProvider
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.IncludedLayoutBinding
import app.mealplan4.DiscountUseCase
import app.notifications4.setVisibleOrGone
import app.paywall4.PriveRiaEvent
import kotlinx.coroutines.launch
import app.meal.OnBoardingEvent
import paywall.PaywallSource
import app.meal.SpecialOffer
import onboarding.OnBoardingViewModel
import app.paywall3.AbTestingTrackingPaywall
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BasePaywallBottomSheet
import app.paywall3.PriveRiaSource
import app.paywall3.PayWallViewModel
import app.paywall.PaywallShareDataRepository
import java.util.Date

class PayWallFragment : BasePaywallBottomSheet() {


    var autoScrollStarted: Boolean = false

    val viewModel: PayWallViewModel by activityViewModels()
    val paywallAdapter = DiscountUseCase(this)




    private val fragmentViewModel: OnBoardingViewModel by viewModels()

    lateinit var paywallShareDataRepository: PaywallShareDataRepository


    /**
     * Lazy values read from requireActivity(), so they must first be accessed only while the
     * fragment is attached.
     */
    private val isOnboardingFlow: Boolean by lazy { requireActivity().intent.getBooleanExtra("isOnboarding", false) }

    private val isOnboardingPaywallFlag: Boolean by lazy { false }
    val isOnboarding: Boolean get() = isOnboardingFlow
    val isSpecialOfferFlow: Boolean by lazy { requireActivity().intent.getBooleanExtra("isSpecialOffer", false) }
    private val loadTimestamp = Date().time
    private val isDiscountEnabled: Boolean by lazy { isDiscountActive }
    private val paypalFreeTrialPlanIdEnabled: Boolean by lazy { false }


    private var temporaryDiscount: TemporaryDiscount? = null
    private val isPaywallLocked: Boolean by lazy { false }
    private val paywallSource: PaywallSource by lazy {
        // The intent must carry a PaywallSource extra. A missing extra makes this cast fail with
        // an exception on first access.
        requireActivity().intent.getSerializableExtra("PaywallSource") as PaywallSource
    }
    private val redeemCouponRequested: Boolean by lazy { requireActivity().intent.getBooleanExtra(REDEEM_COUPON, false) }

    private val specialOffer: SpecialOffer? by lazy {
        // Safe cast, so a missing or mismatched extra gives null and skips the special offer
        // block.
        requireActivity().intent.getSerializableExtra("SpecialOffer") as? SpecialOffer
    }
    private val purchaseArguments: PurchaseArguments by lazy {
        // A PurchaseArguments extra is required in the same way. It is read when initProducts is
        // called in setupViews.
        requireActivity().intent.getSerializableExtra("PurchaseArguments") as PurchaseArguments
    }

    /**
     * The user is read once, on first access. Later updates to userLiveData do not change this
     * value.
     */
    private val currentUser: User? by lazy { viewModel.userLiveData.value }
    var binding: IncludedLayoutBinding? = null


    private val specialOfferSelected: Boolean by lazy {false}
    private val basicPeriodList = ArrayList<Any>()
    private val isShowPriveRiaEnabled: Boolean by lazy { false }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)


        // binding is set in onCreateView, which runs before this, so the loading view is normally
        // shown here.
        binding?.paywallLoading?.root?.setVisibleOrGone(true)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
        }

        lifecycleScope.launch {
            viewModel.uiState.collect {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pay_wall, container, false)

        // Enlazar el layout usando ViewBinding
        val binding = IncludedLayoutBinding.bind(view)
        this.binding = binding

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped here because the view is destroyed while the fragment may stay
        // alive, and keeping it would hold on to the old views.
        autoScrollStarted = false
        binding = null
    }

    override fun onPause() {
        super.onPause()
        Log.d("AUTOSCROLL", "STOP AUTO SCROLL")
    }

    override fun setupViews() {
        // Fasting is compared through value, while the other sources are compared directly. Only
        // one analytics event is logged per source.
        if (paywallSource.value == PaywallSource.FASTINGS.value) {
            draletoAnalyticsManager.logEventShowPaywallCameFromFasting()
        } else if (paywallSource == PaywallSource.TALLARIA_VOICE) {
            draletoAnalyticsManager.setSentikuVoicePaywallShown()
        }


        if (isOnboarding) {
            fragmentViewModel.obtainEvent(OnBoardingEvent.ONBOARDING_PAYWALL)

            // Back is disabled while the onboarding paywall is shown
            activity?.onBackPressedDispatcher?.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            })
            val useCase = currentUser?.useCase
            if (useCase == USE_CASE_CALORIC_TRACKING) {
                Log.d(FLOW_TRACK_TAG, "isTutorialTallariaDone SIGNUP")
                mSharedPreferences.setIsTutorialTallariaDone("paywall")
            }
            draletoAnalyticsManager.setPremiumPaywallOnboardingShown()

            mSharedPreferences.setHasSeenPaywall(true)
            mSharedPreferences.setOnPaywall(true)
            // Two of the family plan states are reset to null once handled, so they take effect
            // once. For the full and already-premium states the value stays set while the bottom
            // sheet shows.
            if (paywallShareDataRepository.priveRiaState.value != null) {
                if (paywallShareDataRepository.priveRiaState.value == PriveRiaEvent.FAMILY_PLAN_JOIN_MEMBER) {
                    viewModel.dialogState(true)
                    paywallShareDataRepository.resetPriveRiaState(null)
                } else if (paywallShareDataRepository.priveRiaState.value == PriveRiaEvent.FAMILY_PLAN_FULL
                    || paywallShareDataRepository.priveRiaState.value == PriveRiaEvent.FAMILY_PLAN_ALREADY_PREMIUM) {
                    val priveRiaBottomSheet = PriveRiaBottomSheet().apply {
                        arguments = Bundle().apply {
                            // The !! holds because the enclosing check found a non-null value,
                            // unless priveRiaState changes between the reads.
                            putSerializable("FAMILY_PLAN_METHOD", paywallShareDataRepository.priveRiaState.value!!)
                            putSerializable("PriveRiaBottomSheetSource", PriveRiaSource.PAYWALL)
                        }
                    }
                    priveRiaBottomSheet.show(parentFragmentManager, "")

                } else {
                    paywallShareDataRepository.resetPriveRiaState(null)

                }
            }
        }


        if (isSpecialOfferFlow) {
            mSharedPreferences.setHasSeenPaywall(true)
        }

        Log.d(TAG, "mPaywallComesFrom $paywallSource")

        if (!mSharedPreferences.isShowOfferExplanation) {
            val temporaryDiscountCopyOneDollar = viewModel.productsLiveData.value as? TemporaryDiscount
            val temporaryDiscountCopyNoAds = viewModel.productsLiveData.value as? TemporaryDiscount
            val temporaryDiscountCopyPromoCupon = viewModel.productsLiveData.value as? TemporaryDiscount

            // Only the first matching branch applies, so type 6 wins even when discounts are
            // disabled; types 7 and 8 need isDiscountEnabled. The three casts all read the same
            // productsLiveData value.
            temporaryDiscount = when {
                temporaryDiscountCopyOneDollar != null && temporaryDiscountCopyOneDollar.type == 6 -> {
                    viewModel.productsLiveData.value as TemporaryDiscount
                }

                temporaryDiscountCopyNoAds != null && temporaryDiscountCopyNoAds.type == 7 && isDiscountEnabled -> {
                    viewModel.productsLiveData.value as TemporaryDiscount
                }
                temporaryDiscountCopyPromoCupon != null && temporaryDiscountCopyPromoCupon.type == 8 && isDiscountEnabled -> {
                    viewModel.productsLiveData.value as TemporaryDiscount
                }
                else -> null
            }

            temporaryDiscount?.let {
                val endDate = it.endDate.time
                val startDate = it.startDate.time
            }

        }
        if (redeemCouponRequested) {
            // The extra is cleared on the activity intent so that setupViews running again on the
            // same activity does not request coupon redemption a second time.
            activity?.intent?.putExtra(REDEEM_COUPON, false)
            viewModel.setRedeemCouponRequested(true)
        }

        val sourceText = paywallSource == PaywallSource.TALLARIA_TEXT
        val sourceVoice = paywallSource == PaywallSource.TALLARIA_VOICE
        val sourceDraletoBelderia = paywallSource == PaywallSource.DRALETO_BELDERIA
        val sourceLogs = paywallSource == PaywallSource.FREELOGS
        if (paywallSource == PaywallSource.FREELOGS) viewModel.analyticsLogger.logEventAddFoodPaywallOpened()

        when(mSharedPreferences.abTestingPaywallSelected){
            AbTestingTrackingPaywall.A -> draletoAnalyticsManager.logEventAbTestTrackingPaywallA()
            AbTestingTrackingPaywall.C -> draletoAnalyticsManager.logEventAbTestTrackingPaywallC()
            else -> {/* Not show for now Free Trial */}
        }


        // Products are initialized before the Compose content below is set and before
        // productsLiveData is read again for specialDiscount.
        viewModel.setupPaywall(purchaseArguments, this)

        // Reviews are loaded only when a user is already present at this point. With no user,
        // viewModel.reviews keeps its previous value.
        viewModel.userLiveData.value?.let { user ->
            val reviewsJson = ConfigProvider(viewModel.context).getReviewsData("reviews.json")
            // fromJson returns null for empty input, and the !! below then throws.
            val reviews = Gson().fromJson(reviewsJson, Array<PaywallReviews>::class.java)
            viewModel.reviews.value =
                PaywallReviews.fetchReviews(reviews!!.toMutableList(), user).toMutableStateList()
        }

        binding?.contentPrices?.setContent {
            PayWallScreen(
                viewModel = viewModel,
                sourceCase = paywallSource,
                isLimitedFeatureSource = sourceVoice || sourceText || sourceDraletoBelderia || sourceLogs,
            )
        }

        val specialDiscount = viewModel.productsLiveData.value

        if (specialOffer != null) {
            Log.d(VALIDATE_DAY_COMPLETED, "special offer $specialOffer temporartOffer $specialDiscount")


            // Each offer flag is reset to false after its event is logged, so reopening the same
            // offer through this path logs the event only once until the flag is set again.
            if (specialOffer == SpecialOffer.COMEBACK && mSharedPreferences.prefs.getBoolean(IS_WELCOME_OFFER_SHOWN, false)) {
                draletoAnalyticsManager.logEventShowOfferWelcomeBack()
                mSharedPreferences.setWelcomeOfferShown(false)

            } else if (specialOffer == SpecialOffer.HEAVY_USER) {
                if (mSharedPreferences.prefs.getBoolean(IS_HEAVY_USER_OFFER_SHOWN, false)) {
                    mSharedPreferences.prefs.edit { putBoolean(IS_HEAVY_USER_OFFER_SHOWN, false).apply() }
                    draletoAnalyticsManager.logEventShowOfferHeavyUser()

                }
            } else if (specialOffer == SpecialOffer.DAY_COMPLETED) {
                if (mSharedPreferences.prefs.getBoolean(IS_DAY_COMPLETED_OFFER_SHOWN, false)) {
                    mSharedPreferences.prefs.edit { putBoolean(IS_DAY_COMPLETED_OFFER_SHOWN, false).apply() }
                    draletoAnalyticsManager.logEventShowOfferWelcomeDayCompleted()

                }
            }

            viewModel.updateUiState(
                newUiState = viewModel.uiState.value.copy(
                    specialOfferSelected = specialOffer,
                )
            )
        }

        // The explicit null check and the nullable cast both guard the same condition.
        // referralCodeState is set only when a code exists.
        if(purchaseArguments.referralCode != null)
            (purchaseArguments.referralCode as ReferralCode?)?.let {
            viewModel.referralCodeState.value = it
        }

    }


    companion object {
        const val VALIDATE_DAY_COMPLETED = "VALIDATE_DAY_COMPLETED"
        const val REDEEM_COUPON = "RedeemCupon"
        const val IS_WELCOME_OFFER_SHOWN = "isWelcomeOfferShown"
        const val IS_HEAVY_USER_OFFER_SHOWN = "isHeavyUserOffershown"
        const val IS_DAY_COMPLETED_OFFER_SHOWN = "isDayCompletedOffershown"
        private const val USE_CASE_CALORIC_TRACKING = "trackCalories"
        private const val FLOW_TRACK_TAG = "FLOWTRACK"
        private const val TAG = "PAYWALLCOMESFROM"
    }

}
