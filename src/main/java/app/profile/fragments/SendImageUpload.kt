/*
 * Uploads an image with a caption; on success it stops the loading flag and posts the returned
 * data to searchQuery.
 */
package app.profile.fragments

import android.net.Uri
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun ProfileSettingsViewModel.sendImageUpload(imageUri: Uri, caption: String) {

    when (val response = sessionRepository.uploadImage(imageUri, caption)) {

        is Response.Success -> {
            println("Sucesssssssss ${response.data}")

            isLoading.postValue(false)
            searchQuery.postValue(response.data)
        }

        is Response.Error -> {
            // On error only the message is printed, leaving isLoading and searchQuery unchanged.
            println("${response.errorMessage}")

        }
    }
}
