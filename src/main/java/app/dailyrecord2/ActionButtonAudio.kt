package app.dailyrecord2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The state that AuthRepository2 keeps under the button's name (beside the [ActionButton]
 * composable of the same package): the URL of the last Tallaria audio file it uploaded.
 */
object ActionButton {
    /** The last uploaded audio file's URL, null until an upload returned one (guess: no reader in the tree yet). */
    var lastAudioUrl: String? = null

    /**
     * The last input text kept for Tallaria's voice log, which the log-item sheet hands on as the
     * voice log's last argument (LogItemBottomSheetLazyValues); null until one is kept (guess: no
     * writer in the tree yet).
     */
    var lastInputText: String? = null

    /**
     * The [ActionButton] composable in its compiled form (AnimatedContentRenderer's list button):
     * a set bit n of [defaults] leaves argument n at its default. Guess: arguments 5 and 7 are the
     * packed background and text colours; the other optional ones (4, 6, 8-12) are not handed on.
     */
    fun render(
        modifier: Modifier?,
        isEnabled: Boolean,
        isLoading: Boolean,
        text: String,
        arg4: Any?,
        backgroundColor: Long,
        arg6: Any?,
        textColor: Long,
        arg8: Boolean,
        arg9: Int,
        arg10: Float,
        arg11: Float,
        arg12: Boolean,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        (@Composable {
            ActionButton(
                modifier = modifier ?: Modifier,
                text = text,
                isEnabled = if (defaults and 2 != 0) true else isEnabled,
                isLoading = if (defaults and 4 != 0) false else isLoading,
                backgroundColor = if (defaults and 32 != 0) Color.Unspecified else Color(backgroundColor.toULong()),
                textColor = if (defaults and 128 != 0) Color.Unspecified else Color(textColor.toULong()),
                onClick = onClick,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The back button of a screen's top bar in its compiled form (BinaryActionDispatcher's pop-back action):
     * (packed tint, back action, composer, changed). Guess: a back arrow that runs [onBack] when tapped,
     * tinted with [tint] unless it is zero.
     */
    fun render(tint: Long, onBack: () -> Unit, composer: Composer, changed: Int) {
        (@Composable {
            IconButton(onClick = onBack) {
                val iconTint = if (tint == 0L) LocalContentColor.current else Color(tint.toULong())
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = iconTint)
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
