package app.eltelix

import android.content.Context
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.itemlist.ExternalLinkAction
import app.ui.itemlist.WhatsNewImageDetail
import app.ui.itemlist.WhatsNewUiState
import app.ui.itemlist.WhatsNewViewModel
import app.ui.itemlist.renderReleaseList

/**
 * The What's new screen inside its shared transition layout (renderScreen calls it in this form; [ScreenLambda]'s
 * kind 3 is its compiled form): the release list, whose header goes back through [navigationLambda] and opens the
 * app's store page ([ExternalLinkAction] kind 0) to update, and whose tapped image is kept in [selectedImage].
 * Guess: the header's back and update actions are renderReleaseList's onSubmitFeatureRequest and
 * onRequestFeatureDismiss, the order WhatsNewHeader takes them in; the image's full-size view is not drawn here.
 */
@Composable
fun ScreenLambda(
    sharedTransitionScope: SharedTransitionScope,
    viewModel: WhatsNewViewModel,
    navigationLambda: () -> Any?,
    state: WhatsNewUiState,
    context: Context,
    selectedImage: MutableState<WhatsNewImageDetail?>,
) {
    renderReleaseList(
        state = state,
        onEvent = viewModel::onAction,
        onRequestFeatureDismiss = { ExternalLinkAction(context, kind = 0).invoke() },
        onSubmitFeatureRequest = { navigationLambda() },
        sharedTransitionScope = sharedTransitionScope,
        selectedImageKey = selectedImage.value?.transitionKey,
        onImageSelected = { transitionKey, imageUrl, aspectRatio ->
            selectedImage.value = WhatsNewImageDetail(transitionKey, imageUrl, aspectRatio)
        },
    )
}
