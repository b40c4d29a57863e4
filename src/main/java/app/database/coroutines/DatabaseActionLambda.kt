/*
 * Turns a chosen option for a scanned barcode into an action on a DatabaseFragment. The fragment,
 * barcode and integer action are fixed at construction, and invoke reads them each time it runs.
 * Most options store the barcode as the open barcode and start a lookup. Other options hand the
 * barcode to a photo-scan activity or open a report dialog, first storing it as the pending
 * barcode for later use.
 */
package app.database.coroutines

import android.content.Intent
import app.billing.flow.OpenBarcodeState
import app.measurement.ComponentFactory
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.ScanFoodWithPhotoActivity

/**
 * The fragment must be attached when invoke runs, because the photo branches call requireContext,
 * which throws IllegalStateException otherwise.
 */
class DatabaseActionLambda(
    private val action: Int,
    private val fragment: DatabaseFragment,
    private val barcode: String
) : () -> Unit {

    // The action index selects which barcode handling runs.
    override fun invoke() {
        when (action) {

            0 -> {
                // Actions 0, 1 and 5 run the same two calls, and the open barcode is set before
                // the lookup starts.
                fragment.databaseViewModel.setOpenBarcode(OpenBarcodeState(barcode))
                fragment.databaseViewModel.lookupBarcode(barcode)
            }

            1 -> {
                fragment.databaseViewModel.setOpenBarcode(OpenBarcodeState(barcode))
                fragment.databaseViewModel.lookupBarcode(barcode)
            }

            2 -> {
                val intent = Intent(
                    fragment.requireContext(),
                    ScanFoodWithPhotoActivity::class.java
                )
                // The pending barcode is stored before the camera is launched, so it is already
                // set when the activity returns its result.
                intent.putExtra("SCANNED_BARCODE", barcode)
                fragment.databaseViewModel.setPendingBarcode(barcode)
                fragment.cameraLauncher.launch(intent)
                // The `?.` skips this event when the analytics manager is null. The same holds for
                // every other analytics call here.
                fragment.draletoAnalyticManager?.logTapOptionBarcodeNotFound("photo", barcode)
            }

            3 -> {
                // Actions 3 and 7 do the same work, but 3 logs the "search" tap before the lookup
                // and 7 logs it after.
                fragment.draletoAnalyticManager?.logTapOptionBarcodeNotFound("search", barcode)

                fragment.databaseViewModel.setOpenBarcode(OpenBarcodeState(barcode))
                fragment.databaseViewModel.lookupBarcode(barcode)
            }

            4 -> {
                // Only this action looks up the barcode without setting it as the open barcode.
                fragment.databaseViewModel.lookupBarcode(barcode)

            }

            5 -> {
                fragment.databaseViewModel.setOpenBarcode(OpenBarcodeState(barcode))
                fragment.databaseViewModel.lookupBarcode(barcode)
            }

            6 -> {
                fragment.databaseViewModel.setPendingBarcode(barcode)
                val dialog = ComponentFactory.newReportDialog(
                    barcode = barcode
                )
                // The dialog is shown with an empty tag on the parent fragment manager.
                dialog.show(fragment.parentFragmentManager, "")
            }

            7 -> {
                fragment.databaseViewModel.setOpenBarcode(OpenBarcodeState(barcode))
                fragment.databaseViewModel.lookupBarcode(barcode)
                fragment.draletoAnalyticManager?.logTapOptionBarcodeNotFound("search", barcode)
            }

            else -> {
                // Any action outside 0–7, negatives included, runs the photo-scan path, logging
                // the tap before launching.
                fragment.draletoAnalyticManager?.logTapOptionBarcodeNotFound("photo", barcode)

                val intent = Intent(
                    fragment.requireContext(),
                    ScanFoodWithPhotoActivity::class.java
                )
                intent.putExtra("SCANNED_BARCODE", barcode)
                fragment.databaseViewModel.setPendingBarcode(barcode)
                fragment.cameraLauncher.launch(intent)
            }
        }
    }
}
