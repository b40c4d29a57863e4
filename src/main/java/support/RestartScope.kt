@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package support

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.compose2.CommunityNavigationHost
import app.ui.compose2.ImageCropDialog
import feed.FeedCallbacks

/**
 * The restart block of UiHelpersKt's ImageCropDialog (kind 7: [first] onDismiss, [second] onImageCropped, [third] the
 * image) and CommunityNavigationHost (kind 11: [first] the modifier, [second] goBack, [third] onEvent): recomposes the
 * composable with the arguments it was last called with, forcing the changed bit (changed or 1) as compiled Compose
 * restart scopes do.
 */
class RestartScope(
    val changed: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            7 -> ImageCropDialog(
                first as () -> Unit, second as (Any?) -> Unit, third as Uri, composer, updateChangedFlags(changed or 1)
            )
            11 -> CommunityNavigationHost(
                first as Modifier?, second as () -> Unit, third as FeedCallbacks?, composer, updateChangedFlags(changed or 1)
            )
            else -> throw IllegalArgumentException("No restart block of kind $kind")
        }
    }
}
