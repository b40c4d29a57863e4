/*
 * A click callback that picks a share option by kind, logs it to Firebase Analytics, and then
 * launches the matching ShareDispatcher call in coroutineScope with shareData. The logging call
 * runs synchronously before the launch, so it happens even if the share coroutine later fails or
 * never starts.
 */
package app.feed3

import app.location.permission.ShareDispatcher
import app.location.permission.ShareTarget
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareTargetClickAction(
    private val coroutineScope: CoroutineScope,
    private val analytics: FirebaseAnalytics,
    private val shareDispatcher: ShareDispatcher,
    private val shareData: ShareTarget,
    // Selects which share target this click handler logs and launches.
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                logShareOptionSelected(analytics, ShareTargetType.Whatsapp)
                // launch returns at once, so invoke does not wait for the share to finish.
                coroutineScope.launch { shareDispatcher.shareToWhatsapp(shareData) }
            }

            1 -> {
                logShareOptionSelected(analytics, ShareTargetType.IgStory)
                coroutineScope.launch { shareDispatcher.shareToInstagramStory(shareData) }
            }

            2 -> {
                logShareOptionSelected(analytics, ShareTargetType.IgMessage)
                coroutineScope.launch { shareDispatcher.shareToInstagramMessage(shareData) }
            }

            3 -> {
                logShareOptionSelected(analytics, ShareTargetType.More)
                coroutineScope.launch { shareDispatcher.shareMore(shareData) }
            }

            else -> {
                // Every kind other than 0 to 3 falls through to the iMessage share.
                logShareOptionSelected(analytics, ShareTargetType.IMessage)
                coroutineScope.launch { shareDispatcher.shareToIMessage(shareData) }
            }
        }
    }
}
