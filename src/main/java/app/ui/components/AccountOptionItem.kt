package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R

/**
 * One row of the account settings cards: the [title] at the start, the current [value] at the end,
 * then an edit icon ([showEndIcon]) and a forward arrow ([showArrow]); a divider separates it from
 * the next row unless [showDivider] is false. The whole row takes the click.
 */
@Composable
fun AccountOptionItem(
    title: String,
    value: String,
    textColor: Color = colorResource(2131099869),
    showDivider: Boolean = true,
    showArrow: Boolean = true,
    showEndIcon: Boolean = true,
    onClick: () -> Unit,
) {
    val fontFamily = FontFamily(Font(2131296270))
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = title, modifier = Modifier.weight(1f), color = textColor, fontSize = 15.sp, fontFamily = fontFamily)
            if (value.isNotEmpty()) {
                Text(
                    text = value,
                    modifier = Modifier.weight(1f, fill = false),
                    color = textColor.copy(alpha = 0.6f),
                    fontSize = 14.sp,
                    fontFamily = fontFamily,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            if (showEndIcon) {
                Image(
                    painter = painterResource(R.drawable.ic_pencil_edit),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    colorFilter = ColorFilter.tint(textColor),
                )
            }
            if (showArrow) {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_forward),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    colorFilter = ColorFilter.tint(textColor),
                )
            }
        }
        if (showDivider) {
            HorizontalDivider(modifier = Modifier.padding(horizontal = 15.dp), color = colorResource(2131102465))
        }
    }
}
