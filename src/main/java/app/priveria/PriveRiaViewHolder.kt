/*
 * Binds one plan-list item that shows either a page carousel in a ViewPager2 or a discount banner
 * with a countdown, switching visibility between the pager and the loading container. bindFragment
 * takes the plan fragment from the owning adapter, attaches the pager adapter once, and then
 * schedules a delayed restart of an auto-scroll timer in that fragment's lifecycleScope.
 * bindDiscountBanner hides the pager and fills the banner text from the offer, the discount type
 * and the product list. showDiscount and showFallbackBanner are alternate entry names for these
 * two paths.
 */
package app.priveria

import android.os.CountDownTimer
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.meal.DiscountHelper
import app.meal.StoreId
import app.notifications4.dpToPx
import app.notifications4.isFragmentResumed
import app.notifications4.setVisibleOrGone
import androidx.viewpager2.widget.MarginPageTransformer as DepthPageTransformer
import com.bumptech.glide.d_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui2.PlanBannersBinding as ItemBinding

/**
 * The owner supplies the fragment and the context. The same holder instance is passed to the page
 * scroll listener and to the auto-scroll timer.
 */
class PriveRiaViewHolder(
    val owner: PlanAdapter,
    val binding: ItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bindFragment() {
        // Without a fragment this returns silently. It also returns, with a log line, when the
        // fragment is not added, is detached, or has no view or activity, because the pager
        // adapter needs the fragment's child fragment manager and lifecycle.
        val planFragment = owner.composeParams.fragment ?: return
        if (!planFragment.isAdded || planFragment.isDetached || planFragment.view == null || planFragment.activity == null) {
            Log.d("FAMILY_PLAN_TAG", "FRAMGENT IS NOT ADDED")
            return
        }

        binding.loadingContainer.setVisibleOrGone(false)
        binding.viewPager.also {
            it.setVisibleOrGone(true)
            // The adapter is set up only once per pager. Later binds only show the pager again and
            // reschedule the timer.
            if (it.adapter == null) {
                // If the fragment is not resumed, the adapter stays null, so a later bind retries
                // the setup.
                if (planFragment.isFragmentResumed()) {
                    it.layoutParams = it.layoutParams.apply {
                        this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    it.adapter = HostFragment(planFragment.childFragmentManager, planFragment.lifecycle)
                    it.isUserInputEnabled = true
                    it.setPageTransformer(DepthPageTransformer(10f.dpToPx()))
                    val scrollListener = PageScrollListener(owner, this, planFragment)
                    it.registerOnPageChangeCallback(scrollListener)
                    // Turning off state saving keeps the pager from restoring its own saved page,
                    // so it starts at page 0 as set next.
                    it.isSaveEnabled = false
                    it.setCurrentItem(0, false)
                } else {
                    Log.d(
                        "FAMILY_PLAN_TAG",
                        "IS NOT LIFECYLE SAFE "
                    )
                }
            }
        }

        // Each bind launches a new coroutine, and each one restarts the same countdown after its
        // delay.
        planFragment.lifecycleScope.launch { refreshAfterDelay(planFragment) }
    }

    /**
     * Created with the holder and shared by every refreshAfterDelay call, so cancel followed by
     * start resets a running countdown instead of adding a second one.
     */
    val countdown = AutoScrollTimer(owner, this)

    suspend fun refreshAfterDelay(fragment: Fragment) {
        val refreshDelay = 4000L
        delay(refreshDelay)
        // Checked after the four-second delay because the fragment may have paused in the
        // meantime. If it has, the timer is left untouched.
        if (fragment.isFragmentResumed()) {
            countdown.apply {
                cancel()
                start()
            }
        }
    }

    fun bindDiscountBanner(
        isFreeTrialOffer: Boolean,
        products: ArrayList<ProductBillingClient>,
        discount: TemporaryDiscount?,
        remainingMillis: Long
    ) {
        binding.viewPager.setVisibleOrGone(false)
        // The milliseconds are divided into whole seconds with truncation before formatting, so
        // 90500 becomes 90.
        val remainingTime = d_2.W(remainingMillis / 1000)
        val bannerContainer = binding.loadingContainer
        val discountText = binding.discountText
        val countdownText = binding.countdownText
        val context = owner.context
        if (isFreeTrialOffer) {
            bannerContainer.setVisibleOrGone(true)
            countdownText.text = remainingTime
            // If no product has this store id, the discount text keeps its previous value. A
            // missing rounded value falls back to 60%.
            val client = products.firstOrNull { it.storeID == StoreId.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.value }
            if (client != null) {
                discountText.text = context.getString(2132086500, client.fetchDiscountRounded() ?: "60%")
            }
            return
        }
        bannerContainer.setVisibleOrGone(true)
        // Countdown discount types are checked first. A null discount is passed to both helper
        // calls as type -1.
        if (DiscountHelper.isCountdownDiscount(discount?.type ?: -1)) {
            countdownText.text = remainingTime
            discountText.text = DiscountHelper.discountTitle(discount?.type ?: -1, context)
            return
        }
        val type = discount?.type
        // Types 1, 3 and 9 show the one-year product's rounded discount, or 60% when that product
        // or its value is absent.
        if (type == 1 || type == 3 || type == 9) {
            countdownText.text = remainingTime
            val client = products.firstOrNull { it.storeID == StoreId.STORE_ID_ONE_YEAR.value }
            val rounded = client?.fetchDiscountRounded() ?: "60%"
            discountText.text = context.getString(2132086500, rounded)
            return
        }
        // In any other case the banner container is hidden as well, so neither the pager nor the
        // banner is visible.
        bannerContainer.setVisibleOrGone(false)
    }

    /**
     * The discount countdown that PlanAdapter starts for this banner; it is set only once a
     * countdown has started, so callers cancel it inside a try.
     */
    lateinit var mTimerPremium: CountDownTimer

    /** PlanAdapter's and DiscountCountdownTimer's name for [bindDiscountBanner]. */
    fun showDiscount(
        isFreeTrialOffer: Boolean,
        products: ArrayList<ProductBillingClient>,
        discount: TemporaryDiscount?,
        remainingMillis: Long
    ) = bindDiscountBanner(isFreeTrialOffer, products, discount, remainingMillis)

    /**
     * With no discount to count down (none, consumed, or its timer finished), the banner falls
     * back to the page carousel that [bindFragment] sets up.
     */
    fun showFallbackBanner() = bindFragment()

    var pageCallback: DayCellContent? = null
    var isBound = false
    var isRefreshing = false
    var lastRefreshTime = 0L
}
