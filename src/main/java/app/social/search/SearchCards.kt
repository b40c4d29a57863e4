package app.social.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.groups.coroutines.GroupResult
import app.groups.coroutines.ProfileResult
import app.notifications4.noRippleClickable
import app.theme.body1SemiBold
import app.theme.body2Regular
import app.theme.captionSemiBold
import coil.compose.AsyncImage
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.shimmerForegroundEffect
import group.model.Group
import profilemodel.Profile

/*
 * The cards and result rows of the social search screen (SocialSearchComponents). The cards of one
 * section share one height state: each card is at least that tall and raises it when its content
 * needs more, so the cards of a row line up.
 */

@Composable
private fun Modifier.sharedCardHeight(cardHeight: MutableState<Dp>): Modifier {
    val density = LocalDensity.current
    return this.heightIn(min = cardHeight.value).onSizeChanged { size ->
        val height = with(density) { size.height.toDp() }
        if (height > cardHeight.value) cardHeight.value = height
    }
}

@Composable
private fun Modifier.searchCard(width: Dp, cardHeight: MutableState<Dp>): Modifier =
    this.width(width)
        .sharedCardHeight(cardHeight)
        .clip(RoundedCornerShape(16.dp))
        .background(colorResource(2131102751), RoundedCornerShape(16.dp))
        .border(0.5.dp, colorResource(2131102465), RoundedCornerShape(16.dp))

@Composable
private fun Avatar(url: String, description: String, size: Dp, shape: androidx.compose.ui.graphics.Shape = CircleShape) {
    AsyncImage(
        model = url,
        contentDescription = description,
        modifier = Modifier.size(size).clip(shape).background(colorResource(2131102449), shape),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun CardButton(text: String, filled: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val background = if (filled) colorResource(2131102447) else colorResource(2131102484)
    val content = if (filled) colorResource(2131099868) else colorResource(2131102470)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .alpha(if (enabled) 1f else 0.5f)
            .background(background, RoundedCornerShape(100))
            .then(if (enabled) Modifier.noRippleClickable(onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = content, style = TextStyle.captionSemiBold, maxLines = 1)
    }
}

/** The first card of the group rows: opens group creation. */
@Composable
fun CreateGroupCard(cardHeight: MutableState<Dp>, onClick: () -> Unit) {
    Column(
        modifier = Modifier.padding(start = 18.dp).searchCard(140.dp, cardHeight).noRippleClickable(onClick).padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Box(
            modifier = Modifier.size(48.dp).background(colorResource(2131102447), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "+", color = colorResource(2131099868), style = TextStyle.body1SemiBold)
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.social_search_components_create_group),
            color = colorResource(2131099869),
            style = TextStyle.body1SemiBold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A suggested group: photo, name and member count, and a join button that is disabled while
 * [isJoining]; a shimmering placeholder while the section [isLoading].
 */
@Composable
fun SuggestedGroupCard(
    group: Group,
    isLoading: Boolean,
    isJoining: Boolean,
    cardHeight: MutableState<Dp>,
    onClick: () -> Unit,
    onJoinClick: () -> Unit,
) {
    if (isLoading) {
        Box(modifier = Modifier.searchCard(150.dp, cardHeight).shimmerForegroundEffect(RoundedCornerShape(16.dp)))
        return
    }
    Column(
        modifier = Modifier.searchCard(150.dp, cardHeight).noRippleClickable(onClick).padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Avatar(group.photoUrl, group.name, 56.dp, RoundedCornerShape(12.dp))
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = group.name, color = colorResource(2131099869), style = TextStyle.body1SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
        Text(text = group.membersCount.toString(), color = colorResource(2131102478), style = TextStyle.body2Regular, maxLines = 1)
        Spacer(modifier = Modifier.height(8.dp))
        CardButton(stringResource(R.string.social_search_join_group), filled = true, enabled = !isJoining, onClick = onJoinClick)
    }
}

/** One of the user's own groups: photo and name; a tap opens it. */
@Composable
fun UserGroupCard(group: Group, cardHeight: MutableState<Dp>, onClick: () -> Unit) {
    Column(
        modifier = Modifier.searchCard(120.dp, cardHeight).noRippleClickable(onClick).padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Avatar(group.photoUrl, group.name, 56.dp, RoundedCornerShape(12.dp))
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = group.name, color = colorResource(2131099869), style = TextStyle.body1SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
    }
}

/**
 * A suggested person: picture, name and user name, and a follow button whose label shows whether
 * the user already follows [person]; a shimmering placeholder while the section [isLoading].
 */
@Composable
fun SuggestedPersonCard(
    person: Profile,
    isLoading: Boolean,
    isFollowing: Boolean,
    cardHeight: MutableState<Dp>,
    onClick: () -> Unit,
    onFollowClick: () -> Unit,
) {
    if (isLoading) {
        Box(modifier = Modifier.searchCard(130.dp, cardHeight).shimmerForegroundEffect(RoundedCornerShape(16.dp)))
        return
    }
    Column(
        modifier = Modifier.searchCard(130.dp, cardHeight).noRippleClickable(onClick).padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Avatar(person.pictureUrl, person.name, 56.dp)
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = person.name, color = colorResource(2131099869), style = TextStyle.body1SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(text = person.username, color = colorResource(2131102478), style = TextStyle.body2Regular, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Spacer(modifier = Modifier.height(8.dp))
        val label = if (isFollowing) stringResource(R.string.connections_composables_user_row_following) else stringResource(2132084529)
        CardButton(label, filled = !isFollowing, enabled = true, onClick = onFollowClick)
    }
}

/**
 * A row of the search results: a group ([GroupResult]) or a person ([ProfileResult]) with its
 * picture, name and second line; it is drawn transparent until [isVisible]. [progress] is taken
 * as the screen passes it and not read here.
 */
@Composable
fun SearchResultItem(result: Any, progress: Float?, isVisible: Boolean, onClick: () -> Unit) {
    val (picture, title, subtitle) = when (result) {
        is GroupResult -> Triple(result.group.photoUrl, result.group.name, result.group.membersCount.toString())
        is ProfileResult -> Triple(result.profile.pictureUrl, result.profile.name, result.profile.username)
        else -> return
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (isVisible) 1f else 0f)
            .noRippleClickable(onClick)
            .padding(horizontal = 18.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(picture, title, 40.dp, if (result is GroupResult) RoundedCornerShape(10.dp) else CircleShape)
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = colorResource(2131099869), style = TextStyle.body1SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(text = subtitle, color = colorResource(2131102478), style = TextStyle.body2Regular, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * Guess: a group in the group rows (GroupMemberItem): photo, name and member count, at least [width]
 * wide (a wider card reports its width through [onWidthChange], as the shared card height does);
 * a join button runs [onInviteClick], and while the user [isMember] or the request [isPending] an
 * outlined button runs [onDeleteClick]; no button on the current user's own card. [onCachedFlagChange]
 * is taken as the row passes it and not called here.
 */
@Composable
fun GroupCard(
    isCurrentUser: Boolean,
    modifier: Modifier,
    width: Dp,
    group: Group,
    isMember: Boolean,
    isPending: Boolean,
    onInviteClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onCachedFlagChange: (Boolean) -> Unit,
    onWidthChange: (Dp) -> Unit,
) {
    val density = LocalDensity.current
    Column(
        modifier = modifier
            .widthIn(min = width)
            .onSizeChanged { size ->
                val measured = with(density) { size.width.toDp() }
                if (measured > width) onWidthChange(measured)
            }
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(2131102751), RoundedCornerShape(16.dp))
            .border(0.5.dp, colorResource(2131102465), RoundedCornerShape(16.dp))
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Avatar(group.photoUrl, group.name, 56.dp, RoundedCornerShape(12.dp))
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = group.name, color = colorResource(2131099869), style = TextStyle.body1SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
        Text(text = group.membersCount.toString(), color = colorResource(2131102478), style = TextStyle.body2Regular, maxLines = 1)
        if (!isCurrentUser) {
            Spacer(modifier = Modifier.height(8.dp))
            when {
                isPending -> CardButton(stringResource(R.string.labelSearchPendingRequest), filled = false, enabled = true, onClick = onDeleteClick)
                isMember -> CardButton(stringResource(R.string.member), filled = false, enabled = true, onClick = onDeleteClick)
                else -> CardButton(stringResource(R.string.social_search_join_group), filled = true, enabled = true, onClick = onInviteClick)
            }
        }
    }
}
