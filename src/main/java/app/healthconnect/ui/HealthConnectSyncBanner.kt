package app.healthconnect.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R
import unnamed.regularTextStyle

/**
 * The edit-goal screen's info banner (EditCaloriesScreen, while showInfoBanner): the Health Connect
 * icon, the activity-from-Health-Connect label and an arrow; a tap runs [onClick], which opens Health
 * Connect's settings. Guess: the label is that existing string.
 */
@Composable
fun HealthConnectSyncBanner(onClick: () -> Unit) {
    val shape = RoundedCornerShape(20.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colorResource(R.color.primary_bg), shape)
            .border(0.5.dp, colorResource(R.color.border_light), shape)
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.health_connect_icon),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = stringResource(R.string.physical_activity_health_connect),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.text_primary),
            style = regularTextStyle,
        )
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_button),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(R.color.text_primary)),
        )
    }
}
