/*
 * Reacts to each barcode-selected value: null is ignored and leaves the scan result alone, while
 * any other value clears it.
 */
package app.barcode.callbacks

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

class BarcodeSelectionCollector(
    private val fragment: BarcodeAndDraletoBelderiaFragment,
) {
    suspend operator fun invoke(value: Boolean?) {
        Log.d("SquareViewComposable", "isBarcodeSelected 2 -> $value")
        if (value == null) {
            return
        }
        fragment.barcodeViewModel.scanResult.value = null
        when (value) {
            true -> {
                // True reopens the tab stored in preferences, defaulting to the barcode tab when
                // the key is absent; false only clears.
                if (fragment.sharedPreferences.prefs.getBoolean("ARGS_IS_BARCODE_SELECTED", true)) {
                    fragment.selectBarcodeTab()
                } else {
                    fragment.selectBelderiaTab()
                }
            }
            false -> Unit
        }
    }
}
