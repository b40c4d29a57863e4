package coroutines

import S0.b3
import app.promo.FeaturePromoManager

class ToggleCoroutine(private val tracker: FeaturePromoManager,private val enabled: Boolean,private val handler: b3) {
    suspend fun run(){
        // The promo date is updated before either branch, so it is recorded whether enabled or
        // not.
        tracker.updatePromoShownDate()
        if (enabled) handler.b() else handler.c()
    }
}
