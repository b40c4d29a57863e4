/*
 * Wraps several unrelated callbacks in one function object, choosing the behaviour by the integer
 * kind and reading its three untyped slots (owner, data, extra) differently for each kind. Kind 0
 * stores the tapped item's store id in state and asks the paywall view model to switch from the
 * current product's store id to it. Kind 1 builds a vertical ViewPager2 that only pages
 * programmatically, publishes it into both states and registers the page listener. Kind 2 moves a
 * bookmark item into data and clears the other two states. Any other kind fills a snapshot list
 * once, guarded by a Boolean in state, and sets a preference flag. The secondary constructors fix
 * the kind and reorder arguments for each caller.
 */
package paywall

import androidx.activity.ComponentActivity as ActivityRef
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.viewpager2.widget.ViewPager2
import app.compose.DayPagerAdapter
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.paywall3.PayWallViewModel as PaywallViewModel
import app.plan.VibrationPageListener
import bookmarks.BookmarkItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState
import app.progress.chart.ProgressViewModel
import app.notifications4.CarbsOptions

/**
 * Each slot is cast inside invoke according to kind, so a value of the wrong type for the chosen
 * kind only surfaces as a ClassCastException when the function is called.
 */
class PaywallDispatchLambda(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val owner: Any?,
    private val data: Any?,
    private val extra: Any?
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val item: BannerHelper? = input as BannerHelper?
                val storeId: String? = item?.product?.storeID
                // The selection is stored before the view model is checked, so it is kept even
                // when owner is null or the current product has no store id.
                state.value = storeId
                val viewModel: PaywallViewModel? = owner as PaywallViewModel?
                if (viewModel != null) {
                    val activity: ActivityRef = data as ActivityRef
                    val uiState: PaywallUiState? = extra as PaywallUiState?
                    if (uiState != null) {
                        val product: ProductBillingClient? = uiState.product as ProductBillingClient?
                        if (product != null) {
                            val storeID: String? = product.storeID
                            if (storeID != null) {
                                // Reads back the value just written, so it equals storeId; a null
                                // item or product leaves it null and skips the change request.
                                val selectedStoreId: String? = state.value as String?
                                if (selectedStoreId != null) {
                                    // The current product's store id comes first and the newly
                                    // tapped one second.
                                    viewModel.changeSubscription(activity, storeID, selectedStoreId, CarbsOptions)
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val context: Context = input as Context
                val viewPager = ViewPager2(context).apply {
                    id = View.generateViewId()
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    adapter = data as DayPagerAdapter
                    // Swipes are disabled, so pages change only from code.
                    setUserInputEnabled(false)
                    orientation = ViewPager2.ORIENTATION_VERTICAL
                }

                // Both state and extra end up holding the same pager instance.
                state.value = viewPager

                Log.d("ViewPagerNumber", "ViewPager2 Factory executed")

                extra as MutableState<ViewPager2?>
                extra.value = viewPager

                // The listener is attached to each newly created pager, once per run of this
                // factory.
                extra.value?.registerOnPageChangeCallback(owner as VibrationPageListener)
                // Non-null here because extra.value was assigned two lines above.
                return extra.value!!
            }
            2 -> {
                // Afterwards data holds the bookmark item and both state and extra are null.
                state.value = null
                (data as MutableState<Any?>).value = owner as BookmarkItem
                (extra as MutableState<Any?>).value = null
                return Unit
            }
            else -> {
                Log.d("Widget", "onDragStart")

                // state must already hold a Boolean. While it is false, the list's contents are
                // replaced by data and the flag is set to true, so later calls skip the copy. The
                // preference flag below is still set on every call.
                if (!(state.value as Boolean)) {
                    val dates: SnapshotStateList<Any?> = owner as SnapshotStateList<Any?>
                    dates.clear()
                    dates.addAll(data as List<*>)
                    state.value = true
                }
                val progressViewModel = extra as ProgressViewModel?
                if (progressViewModel != null) {
                    progressViewModel.setPreferenceFlag(true)
                }
                return Unit
            }
        }
    }
    /**
     * Fixes kind 1, with the page listener as owner and the adapter as data.
     */
    constructor(owner: VibrationPageListener, data: DayPagerAdapter, state: MutableState<Any?>, extra: MutableState<Any?>) : this(1, state, owner, data, extra)
    /**
     * General form used by PaywallContent with kind 0: owner is the view model, data the activity
     * and extra the UI state.
     */
    constructor(owner: Any?, data: Any?, extra: Any?, state: MutableState<Any?>, kind: Int) : this(kind, state, owner, data, extra)
    /**
     * Fixes kind 2, with the bookmark as owner.
     */
    constructor(owner: BookmarkItem, state: MutableState<Any?>, data: MutableState<Any?>, extra: MutableState<Any?>) : this(2, state, owner, data, extra)
}
