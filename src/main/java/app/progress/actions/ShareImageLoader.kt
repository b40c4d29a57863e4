package app.progress.actions

import android.content.Context
import android.net.Uri
import app.model.meal.ShareDataParam
import app.notifications4.saveBitmapToGallery
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * Without a progress uri only the progress view is exported; otherwise the
 * meal content is exported as well before the share data is published.
 */
internal suspend fun loadShareImage(
    progressUri: Uri?,
    progressView: GraphicsLayer,
    context: Context,
    share: ShareDataParam,
    mealContent: GraphicsLayer,
    params: ComposeParams
) {
    // A null progress uri means only one image is written; otherwise two gallery images are saved,
    // in this order.
    if (progressUri == null){
        share.uri = saveBitmapToGallery(
            context,
            progressView.toImageBitmap().asAndroidBitmap())
    }else{
        val progressImageUri = saveBitmapToGallery(
            context,
            progressView.toImageBitmap().asAndroidBitmap())
        val contentImageUri = saveBitmapToGallery(
            context,
            mealContent.toImageBitmap().asAndroidBitmap())
        // The progress image goes to uri and the meal content to uriContent; swapping them would
        // swap the shared images.
        share.uri = progressImageUri
        share.uriContent = contentImageUri
    }

    // Nothing is published when the share view model is absent, though images are still saved.
    params.shareViewModel?.thirdOptionFlow?.value = share
}
