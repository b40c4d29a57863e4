/*
 * Collects the view model's messageEvents into a DialogActionHandler built with code 4, suspending
 * for as long as collection runs.
 */
package app.barcode.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

class CollectMessageEventsLambda(private val fragment: BarcodeAndDraletoBelderiaFragment) {
    suspend operator fun invoke() {
        fragment.mealViewModel.messageEvents.collect(DialogActionHandler(fragment, 4))
    }
}
