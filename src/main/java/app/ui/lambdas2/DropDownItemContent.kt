/*
 * Draws one dropdown row: an optional icon followed by the item's text, laid out horizontally with
 * 24dp side padding, a 12dp gap and vertical centering. The icon and text both use the one color
 * that resolveColor gives for item.textcolor.
 */
package app.ui.lambdas2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.compose2.resolveColor
import unnamed.TextStyles.secondary14
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem

object DropDownItemContent {
    @Composable
     operator fun invoke(item: DropDownItem): Unit = Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When item.image is null the icon is left out, so the row holds only the text and no
            // 12dp gap appears before it.
            item.image?.let {
                // The item's text also serves as the icon's content description, and the tint
                // keeps the 18dp icon the same color as the label.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = item.text,
                    modifier = Modifier.size(18.dp),
                    colorFilter = ColorFilter.tint(resolveColor(item.textcolor))
                )
            }
            Text(
                text = item.text,
                color = resolveColor(item.textcolor),
                style = secondary14()
            )
        }
}
