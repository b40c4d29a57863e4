/*
 * Passes the status flow through the kind 0 source gate, then hands each value to
 * barcodeSelectionLambda; collectLatest cancels the previous call.
 */
package app.barcode.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import kotlinx.coroutines.flow.collectLatest

class BarcodeInitialCollector(
    private val fragment: BarcodeAndDraletoBelderiaFragment,
) {
    suspend operator fun invoke() {
        BarcodeFlow(0, fragment.barcodeViewModel.statusFlow, fragment)
            .collectLatest { barcodeSelectionLambda(it as Boolean?, fragment) }
    }
}
