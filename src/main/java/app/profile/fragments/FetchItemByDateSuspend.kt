/*
 * Fetches an item by query from foodRepository and posts it to errorMessage.
 */
package app.profile.fragments

import java.util.Date

suspend fun ProfileSettingsViewModel.fetchItemByDateSuspend(query: String, date: Date) {
    val profileData = foodRepository.fetchItem(query);
    errorMessage.postValue(profileData);
}
