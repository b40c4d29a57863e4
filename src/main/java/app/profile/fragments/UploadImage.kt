/*
 * Uploads an image with a caption like sendImageUpload, but emits the result into the caller's
 * LiveData scope and reports errors through changeStateFailure instead of posting to searchQuery.
 */
package app.profile.fragments

import android.net.Uri
import androidx.lifecycle.LiveDataScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun ProfileSettingsViewModel.uploadImage(
    scope: LiveDataScope<Any?>,
    imageUri: Uri,
    caption: String,
) {

    when (val response = sessionRepository.uploadImage(imageUri, caption)) {

        is Response.Success -> {
            println("Sucesssss")
            scope.emit(response.data)
        }

        is Response.Error -> {
            println("${response.errorMessage}")
            changeStateFailure(response.failure)
        }
    }
}
