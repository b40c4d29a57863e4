package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.permission.DarkColors
import app.permission.LightColors

/**
 * A row of the profile's settings card with a switch at its end (ProfileScreen's planner row): the
 * [icon] and [title] laid out as the card's other rows (ProfileScreen.settingsRow), the switch
 * showing [checked] and reporting a change through [onCheckedChange], and the card's divider below.
 */
@Composable
fun SwitchSettingsRow(
    title: String,
    checked: Boolean,
    icon: Int,
    onCheckedChange: (Boolean) -> Unit
) {
    val colors = if (isSystemInDarkTheme()) DarkColors else LightColors
    Column {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(15.dp))
            Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, bottom = 15.dp)
                    .weight(1f),
                color = colors.textPrimary,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296270))
            )
            Switch(checked = checked, onCheckedChange = onCheckedChange)
            Spacer(Modifier.width(15.dp))
        }
        HorizontalDivider(
            modifier = Modifier.padding(start = 15.dp),
            thickness = 1.dp,
            color = colors.divider
        )
    }
}
