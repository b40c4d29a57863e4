/*
 * Waits 300 ms, then shows a BelderiaInfoDialog with an empty argument bundle on the parent
 * fragment manager, but only if the fragment is still resumed.
 */
package app.barcode.callbacks

import android.os.Bundle
import app.notifications4.isFragmentResumed
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import kotlinx.coroutines.delay

internal suspend fun showBelderiaDialogLambda(fragment: BarcodeAndDraletoBelderiaFragment) {
    delay(300)

    if (fragment.isFragmentResumed()){

        val dialog = BelderiaInfoDialog()
        val bundle = Bundle()
        dialog.arguments = bundle
        dialog.show(fragment.parentFragmentManager,"")
    }
}
