/*
 * Collects the view model's promptEvents into a DialogActionHandler built with code 3, suspending
 * while collection runs.
 */
package app.barcode.callbacks

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

class CollectPromptEventsLambda(private val fragment: BarcodeAndDraletoBelderiaFragment) {
    suspend operator fun invoke() {
        fragment.mealViewModel.promptEvents.collect(DialogActionHandler(fragment, 3))
    }
}
