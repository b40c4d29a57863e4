package section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.notifications4.noRippleClickable
import app.theme.body1Bold
import app.theme.captionSemiBold
import com.dalrivo.technologies.Draleto.R

/**
 * A section's title row on the social search screen (SocialSearchComponents): the [title] at the
 * start and a "View all" text at the end that calls [onSeeAllClick].
 */
@Composable
fun SectionHeader(title: String, onSeeAllClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, color = colorResource(2131099869), style = TextStyle.body1Bold)
        Text(
            text = stringResource(R.string.view_all),
            color = colorResource(2131102478),
            style = TextStyle.captionSemiBold,
            modifier = Modifier.noRippleClickable(onSeeAllClick),
        )
    }
}
