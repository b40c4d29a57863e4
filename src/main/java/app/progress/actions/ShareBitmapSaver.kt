/*
 * Renders the progress graphics layer to a bitmap and saves it to the gallery. The share data, now
 * carrying the saved uri, is then passed to the share view model's second share option.
 */
package app.progress.actions

import android.content.Context
import app.model.meal.ShareDataParam
import app.notifications4.saveBitmapToGallery
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

internal suspend fun saveShareBitmap(
    progressView: GraphicsLayer,
    context: Context,
    share: ShareDataParam,
    params: ComposeParams
) {
    val bitmap = progressView.toImageBitmap().asAndroidBitmap()
    // If shareViewModel is null, the uri is still stored on the share object but nothing is
    // published.
    share.uri = saveBitmapToGallery(context, bitmap)
    params.shareViewModel?.setSecondShareOption(share)
}
