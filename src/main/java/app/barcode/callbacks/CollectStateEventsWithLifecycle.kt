/*
 * Collects stateEvents only while the fragment's view lifecycle is at least STARTED. Each value
 * passes through a ViewStateGate that wraps a DialogActionHandler with code 7.
 */
package app.barcode.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

class CollectStateEventsWithLifecycle(private val fragment: BarcodeAndDraletoBelderiaFragment) {
    suspend operator fun invoke() {
        fragment.mealViewModel.stateEvents.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect(ViewStateGate(DialogActionHandler(fragment, 7), fragment, 2))
    }
}
