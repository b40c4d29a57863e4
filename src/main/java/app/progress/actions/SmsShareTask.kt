package app.progress.actions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.notifications4.saveBitmapToGallery
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The SMS share that ShareAction kind 1 launches on the IO dispatcher: saves the captured
 * [graphicsLayer] and sends it to the default SMS app, then clears the premium loading that
 * ShareAction set. [shareContent] is the screen's share list (not read here); [completion] is the
 * compiled form's continuation slot (callers pass null), not used.
 */
class SmsShareTask(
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
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Without a default SMS app the intent stays a plain send, which the system resolves.
                Telephony.Sms.getDefaultSmsPackage(context)?.let { setPackage(it) }
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e("ShareSms", "No app handles the SMS share", e)
                shareViewModel?.errorFlow?.value = context.getString(R.string.error_general)
            }
        }
        shareViewModel?.setPremiumLoading(false)
    }
}
