package app.common

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import app.feed3.ShareTargetType
import app.feed3.logShareOptionSelected
import app.location.permission.ShareDispatcher
import app.location.permission.ShareTarget
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A click callback of the comments' share sheet (PostCommentsContent mode 1) picked by [kind]:
 * 19 is the search button ([first] the sheet's CoroutineScope, [second] the default sheet, [third]
 * the sheet mode state): the default sheet is hidden and the mode set to
 * [ShareTargetType.Search], as FeedShareUiKt's onSearchClick switches sheets by mode. Guess: the
 * hide runs first because the call captures the scope and that sheet. 20 is copy link ([first]
 * FirebaseAnalytics, [second] the ShareDispatcher, [third] the ShareTarget): the option is logged
 * and the share text copied, as FeedShareUiKt's onCopyLinkClick. Other kinds do nothing.
 */
class CallbackLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            19 -> {
                val sheet = second as SheetState
                val sheetMode = third as MutableState<Any?>
                (first as CoroutineScope).launch {
                    sheet.hide()
                    sheetMode.value = ShareTargetType.Search
                }
            }
            20 -> {
                logShareOptionSelected(first as FirebaseAnalytics, ShareTargetType.CopyLink)
                (second as ShareDispatcher).shareTarget(third as ShareTarget)
            }
            else -> Unit
        }
    }
}
