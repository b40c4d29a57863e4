/*
 * Collects the view model's alertEvents into a DialogActionHandler built with code 5, suspending
 * while collection runs.
 */
package app.barcode.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

class CollectAlertEventsLambda(private val fragment: BarcodeAndDraletoBelderiaFragment) {
    suspend operator fun invoke() {
        fragment.mealViewModel.alertEvents.collect(DialogActionHandler(fragment, 5))
    }
}
