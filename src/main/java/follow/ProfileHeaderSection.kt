package follow

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.body1Bold
import app.theme.body2Regular
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.core.bases.buildWithPlaceholders
import profilemodel.Profile

/**
 * A profile's picture, name and user name laid out as the profile page header (ProfileHeader) draws
 * them (RecipeSectionContent kind 3). Guess: [isClickable] lets a tap on the picture hand the profile
 * to [onProfileClick].
 */
@Composable
fun ProfileHeaderSection(
    isClickable: Boolean,
    profile: Profile,
    onProfileClick: (Any?) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        val pictureModifier = Modifier
            .size(88.dp)
            .clip(CircleShape)
            .background(colorResource(2131102449), CircleShape)
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(profile.pictureUrl)
                .buildWithPlaceholders(2131233649, 2131233649, 2131233649, true),
            contentDescription = profile.name,
            modifier = if (isClickable) pictureModifier.clickable { onProfileClick(profile) } else pictureModifier,
            contentScale = ContentScale.Crop,
        )
        Text(
            text = profile.name,
            color = colorResource(2131099869),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle.body1Bold,
        )
        Text(
            text = profile.username,
            color = colorResource(2131102478),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle.body2Regular,
        )
    }
}
