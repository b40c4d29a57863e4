package app.ui.callbacks2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Guess: a settings switch row (ComposeContentLambda kind 0), in the compiled (composer, changed) call form: the
 * optional icon, the [title] over the [subtitle] and [detail] texts, and a switch showing [checked] that hands each
 * change to [onCheckedChange].
 */
@Suppress("UNUSED_PARAMETER")
fun SwitchItemWithSubtitle(
    title: String,
    subtitle: String,
    detail: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    @DrawableRes iconRes: Int?,
    composer: Composer,
    changed: Int,
) = (@Composable {
    Row(modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (iconRes != null) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp).padding(end = 8.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            if (subtitle.isNotEmpty()) Text(text = subtitle, style = MaterialTheme.typography.bodySmall)
            if (detail.isNotEmpty()) Text(text = detail, style = MaterialTheme.typography.bodySmall)
        }
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
} as (Composer, Int) -> Unit)(composer, 0)
