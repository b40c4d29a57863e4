/*
 * Provides a one-argument callback for the subscription fragment that switches on kind and casts
 * the argument to the type that branch expects (View, DailyRecord or Boolean), so a wrong type
 * throws. Kind 0 handles a click, kind 1 completes the range load started by the action, and other
 * kinds set up the cancel flow.
 */
package app.paywall3

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.liveData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.SubscriptionExpiredAndCancelFragment
import app.coroutines.observeLiveData
import app.notifications4.setOptionalGroupVisible

class SubscriptionFragmentCallback(val fragment: SubscriptionExpiredAndCancelFragment, val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as View

                if (fragment.isExpiredOrCancelFlow) {
                    fragment.viewModel.loadProducts()
                    val viewModel = fragment.viewModel
                    // The liveData builder computes the expiry date only once observed, on the
                    // view model's context, and passes it to observer kind 0.
                    liveData(viewModel.coroutineContext) {
                        val result = viewModel.getFormattedExpiryDate()
                        emit(result)
                    }.observeLiveData(fragment.viewLifecycleOwner, SubscriptionFragmentObserver(fragment, 0))
                } else {
                    fragment.activity?.finish()
                }
            }

            1 -> {
                val it = p1 as DailyRecord
                fragment.setOptionalGroupVisible(false)
                // When the source argument is false the activity closes; otherwise the menu screen
                // opens.
                if (!fragment.sourceArgument.value) {
                    fragment.activity?.finish()
                } else {
                    fragment.startActivity(Intent(fragment.requireContext(), MenuActivity::class.java))
                }
            }

            else -> {
                val it = p1 as Boolean
                Log.d(
                    "QonversionProductsAfter",
                    (fragment.viewModel.productsLiveData.value as ArrayList<*>).toString(),
                )
                // The guard flag keeps listener and view setup to one run per fragment, however
                // often this callback fires.
                if (fragment.isCancelFlowShown) return Unit
                fragment.isCancelFlowShown = true
                fragment.setupListeners()
                fragment.setupViews()
            }
        }
        return Unit
    }
}
