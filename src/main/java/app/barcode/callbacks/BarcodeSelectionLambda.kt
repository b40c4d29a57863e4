/*
 * Applies a barcode-or-Belderia toggle to the camera fragment: it stores the flag, re-runs camera
 * setup only when permission is held, refreshes tint colours and then swaps the mode UI.
 */
package app.barcode.callbacks

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment

internal suspend fun barcodeSelectionLambda(isBarcodeSelected: Boolean?, fragment: BarcodeAndDraletoBelderiaFragment) {
    Log.d("SquareViewComposable","isBarcodeSelected 2 -> $isBarcodeSelected")
    // A null selection falls into the empty else branch, so the fragment is left unchanged.
    when(isBarcodeSelected){
        true ->{
            fragment.isBarcodeSelected = true
            if (fragment.hasCameraPermission()) fragment.setupCamera(false, false)
            fragment.updateTintColors()
            // True switches to the Belderia mode UI, not the barcode one.
            fragment.setBelderiaModeUi()
        }

        false ->{
            fragment.isBarcodeSelected = false
            if (fragment.hasCameraPermission()) fragment.setupCamera(false, false)
            fragment.updateTintColors()
            fragment.setBarcodeModeUi()

        }

        else -> {

        }
    }
}
