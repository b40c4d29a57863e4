package app.pending

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.callbacks.GroupDetailUIState
import app.ui.theme.BodyTextStyle

/**
 * The group's name in the collapsed toolbar (CollapsingLayout's toolbar slot in GroupDetailContent): one line
 * in the [toolbarHeight] bar below [headerTopPadding], kept clear of the 44dp back button at the start and of
 * the top bar's end button ([joinButtonWidth]). Guess: [context] is not needed to draw it.
 */
@Composable
fun GroupCollapsedTitle(
    uiState: GroupDetailUIState,
    toolbarHeight: Dp,
    headerTopPadding: Dp,
    joinButtonWidth: Dp,
    context: Context,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(toolbarHeight)
            .padding(top = headerTopPadding, start = 12.dp + 44.dp + 8.dp, end = 12.dp + joinButtonWidth + 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = uiState.post?.name ?: "",
            color = colorResource(2131099869),
            style = BodyTextStyle,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
