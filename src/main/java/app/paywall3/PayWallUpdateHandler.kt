/*
 * Serves as a one-argument callback for the paywall fragment. Selector 0 takes a Boolean
 * plan-fetch result and, on its first call only, either builds the views and hides the error
 * layout or shows that layout. Any other selector takes a String code, hands it to the adapter and
 * submits.
 */
package app.paywall3

import android.util.Log
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFragment

class PayWallUpdateHandler(
    private val fragment: PayWallFragment,
    private val selector: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (selector) {
            0 -> {
                val fetchPlans = p1 as Boolean
                val fragment = fragment

                Log.d("QonversionProductsAfter", fragment.viewModel.productListLiveData.value.toString())

                // The autoScrollStarted flag lets selector 0 act once per fragment; later calls
                // return right away.
                if (fragment.autoScrollStarted) return Unit
                fragment.autoScrollStarted = true

                if (fetchPlans) {
                    fragment.setupViews()

                    fragment.binding?.apply {
                        layoutErrorSimple.root.setVisibleOrGone(false)
                    }
                } else {
                    fragment.binding?.apply {
                        layoutErrorSimple.root.setVisibleOrGone(true)
                    }
                }

            }
            else -> {
                val it = p1 as String
                fragment.paywallAdapter.setCode(it)
                fragment.paywallAdapter.submit()
            }
        }
        return Unit
    }
}
