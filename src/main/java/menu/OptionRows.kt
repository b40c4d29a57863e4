package menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** The rows of the option sheets, called in their compiled form (the caller's composer and changed flags). */
object OptionRows {
    /** One row: the [icon] drawable tinted [iconTint], then [label] in [color]; the whole row runs [onClick]. Sizes are a guess. */
    @JvmStatic fun optionRow(
        icon: Int, label: String, color: Color, iconTint: Color, onClick: () -> Unit, composer: Composer, changed: Int,
    ) = (@Composable {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp), tint = iconTint)
            Spacer(Modifier.width(12.dp))
            Text(label, color = color)
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
