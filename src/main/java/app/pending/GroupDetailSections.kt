package app.pending

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.callbacks.GroupDetailUIState
import app.ui.SharedImageViewerItem
import app.ui.theme.BodyTextStyle
import coil.compose.AsyncImage
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.main.GroupDetailAction
import profile.UserProfile

/**
 * The group's expanded header (CollapsingLayout's header slot in GroupDetailContent), below the [headerTopPadding]
 * and the 44dp top bar: the group's photo (a tap shows it fullscreen), name, description and member count (a tap
 * opens the members), then its buttons: join for a non-member, invite for a member, the leaderboard and share.
 * Guess: plain, without the shared-element transition; [onOpenPost] is not used here.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun GroupHeader(
    headerTopPadding: Dp,
    uiState: GroupDetailUIState,
    sharedTransitionScope: SharedTransitionScope?,
    onInvite: () -> Unit,
    onOpenPost: (Long) -> Unit,
    onImageClick: (FullscreenImage) -> Unit,
    onOpenMembers: () -> Unit,
    onOpenLeaderboard: () -> Unit,
    onAction: (GroupDetailAction) -> Unit,
    currentUser: UserProfile?,
    onShare: () -> Unit,
) {
    val group = uiState.post ?: return
    val textColor = colorResource(2131099869)
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = headerTopPadding + 44.dp, start = 16.dp, end = 16.dp, bottom = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AsyncImage(
            model = group.photoUrl,
            contentDescription = group.name,
            modifier = Modifier
                .size(88.dp)
                .clip(CircleShape)
                .clickable {
                    onImageClick(
                        FullscreenImage(SharedImageViewerItem("group-${group.id}", group.photoUrl), FullscreenImageType.GroupAvatar, 1f)
                    )
                },
            contentScale = ContentScale.Crop,
        )
        Text(text = group.name, color = textColor, style = BodyTextStyle, textAlign = TextAlign.Center)
        if (group.description.isNotBlank()) {
            Text(text = group.description, color = textColor, style = BodyTextStyle, textAlign = TextAlign.Center)
        }
        Row(modifier = Modifier.clickable(onClick = onOpenMembers), verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = Icons.Default.Person, contentDescription = null, tint = textColor)
            Text(text = group.membersCount.toString(), color = textColor, style = BodyTextStyle)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (group.membership?.isMember == true) {
                IconButton(onClick = onInvite) { Icon(imageVector = Icons.Default.Add, contentDescription = null, tint = textColor) }
            } else {
                TextButton(onClick = { onAction(GroupDetailAction.Join(currentUser)) }) {
                    Text(text = LocalContext.current.getString(2132085146), color = textColor, style = BodyTextStyle)
                }
            }
            IconButton(onClick = onOpenLeaderboard) { Icon(imageVector = Icons.Default.Star, contentDescription = null, tint = textColor) }
            IconButton(onClick = onShare) { Icon(imageVector = Icons.Default.Share, contentDescription = null, tint = textColor) }
        }
    }
}

/**
 * The group's posts (CollapsingLayout's content slot in GroupDetailContent), banned ones left out: each post's
 * author, text and image (a tap shows it fullscreen and is recorded by [onPostImageOpened]) with its comments (a
 * tap opens them) and share buttons, a tap elsewhere opening the post; a spinner while the next page loads, and the
 * create-post prompt at the end when [showFeedFooter].
 * Guess: plain, without the shared-element transition or reactions (GroupDetailAction has none); the author's
 * profile id is a text id, so [onOpenProfile] (by number) and [onCommentPreviewClicked] are not used here.
 */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun GroupPostList(
    uiState: GroupDetailUIState,
    currentUser: UserProfile?,
    onAction: (GroupDetailAction) -> Unit,
    onOpenProfile: (Long) -> Unit,
    onOpenPostComments: (Long) -> Unit,
    onOpenPost: (Long) -> Unit,
    onCommentPreviewClicked: (Long, Long) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope,
    onCreatePost: (Long) -> Unit,
    showFeedFooter: Boolean,
    onImageClick: (FullscreenImage) -> Unit,
    onShare: (GroupShareData) -> Unit,
    onPostImageOpened: (Long) -> Unit,
) {
    val context = LocalContext.current
    val textColor = colorResource(2131099869)
    val posts = uiState.posts.filter { it.status != PostStatus.BANNED }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(posts, key = { it.id }) { post ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOpenPost(post.id) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    AsyncImage(
                        model = post.profilePhotoUrl,
                        contentDescription = post.profileUsername,
                        modifier = Modifier.size(36.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                    Text(text = post.profileUsername, color = textColor, style = BodyTextStyle)
                }
                if (post.content.isNotBlank()) {
                    Text(text = post.content, color = textColor, style = BodyTextStyle)
                }
                val photo = post.photo
                if (!photo.isNullOrBlank()) {
                    val width = post.imageWidth
                    val height = post.imageHeight
                    val aspectRatio = if (width != null && height != null && width > 0 && height > 0) width.toFloat() / height else 1f
                    AsyncImage(
                        model = photo,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(aspectRatio)
                            .clip(RoundedCornerShape(16.dp))
                            .clickable {
                                onPostImageOpened(post.id)
                                onImageClick(FullscreenImage(SharedImageViewerItem("post-${post.id}", photo), FullscreenImageType.Post, aspectRatio))
                            },
                        contentScale = ContentScale.Crop,
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { onOpenPostComments(post.id) }) {
                        Text(text = post.numComments.toString(), color = textColor, style = BodyTextStyle)
                    }
                    IconButton(onClick = { onShare(post.toPostUiModel(context)) }) {
                        Icon(imageVector = Icons.Default.Share, contentDescription = null, tint = textColor)
                    }
                }
            }
        }
        if (uiState.isLoadingMorePosts) {
            item {
                CircularProgressIndicator(modifier = Modifier.fillMaxWidth().padding(16.dp).size(32.dp))
            }
        }
        if (showFeedFooter) {
            item {
                val group = uiState.post
                IconButton(
                    onClick = { group?.let { onCreatePost(it.id) } },
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                ) {
                    Icon(imageVector = Icons.Default.Add, contentDescription = null, tint = textColor)
                }
            }
        }
    }
}
