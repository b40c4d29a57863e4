package app.progress.actions

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.notifications4.saveBitmapToGallery
import app.share.ShareHelper
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The "more" share that ShareAction kind 0 launches on the IO dispatcher: saves the captured
 * [graphicsLayer] and offers it through the system share sheet (ShareHelper.shareImage), then clears
 * the premium loading that ShareAction set. [shareContent] is the screen's share list (not read
 * here); [completion] is the compiled form's continuation slot (callers pass null), not used.
 */
class MoreShareTask(
    private val shareContent: SnapshotStateList<*>,
    private val context: Context,
    private val composeParams: ComposeParams,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val graphicsLayer: GraphicsLayer
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
        val uri = saveBitmapToGallery(context, bitmap)
        val shareViewModel = composeParams.shareViewModel
        if (uri != null) {
            ShareHelper.shareImage(context, uri, null) {
                shareViewModel?.errorFlow?.value = context.getString(R.string.error_general)
            }
        }
        shareViewModel?.setPremiumLoading(false)
    }
}
