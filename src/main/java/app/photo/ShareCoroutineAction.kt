/*
 * Hands a captured image URI to ShareHelper.shareToInstagramStory as the story background;
 * failures show a negative snackbar through ShareCallbackAction mode 2, and success goes to
 * DialogDismissCallback(9).
 */
package app.photo

import app.format.ToastController
import app.paywall3.DialogDismissCallback

suspend fun shareCoroutineAction(
    view: android.view.View,
    activity: android.app.Activity,
    uri: android.net.Uri,
    messenger: ToastController,
    context: android.content.Context
) {
    app.share.ShareHelper.shareToInstagramStory(
        view = view,
        activity = activity,
        backgroundUri = uri,
        onError = ShareCallbackAction(messenger, context, 2),
        onSuccess = DialogDismissCallback(9)
    )
}
