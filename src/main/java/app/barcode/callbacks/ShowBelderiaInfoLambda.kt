/*
 * After a 300 ms wait, and only if the fragment is still resumed, clears the stored flag for
 * showing Belderia info and shows the info dialog; if the fragment is not resumed, the flag stays
 * set.
 */
package app.barcode.callbacks

import android.os.Bundle
import android.util.Log
import app.notifications4.isFragmentResumed
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import kotlinx.coroutines.delay

internal suspend fun showBelderiaInfoLambda(fragment: BarcodeAndDraletoBelderiaFragment) {
    delay(300)
    Log.d("BelderiaShow","info before")
    if (fragment.isFragmentResumed()){
        Log.d("BelderiaShow","info after")
        val preferencesStorage = fragment.sharedPreferences
        val editor = preferencesStorage.prefs.edit()
        editor.putBoolean("ARGS_HAVE_TO_SHOW_BELDERIA_INFO", false)
        // apply changes the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply()


        val dialog = BelderiaInfoDialog()
        val bundle = Bundle()

        dialog.arguments = bundle
        dialog.show(fragment.parentFragmentManager,"")
    }
}
