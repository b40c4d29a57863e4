package app.feed3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.social.search.SuggestedGroupCard
import app.ui.SharedImageViewerItem
import chat.ChatRecipient
import coil.compose.AsyncImage
import feedpost.FeedPost
import profile.UserProfile
import socialfeed.SocialFeedUiState
import app.format.ToastController

/**
 * Guess: the feed's collapsing header under the toolbar ([headerHeight] high): the user's groups (a tap opens one
 * through [openGroupFromMyGroups]) with buttons for all of them ([goToMyGroups]) and for a new group
 * ([goToCreateGroup]), both asking for a profile first ([requireProfile]) when there is none, then the suggested
 * groups as [SuggestedGroupCard]s ([openSuggestedGroup], [onJoinGroup]) with a button for the full list
 * ([openSuggestedGroups]).
 */
@Composable
fun SocialFeedHeader(
    headerHeight: Dp,
    feedState: SocialFeedUiState,
    openGroupFromMyGroups: (String) -> Unit,
    profile: UserProfile?,
    requireProfile: () -> Unit,
    goToMyGroups: () -> Unit,
    openSuggestedGroups: () -> Unit,
    goToCreateGroup: () -> Unit,
    openSuggestedGroup: (String) -> Unit,
    onJoinGroup: (Long, Boolean) -> Unit,
) {
    val cardHeight = remember { mutableStateOf(0.dp) }
    Column(Modifier.fillMaxWidth().padding(top = headerHeight, bottom = 8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { if (profile == null) requireProfile() else goToMyGroups() }) {
                Icon(Icons.Filled.Person, null)
            }
            LazyRow(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(feedState.groups, key = { it.id }) { group ->
                    Column(
                        modifier = Modifier.clickable { openGroupFromMyGroups(group.id.toString()) },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        AsyncImage(group.photoUrl, group.name, Modifier.size(48.dp).clip(CircleShape))
                        Text(group.name, maxLines = 1)
                    }
                }
            }
            TextButton(onClick = { if (profile == null) requireProfile() else goToCreateGroup() }) {
                Text(stringResource(com.dalrivo.technologies.Draleto.R.string.social_search_components_create_group))
            }
        }
        if (feedState.suggestedGroups.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
                horizontalArrangement = Arrangement.End
            ) {
                IconButton(onClick = openSuggestedGroups) { Icon(Icons.Filled.Search, null) }
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 18.dp)) {
                items(feedState.suggestedGroups, key = { it.id }) { group ->
                    SuggestedGroupCard(
                        group,
                        !feedState.hasLoadedInitialGroups,
                        group.id in feedState.joiningGroupIds,
                        cardHeight,
                        { openSuggestedGroup(group.id.toString()) },
                        { onJoinGroup(group.id, true) }
                    )
                }
            }
        }
    }
}

/**
 * Guess: the feed's post list on [listState], shown while [isVisible]: one row per post with the author (opens
 * the profile, [openProfile]), the group (opens it, [openGroupFromPost]), the text and the image (a tap opens it
 * fullscreen through [imagePreview] and reports [onImageClick]); under it the like button ([onLikeClick]), the
 * comment count from [map] ([onCommentClick]), the report button ([goToReport]) and the menu that selects the
 * post for its detail sheet ([selectedPost]); a tap on the row runs [onPostClick]. An empty loaded feed shows
 * buttons to write a post ([createPost]), search ([openSearch]), see suggested people ([openSuggestedPeople])
 * and create a group ([goToCreateGroup]). The remaining arguments are taken as the screen passes them.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SocialFeedPosts(
    headerProgress: State<Float>,
    feedState: SocialFeedUiState,
    listState: LazyListState,
    profile: UserProfile?,
    isVisible: Boolean,
    canScroll: Boolean,
    sharedTransitionScope: SharedTransitionScope?,
    animatedContentScope: AnimatedContentScope,
    onPostClick: (FeedPost) -> Unit,
    requireProfile: () -> Unit,
    goToReport: (String) -> Unit,
    onCommentClick: (FeedPost) -> Unit,
    onLikeClick: (Long, Boolean) -> Unit,
    map: Map<Long, Int>,
    openProfile: (String) -> Unit,
    openGroupFromPost: (String) -> Unit,
    onImageClick: (Long) -> Unit,
    imagePreview: MutableState<PostImagePreview?>,
    saveSocialFeedback: (String) -> Unit,
    onReactToPost: (Long, String, Boolean) -> Unit,
    openSuggestedPeople: () -> Unit,
    goToCreateGroup: () -> Unit,
    openSuggestedGroup: (String) -> Unit,
    onJoinGroup: (Long, Boolean) -> Unit,
    openSuggestedGroups: () -> Unit,
    createPost: () -> Unit,
    openSearch: () -> Unit,
    selectedPost: MutableState<FeedPost?>,
) {
    if (!isVisible) return
    if (feedState.isLoaded && feedState.feedItems.isEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(18.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            IconButton(onClick = createPost) { Icon(Icons.Filled.Add, null) }
            IconButton(onClick = openSearch) { Icon(Icons.Filled.Search, null) }
            IconButton(onClick = openSuggestedPeople) { Icon(Icons.Filled.Person, null) }
            TextButton(onClick = goToCreateGroup) {
                Text(stringResource(com.dalrivo.technologies.Draleto.R.string.social_search_components_create_group))
            }
        }
        return
    }
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        items(feedState.feedItems, key = { it.id }) { post ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onPostClick(post) }
                    .padding(horizontal = 18.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    AsyncImage(
                        post.userPhotoUrl, post.userName,
                        Modifier.size(40.dp).clip(CircleShape).clickable { openProfile(post.profileId) }
                    )
                    Column(Modifier.weight(1f)) {
                        Text(post.userName, modifier = Modifier.clickable { openProfile(post.profileId) })
                        Text(post.group.name, modifier = Modifier.clickable { openGroupFromPost(post.group.id.toString()) })
                    }
                    if (!post.isPending) {
                        IconButton(onClick = { selectedPost.value = post }) { Icon(Icons.Filled.MoreVert, null) }
                    }
                }
                Text(post.text)
                post.imageUrl?.let { url ->
                    AsyncImage(
                        url, null,
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(post.aspectRatio ?: 1f)
                            .clickable {
                                onImageClick(post.id)
                                imagePreview.value = PostImagePreview(
                                    SharedImageViewerItem(post.id.toString(), url), post.aspectRatio ?: 1f
                                )
                            }
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { onLikeClick(post.id, !post.isLiked) }) {
                        Icon(if (post.isLiked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null)
                    }
                    Text(post.numLikes.toString())
                    IconButton(onClick = { onCommentClick(post) }) { Icon(Icons.Filled.MailOutline, null) }
                    Text((map[post.id] ?: post.numComments).toString())
                    Spacer(Modifier.weight(1f))
                    IconButton(onClick = { goToReport(post.id.toString()) }) { Icon(Icons.Filled.Warning, null) }
                }
            }
        }
    }
}

/**
 * Guess: the feed's top bar ([headerHeight] high, its row [toolbarTop] from the top): the user's picture, which
 * opens the own profile ([trackMyProfileOpen], [openProfile]) or asks for one ([requireProfile]); search
 * ([openSearch]); messages ([trackSocialMessagesOpen], [goToMessages], also behind a profile); and the
 * notifications button with the unread count ([trackHeaderAction], [callback]).
 */
@Composable
fun SocialFeedToolbar(
    feedState: SocialFeedUiState,
    headerHeight: Dp,
    isHeaderExpanded: State<Boolean>,
    toolbarTop: Dp,
    profile: UserProfile?,
    requireProfile: () -> Unit,
    trackMyProfileOpen: () -> Unit,
    openProfile: (String) -> Unit,
    trackSocialMessagesOpen: () -> Unit,
    goToMessages: () -> Unit,
    trackHeaderAction: () -> Unit,
    callback: (() -> Unit)?,
    openSearch: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(headerHeight).padding(top = toolbarTop, start = 18.dp, end = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = {
            if (profile == null) {
                requireProfile()
            } else {
                trackMyProfileOpen()
                openProfile(profile.userId)
            }
        }) {
            if (profile == null) {
                Icon(Icons.Filled.Person, null)
            } else {
                AsyncImage(profile.photoUrl, profile.name, Modifier.size(36.dp).clip(CircleShape))
            }
        }
        Spacer(Modifier.weight(1f))
        IconButton(onClick = openSearch) { Icon(Icons.Filled.Search, null) }
        IconButton(onClick = {
            if (profile == null) {
                requireProfile()
            } else {
                trackSocialMessagesOpen()
                goToMessages()
            }
        }) { Icon(Icons.Filled.Email, null) }
        IconButton(onClick = {
            trackHeaderAction()
            callback?.invoke()
        }) { Icon(Icons.Filled.Notifications, null) }
        if (feedState.unreadNotificationsCount > 0) {
            Text(feedState.unreadNotificationsCount.toString())
        }
    }
}

/**
 * Guess: the selected post's sheet: the post's author, group and text, a button that opens the chat with
 * [recipient] ([goToChat] with its id) and one for the messages list ([goToMessages]); closing it runs
 * [onDismiss]. [profile], [toastController] and the two null and 0 arguments are taken as the feed passes them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PostDetailSheet(
    profile: UserProfile,
    post: FeedPost,
    toastController: ToastController,
    recipient: ChatRecipient,
    extra: Any?,
    extra2: Any?,
    extraId: Long,
    goToMessages: () -> Unit,
    goToChat: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(post.userName)
            Text(post.group.name)
            Text(post.text)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { goToChat(recipient.id.toString()) }) {
                    Icon(Icons.Filled.Send, null)
                    Text(recipient.name)
                }
                IconButton(onClick = goToMessages) { Icon(Icons.Filled.Email, null) }
            }
        }
    }
}
