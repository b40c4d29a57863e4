package app.follow.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.buttons.SocialButton
import app.theme.body1Bold
import app.theme.body2Regular
import app.theme.captionSemiBold
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.core.bases.buildWithPlaceholders
import profilemodel.Profile

/**
 * The profile page's header (ProfileSectionComposable): the round picture, the name and the user name
 * laid out as [ProfileSkeletonScreen] shows them, and for another member's profile the follow button,
 * or once followed the message button, as the connections rows label them. Guess: the posts, the
 * edit/report callbacks and the shared-transition scopes are handed on to the profile's own parts
 * (PostsCollapsingLayout) and are not drawn here.
 */
@Composable
fun ProfileHeader(
    modifier: Modifier?,
    profile: Profile,
    isOwn: Boolean,
    isFollowing: Boolean,
    sharedTransitionScope: SharedTransitionScope,
    isSelectedProfile: Boolean,
    animatedContentScope: AnimatedContentScope?,
    items: List<Any>,
    onItemClick: (Any?) -> Unit,
    onLikeClick: (Any?) -> Unit,
    onCommentClick: (Any?) -> Unit,
    onShareClick: (Any?) -> Unit,
    onFollowClick: () -> Unit,
    onEditClick: (Any?) -> Unit,
    onReportClick: (Any?) -> Unit,
    onSelectProfile: () -> Unit,
    content: (Any?, Any?) -> Unit,
    onRetry: () -> Unit,
    onEmptyAction: () -> Unit,
    onMessageClick: (Any?) -> Unit,
) {
    Column(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(horizontal = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        ProfileIdentity(profile, onSelectProfile)
        if (!isOwn) {
            // Same labels and colours as a connections row: Follow while not followed, Message after.
            SocialButton(
                text = stringResource(if (isFollowing) 2132087791 else 2132084529),
                onClick = { if (isFollowing) onMessageClick(profile.id) else onFollowClick() },
                modifier = Modifier.height(32.dp),
                textStyle = TextStyle.captionSemiBold,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                containerColor = if (isFollowing) colorResource(2131102484) else colorResource(2131102447),
                contentColor = if (isFollowing) colorResource(2131102470) else colorResource(2131099868),
            )
        }
    }
}

/**
 * A profile's round picture (a tap runs [onPictureClick] when given), name and user name, as the profile
 * page header shows them; the caller's column lays them out.
 */
@Composable
fun ProfileIdentity(profile: Profile, onPictureClick: (() -> Unit)?) {
    val pictureModifier = Modifier
        .size(88.dp)
        .clip(CircleShape)
        .background(colorResource(2131102449), CircleShape)
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(profile.pictureUrl)
            .buildWithPlaceholders(2131233649, 2131233649, 2131233649, true),
        contentDescription = profile.name,
        modifier = if (onPictureClick != null) pictureModifier.clickable(onClick = onPictureClick) else pictureModifier,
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
