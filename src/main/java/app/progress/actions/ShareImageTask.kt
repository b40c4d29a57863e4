package app.progress.actions

import android.content.Context
import android.net.Uri
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.model.meal.ShareDataParam
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The share-image block that ComposeCallback kind 0 launches on the IO dispatcher: saves the
 * progress card (and, with a progress uri, the background content) through [loadShareImage] and
 * publishes the share data. [completion] is the compiled form's continuation slot (callers pass
 * null); it is not used.
 */
class ShareImageLoader(
    private val progressUri: Uri?,
    private val progressView: GraphicsLayer,
    private val context: Context,
    private val share: ShareDataParam,
    private val mealContent: GraphicsLayer,
    private val params: ComposeParams,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadShareImage(progressUri, progressView, context, share, mealContent, params)
    }
}
