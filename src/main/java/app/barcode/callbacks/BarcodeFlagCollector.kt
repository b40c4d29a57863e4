/*
 * Collects the view model's isBarcodeSelected flow with collectLatest, so a new value cancels any
 * still-running BarcodeSelectionCollector call for the previous one.
 */
package app.barcode.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import kotlinx.coroutines.flow.collectLatest

class BarcodeFlagCollector(
    private val fragment: BarcodeAndDraletoBelderiaFragment,
) {
    suspend operator fun invoke() {
        fragment.barcodeViewModel.isBarcodeSelected.collectLatest(BarcodeSelectionCollector(fragment)::invoke)
    }
}
