package app.barcode.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import kotlinx.coroutines.flow.FlowCollector

// Forwards values only while the fragment's source matches the meal view model's current source.
class ViewStateGate(
    private val downstream: FlowCollector<Boolean>,
    private val fragment: BarcodeAndDraletoBelderiaFragment,
    val kind: Int,
) : FlowCollector<Boolean> {
    /**
     * Values that arrive while the fragment's source differs from the view model's current source
     * are dropped, not queued, so a later source switch never replays them.
     */
    override suspend fun emit(value: Boolean) {
        if (fragment.barcodeSource == fragment.mealViewModel.fragmentSource) {
            downstream.emit(value)
        } else {
            return
        }
    }
}
