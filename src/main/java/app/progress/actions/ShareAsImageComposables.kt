@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.model.meal.MealItem2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.ShareCardStyle

/**
 * The share-as-image composables of ShareComposablesKt in their compiled form (an explicit
 * [Composer] and changed flags), as the share screen's lambdas (ShareImageBoxLambda) call them.
 */
object ShareAsImageComposables {
    /** [app.progress.actions.shareCaptureContent]: the capture preview with its share buttons. */
    @JvmStatic
    fun shareCaptureContent(
        user: User?,
        imageUri: Uri?,
        graphicsBackground: GraphicsLayer,
        graphicsLayerCard: GraphicsLayer,
        graphicsLayer: GraphicsLayer,
        shareContent: MealItem2?,
        item: View?,
        cardView: View?,
        cardStyle: ShareCardStyle?,
        composeParams: ComposeParams,
        modifier: Modifier,
        licence: Boolean,
        selectedBitmap: Bitmap?,
        composer: Composer,
        changed: Int,
    ) {
        (@Composable {
            app.progress.actions.shareCaptureContent(
                user, imageUri, graphicsBackground, graphicsLayerCard, graphicsLayer, shareContent,
                item, cardView, cardStyle, composeParams, modifier, licence, selectedBitmap,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
