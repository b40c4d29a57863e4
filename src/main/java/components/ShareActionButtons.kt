package components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.meal.MealItem2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.ShareCardStyle

/**
 * The share screen's actions under its preview (ShareComposablesKt): post to stories, save, share
 * and copy the captured image. A progress card ([cardStyle] set) is shared and posted as the card
 * over its background ([onCardShareClick], [onCardStoryClick]); other content as the plain capture
 * ([onShareClick], [onStoryClick]). [onTrackClick] records the share screen's opening (the view
 * model logs it as the "open" share action), once when the row is first shown.
 * Guess: the layout (four equal text buttons) and when the opening is recorded; [user],
 * [shareContent] and [isScreenshot] change nothing in the row.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun shareActionButtons(
    user: User,
    shareContent: MealItem2?,
    cardStyle: ShareCardStyle?,
    isScreenshot: Boolean,
    onTrackClick: () -> Unit,
    onStoryClick: () -> Unit,
    onSaveClick: () -> Unit,
    onShareClick: () -> Unit,
    onCardShareClick: () -> Unit,
    onCardStoryClick: () -> Unit,
    onCopyClick: () -> Unit,
) {
    LaunchedEffect(Unit) { onTrackClick() }
    val isCard = cardStyle != null
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        ShareActionButton(stringResource(R.string.share_action_stories), if (isCard) onCardStoryClick else onStoryClick)
        ShareActionButton(stringResource(R.string.save), onSaveClick)
        ShareActionButton(stringResource(R.string.share), if (isCard) onCardShareClick else onShareClick)
        ShareActionButton(stringResource(R.string.share_action_copy), onCopyClick)
    }
}

/** One action of [shareActionButtons]: its label in an outlined pill that takes a share of the row. */
@Composable
private fun RowScope.ShareActionButton(label: String, onClick: () -> Unit) {
    val color = colorResource(R.color.color_primary)
    val shape = RoundedCornerShape(20.dp)
    BasicText(
        text = label,
        modifier = Modifier
            .weight(1f)
            .clip(shape)
            .border(1.dp, color, shape)
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        style = TextStyle(color = color, fontSize = 14.sp, textAlign = TextAlign.Center)
    )
}
