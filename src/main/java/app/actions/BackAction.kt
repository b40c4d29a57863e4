package app.actions

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * The failure listener of a barcode scan (BarcodeImageAnalyzer): the frame is closed by the
 * complete listener whatever happens, so a failed scan is only logged. [kind] names the call site.
 * Guess: nothing is shown to the user.
 */
class BackAction(private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("BarcodeImageAnalyzer", "barcode scan failed", e)
    }
}
