/*
 * Collects the view model's scanEvents into a DialogActionHandler built with code 1, suspending
 * while collection runs.
 */
package app.barcode.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

class CollectScanEventsLambda(private val fragment: BarcodeAndDraletoBelderiaFragment) {
    suspend operator fun invoke() {
        fragment.mealViewModel.scanEvents.collect(DialogActionHandler(fragment, 1))
    }
}
