package app.compose.actions

import android.net.Uri
import app.belravo.BelraVoViewModel

/**
 * The scan screen's picked or taken photo as ComposeParamsAction (kinds 9 and up) hands it on: a
 * posted Uri is uploaded as the package photo ([BelraVoViewModel.uploadImage], as savePhoto does
 * for a camera photo). Without a view model nothing happens.
 */
class PackagePhotoSink(private val viewModel: BelraVoViewModel?) {
    fun post(uri: Uri) {
        viewModel?.uploadImage(uri)
    }
}

/** The package photo's sink of this scan screen's view model (ComposeParams may hold none). */
val BelraVoViewModel?.imageUri: PackagePhotoSink
    get() = PackagePhotoSink(this)
