/*
 * Sends a failed food photo's file name, download URL and the user's phone number to the feedback
 * repository.
 */
package app.database.coroutines

suspend fun SendStringsRequest(vm: DatabaseViewModel,
                               currentFileName: String, downloadUrl: String, phone: String) {
    vm.premiumCoroutine.feedbackRepository.reportFoodPhotoFailure(
        currentFileName = currentFileName,
        downloadUrl = downloadUrl,
        userPhoneNumber = phone
    )
}
