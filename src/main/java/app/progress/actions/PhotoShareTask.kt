/*
 * Decodes a picked image Uri into a bitmap, saves it again through bitmapToUri and emits it as a
 * "photo" background event on the share view model. It runs as a suspend function that takes a
 * scope.
 */
package app.progress.actions

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import imaging.BitmapUtils
import app.model.meal.BackgroundUriData
import app.utils.bitmapToUri
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PhotoShareTask(
    private val stateUiLiveData: MutableState<BackgroundUriData?>?,
    private val uri: Uri,
    private val context: Context,
    private val params: ComposeParams
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Short pause when a background is already set
        if (stateUiLiveData?.value != null) {
            // A null state holder counts as having no background, so there is no pause in that
            // case.
            delay(250)
        }

        // If params.shareViewModel is null, nothing is emitted, though the image is still decoded
        // and converted.
        BitmapUtils.decodeUri(context, uri).let  { decodedBitmap ->
            params.shareViewModel?.emitEvent(
                BackgroundUriData(bitmapToUri(context, decodedBitmap), "photo")
            )
        }

    }

}
