package ranking

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.core.bases.buildWithPlaceholders

/**
 * The avatar RankingItem shows for the top three of a ranking: the round profile photo of [size], with the
 * same placeholder as the other rows, ringed in the medal colour of [rank] (1 gold, 2 silver, 3 bronze).
 * Guess: the medal is drawn as a coloured ring.
 */
@Composable
fun RankMedalAvatar(rank: Int, size: Dp, photoUrl: String?) {
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(photoUrl)
            .buildWithPlaceholders(2131233649, 2131233649, 2131233649, true),
        contentDescription = "Profile Photo",
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .border(2.dp, medalColor(rank), CircleShape),
        contentScale = ContentScale.Crop
    )
}

/** Gold, silver and bronze for ranks 1 to 3; any other rank gets no ring. */
private fun medalColor(rank: Int): Color = when (rank) {
    1 -> Color(0xFFE3B008)
    2 -> Color(0xFFB0B7C0)
    3 -> Color(0xFFCD7F32)
    else -> Color.Transparent
}
