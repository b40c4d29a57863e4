package banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/**
 * The parts of the sync banner (CardContentLambda's lambda 1) in the compiled form its caller
 * uses (the caller's composer and change word): the close button of the title row, the toggle of
 * the collapsed banner, the larger toggle of the expanded banner and the action link after it.
 */
object SyncBannerParts {
    /** Guess: a small close icon button that runs [onClose]. */
    @JvmStatic
    fun CloseButton(
        onClose: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable {
        IconButton(onClick = onClose, modifier = Modifier.size(24.dp)) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    } as (Composer, Int) -> Unit)(composer, 0)

    /** Guess: the collapsed banner's switch, drawn smaller; [onToggle] gets the new state. */
    @JvmStatic
    fun CompactToggle(
        checked: Boolean,
        onToggle: (Boolean) -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable {
        Switch(checked = checked, onCheckedChange = onToggle, modifier = Modifier.scale(0.8f))
    } as (Composer, Int) -> Unit)(composer, 0)

    /** Guess: the expanded banner's switch at full size; [onToggle] gets the new state. */
    @JvmStatic
    fun ExpandedToggle(
        checked: Boolean,
        onToggle: (Boolean) -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable {
        Switch(checked = checked, onCheckedChange = onToggle)
    } as (Composer, Int) -> Unit)(composer, 0)

    /** Guess: the action label as an underlined text that runs [onClick] when tapped. */
    @JvmStatic
    fun ActionLink(
        label: String,
        onClick: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = (@Composable {
        Text(text = label, textDecoration = TextDecoration.Underline, modifier = Modifier.clickable(onClick = onClick))
    } as (Composer, Int) -> Unit)(composer, 0)
}
