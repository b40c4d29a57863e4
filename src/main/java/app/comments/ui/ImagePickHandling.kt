package app.comments.ui

import android.content.Context
import android.net.Uri

/**
 * [handlePickedImage] in the form ImagePickResultHandler calls it: the picked [uri] goes to
 * [onImagePicked] as a Uri, then the composer is focused. [isTemp] is the branch that takes a
 * persistable read permission (the activity-result picker, as CommentsScreen's second launcher).
 */
internal fun handleImagePicked(
    onImagePicked: (Uri) -> Unit,
    onComposerTap: () -> Unit,
    context: Context,
    uri: Uri,
    isTemp: Boolean,
) = handlePickedImage({ onImagePicked(uri) }, onComposerTap, context, uri, isTemp)
