/*
 * Posts the string to isEnabledLiveData, which LiveData allows from any thread.
 */
package app.notifications

internal suspend fun postValue(owner: NotificationsViewModel, it: String) {
    owner.isEnabledLiveData.postValue(it)
}
