/*
 * Receives a picked image from one of the picker launchers and forwards its Uri to
 * handleImagePicked, together with the composer callbacks and the context. Empty results stop
 * early: a null Uri, a result code other than RESULT_OK, or an intent without data ends invoke
 * without any call.
 */
package app.comments.ui

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult

class ImagePickResultHandler(
    private val onComposerImageSelected: (Uri) -> Unit,
    private val onComposerTap: () -> Unit,
    private val context: Context,
    private val selector: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // 0 handles a photo picker Uri, the others handle an activity result holding the picked image
        when (selector) {
            // A cancelled photo picker delivers null, and the elvis return drops it.
            0 -> { val uri = it as Uri? ?: return; handleImagePicked(onComposerImageSelected, onComposerTap, context, uri, isTemp = false) }
            // Only selector 1 passes isTemp = true, while selector 0 and every other value pass
            // false.
            1 -> { val result = it as ActivityResult; if (result.resultCode != android.app.Activity.RESULT_OK) return; val uri = result.data?.data ?: return; handleImagePicked(onComposerImageSelected, onComposerTap, context, uri, isTemp = true) }
            else -> { val result = it as ActivityResult; if (result.resultCode != android.app.Activity.RESULT_OK) return; val uri = result.data?.data ?: return; handleImagePicked(onComposerImageSelected, onComposerTap, context, uri, isTemp = false) }
        }
    }
}
