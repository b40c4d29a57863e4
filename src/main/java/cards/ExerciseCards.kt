package cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** The exercise cards in the compiled form that ComposeContentLambda3 (the lifestyle exercise card) calls. */
object ExerciseCards {
    /**
     * Guess: an exercise's card: the icon [iconRes], [title] over [subtitle], then [caloriesText]
     * and [badge] (when not blank) at the end; the whole card takes [onClick]. [modifier] is added
     * to the card's own when given.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun exerciseCard(
        title: String,
        subtitle: String,
        caloriesText: String,
        badge: String,
        iconRes: Int,
        modifier: Modifier?,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) = (@Composable {
        Row(
            (modifier ?: Modifier).fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                if (subtitle.isNotBlank()) Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(caloriesText, style = MaterialTheme.typography.bodyMedium)
                if (badge.isNotBlank()) Text(badge, style = MaterialTheme.typography.labelSmall)
            }
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
