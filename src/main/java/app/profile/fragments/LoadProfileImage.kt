/*
 * Resolves the profile picture, logs it and posts it to searchQuery.
 */
package app.profile.fragments

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

suspend fun ProfileSettingsViewModel.loadProfileImage() {
    // Success data must be a String or the cast throws; an error posts an empty string.
    val firebaseData = when (val response = settingsRepository.resolveProfilePicture()) {
        is Response.Success<*> -> response.data as String
        is Response.Error -> ""
    }
    println("profileimage $firebaseData")
    searchQuery.postValue(firebaseData)
}
