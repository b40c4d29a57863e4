package app.compose.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.R
import java.text.DateFormat
import java.util.Date

/**
 * The heading of one release in the What's New list (WhatsNewComposables.renderRelease): the
 * release's [version] and the day it was published ([createdAt]), followed by the "device updated"
 * mark while [showDeviceUpdated] (the screen state's isDeviceUpdated). Guess: the date in the
 * device's medium date style.
 */
@Composable
fun BuildDateLabel(
    version: String,
    createdAt: Date,
    showDeviceUpdated: Boolean,
) {
    val fontFamily = FontFamily(Font(2131296270))
    val date = remember(createdAt) { DateFormat.getDateInstance(DateFormat.MEDIUM).format(createdAt) }
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = version, color = colorResource(2131099869), fontSize = 18.sp, fontFamily = fontFamily)
        Text(text = date, color = colorResource(2131099869).copy(alpha = 0.6f), fontSize = 14.sp, fontFamily = fontFamily)
        if (showDeviceUpdated) {
            Text(
                text = stringResource(R.string.whats_new_device_updated),
                color = colorResource(2131099869).copy(alpha = 0.6f),
                fontSize = 14.sp,
                fontFamily = fontFamily,
            )
        }
    }
}
