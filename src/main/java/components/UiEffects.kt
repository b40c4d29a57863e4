package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.feed3.AddedSugarsProperty
import app.permission.HapticVibrator
import app.permission.TextStyle2
import app.social.comments.CommentsEvent

/**
 * The social feed screen's one-off UI effects (app.feed3.SocialFeedScreenKt): haptics through the
 * app's [HapticVibrator], which stays silent while the user has turned phone vibration off.
 */
class UiEffects(private val vibrator: HapticVibrator) {

    /** A light tap, when the feed scrolls back to its top. Guess: [TextStyle2.Light], the app's light tap. */
    fun performHapticFeedback() = vibrator.playEffect(TextStyle2.Light)

    /**
     * An event of the comment sheet the feed hosts, handled as the other hosts of that sheet handle
     * it ([AddedSugarsProperty]: the success pattern once a comment reached the server).
     */
    suspend fun handle(event: CommentsEvent) = AddedSugarsProperty(vibrator, 2).emit(event)
}

/** The screen's [UiEffects], kept for as long as the context stays the same. */
@Composable
fun rememberUiEffects(): UiEffects {
    val context = LocalContext.current
    return remember(context) { UiEffects(HapticVibrator(context)) }
}
