/*
 * Collects the view model's actionEvents into a DialogActionHandler built with code 6, suspending
 * while collection runs.
 */
package app.barcode.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

class CollectActionEventsLambda(private val fragment: BarcodeAndDraletoBelderiaFragment) {
    suspend operator fun invoke() {
        fragment.mealViewModel.actionEvents.collect(DialogActionHandler(fragment, 6))
    }
}
