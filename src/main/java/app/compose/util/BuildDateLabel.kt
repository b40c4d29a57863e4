package app.compose.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.theme.BodyTextStyle
import java.text.DateFormat
import java.util.Date

/**
 * The line above a release's entries on the what's-new screen (WhatsNewComposables): its [version] and the
 * date it was published ([createdAt], in the device's locale), with a check mark when this device already runs
 * it ([showDeviceUpdated]). Guess: the mark is a material check, as no label string exists.
 */
@Composable
fun BuildDateLabel(version: String, createdAt: Date, showDeviceUpdated: Boolean) {
    val locale = LocalConfiguration.current.locales[0]
    val date = remember(createdAt, locale) { DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(createdAt) }
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = "$version · $date", color = colorResource(2131099869), style = BodyTextStyle)
        if (showDeviceUpdated) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(2131100724),
            )
        }
    }
}
