/*
 * Forwards user id and token to the billing API, discarding the result.
 */
package app.profile.fragments

suspend fun ProfileSettingsViewModel.updateSettings(userId: String, token: String) {
    billingManager.api.updateSettings(userId, token)
}
