/*
 * Initializes BillingRepository's billing client from a suspend call, passing the paywall
 * activity's application context, not the activity itself.
 */
package app.paywall3

import app.sync3.BillingRepository
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity

class AppInitCoroutine(
    private val activity: PayWallActivity
) {

    suspend fun initBilling() {

        BillingRepository.initializeBillingClient(
            activity.applicationContext
        )
    }
}
