package app.photo

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import app.format.ToastController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The Instagram-story share block that RecipeDetailActions launches in the caller's scope: runs
 * [shareCoroutineAction] with the captured view, activity, image uri, messenger and context.
 * [completion] is the compiled form's continuation slot (callers pass null); it is not used.
 */
class ShareCoroutineAction(
    private val view: View,
    private val activity: Activity,
    private val uri: Uri,
    private val messenger: ToastController,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        shareCoroutineAction(view, activity, uri, messenger, context)
    }
}
