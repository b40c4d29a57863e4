package app.plan

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The label of the streak screen's share button (StreakScreens.StreakShareButton): the share icon
 * and "Share", as the compiled screens draw it (app.compose4.ShareButtonContent).
 */
@Composable
internal fun ShareButtonContent() {
    Icon(painter = painterResource(R.drawable.ic_share), contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = "Share")
}
