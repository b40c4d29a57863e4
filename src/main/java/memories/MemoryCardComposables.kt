package memories

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem

/** The composable slots of the memory card (MemoryItemCard). */
object MemoryCardComposables {
    /**
     * One entry of the card's actions menu (ActionsDropdownMenu's item content): the item's icon,
     * tinted with its [DropDownItem.tintIconResource] or else its text colour, then its text, like
     * the group menu's icon-and-text rows.
     */
    val menuHeader: @Composable (DropDownItem) -> Unit = { item ->
        Row(
            Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val image = item.image
            if (image != null && image != 0) {
                // Like the group menu, the icon takes the text's colour unless the item names its own tint.
                val tint = item.tintIconResource ?: item.textcolor
                Image(
                    painterResource(image),
                    null,
                    Modifier.size(18.dp),
                    colorFilter = if (tint != null && tint != 0) ColorFilter.tint(colorResource(tint)) else null
                )
            }
            // A text colour of 0 (no resource) keeps the theme's colour.
            val textColor = if (item.textcolor != 0) colorResource(item.textcolor) else Color.Unspecified
            Text(item.text, color = textColor, style = MaterialTheme.typography.labelMedium)
        }
    }
}
