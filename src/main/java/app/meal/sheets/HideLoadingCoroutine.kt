/*
 * After a one-second delay, hides the feedback sheet's footer and sets the activity-shared
 * hide-loading flag.
 */
package app.meal.sheets

import app.notifications4.setVisibleOrGone
import kotlinx.coroutines.delay

internal suspend fun hideLoading(fragment: FeedbackDialogFragment) {
    delay(1000)
    with(fragment.binding!!) {
        footerContainer.setVisibleOrGone(false)
        fragment.screenViewModel.hideLoadingFlag.value = true
    }
}
