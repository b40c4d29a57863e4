/*
 * Wraps resultEvents in a BarcodeFlow, then collects it into a DialogActionHandler with code 2.
 * flowWithLifecycle on the fragment's own lifecycle stops collection below STARTED and restarts it
 * on return.
 */
package app.barcode.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

class CollectResultEventsWithLifecycle(private val fragment: BarcodeAndDraletoBelderiaFragment) {
    suspend operator fun invoke() {
        val flow = BarcodeFlow(1, fragment.mealViewModel.resultEvents, fragment)
        flow.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED).collect(DialogActionHandler(fragment, 2))
    }
}
