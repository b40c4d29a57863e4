package uiutils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed3.FeedEvent
import app.ui.theme.BodyTextStyle
import com.dalrivo.technologies.Draleto.R

/**
 * The banner the group detail screen shows in place of its top bar while a post is published
 * ([loadingState] is GroupDetailUIState.postingState): "Uploading data" over a running bar while
 * LOADING, the bar full once POSTED, nothing for NONE. Guess: the wording is the app's upload string.
 */
@Composable
fun LoadingBanner(modifier: Modifier, loadingState: FeedEvent) {
    if (loadingState == FeedEvent.NONE) return
    Column(
        modifier = modifier
            .background(colorResource(2131102460))
            .statusBarsPadding()
            .padding(horizontal = 18.dp, vertical = 12.dp),
    ) {
        Text(
            text = stringResource(R.string.uploading_data),
            color = colorResource(2131099869),
            style = BodyTextStyle,
        )
        if (loadingState == FeedEvent.LOADING) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                color = colorResource(2131100724),
            )
        } else {
            LinearProgressIndicator(
                progress = { 1f },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                color = colorResource(2131100724),
            )
        }
    }
}
