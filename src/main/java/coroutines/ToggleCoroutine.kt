/*
 * Records the promo shown date first, then expands the sheet when enabled or hides it otherwise;
 * it must run inside a coroutine.
 */
package coroutines

import androidx.compose.material3.SheetState
import app.promo.FeaturePromoManager

class ToggleCoroutine(private val tracker: FeaturePromoManager,private val enabled: Boolean,private val handler: SheetState) {
    suspend fun run(){
        tracker.updatePromoShownDate()
        if (enabled) handler.expand() else handler.hide()
    }
}
