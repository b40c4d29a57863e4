package app.dailyrecord2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.avatar.RankedAvatarDefaults
import app.avatar.RankedAvatarStyle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.core.bases.buildWithPlaceholders

/**
 * A member's round photo ([imageUrl], the default profile image while it loads or when it is
 * missing) with a badge at its bottom that shows [rank] in [textColor] and the badge text style of
 * [style]; the group leaderboard's entry cards (drawEntryCard) pass the tie-aware rank.
 */
@Composable
fun RankedAvatar(
    rank: Int,
    imageUrl: String?,
    textColor: Color,
    modifier: Modifier = Modifier,
    style: RankedAvatarStyle = RankedAvatarDefaults.style(),
) {
    Box(modifier = modifier.size(56.dp), contentAlignment = Alignment.TopCenter) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .buildWithPlaceholders(2131233649, 2131233649, 2131233649, true),
            contentDescription = "Profile Photo",
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .defaultMinSize(minWidth = 20.dp)
                .background(colorResource(2131102457), RoundedCornerShape(100))
                .padding(horizontal = 6.dp, vertical = 1.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = rank.toString(),
                color = textColor,
                style = style.badge.textStyle,
                textAlign = TextAlign.Center
            )
        }
    }
}
