/*
 * Drives the group detail screen: one GroupDetailUIState in a MutableStateFlow that every handler
 * changes with atomic update calls, plus a buffered channel of one-shot effects. Screen events
 * enter through the two onAction overloads. The GroupDetailAction one maps onto FeedActions, and
 * the FeedAction one loads and pages posts, reacts, deletes after a confirm dialog, and joins,
 * leaves or cancels a join request. Network calls run in viewModelScope on Dispatchers.IO, and
 * membership calls end in handleResponse, which reloads the group through loadPost on success.
 * submitPost shows a post under a negative temporary id until replaceLocalPost swaps in the
 * published one.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.callbacks

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.feed.FeedImageResolver
import app.feed.ImageSize
import feed.FollowRepository
import app.format.DialogController
import app.group.member.MemberType
import app.group2.CancelJoinRequest
import app.group2.JoinGroup
import app.group2.LeaveGroup
import app.group2.OpenMemberOptions
import app.group2.ShareGroup
import app.group2.ViewMembers
import app.migrations.AppPreferences
import app.notifications4.createLocaleContextCopy
import app.reaction.data.ReactionRemoteSource
import app.reaction.data.ReactionRepository
import app.social.reactions.ReactionType
import app.location.permission.mapToSocialFailure as toUiFailure
import app.social.state.SocialStateEmitter
import app.social2.CreatePostUseCase
import app.social2.DeletePostUseCase
import app.social2.GetGroupPostsUseCase
import app.social2.GetGroupUseCase
import app.social2.GetPostUseCase
import app.social2.LoadPostsUseCase
import app.social2.RespondToInviteUseCase
import app.social3.LeaderboardPageLoader
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole
import group.model.Group
import group.model.Post
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import profilemodel.Profile
import com.dalrivo.technologies.Draleto.refactor.ui.social.groupDetail.main.GroupDetailAction
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.Flow
import app.social.state.GroupMembershipState

class SocialFeedViewModel(
    val postRepository: GetGroupUseCase,
    val groupRepository: LeaderboardPageLoader,
    val reactionRepository: CreatePostUseCase,
    private val feedRepository: LoadPostsUseCase,
    private val followRepository: RespondToInviteUseCase,
    val mediaRepository: FollowRepository,
    val groupMemberRepository: GetGroupPostsUseCase,
    private val postDetailRepository: GetPostUseCase,
    private val notificationRepository: DeletePostUseCase,
    val reportRepository: ReactionRemoteSource,
    val blockRepository: ReactionRepository,
    private val feedPostImageMetadataResolver: FeedImageResolver,
    private val socialFeedRefreshCoordinator: SocialStateEmitter,
    private val draletoDialogController: DialogController,
    private val sharedPreferencesDraleto: AppPreferences,
    val analytics: AnalyticsBridge,
    private val context: Context
) : ViewModel() {

    /**
     * Single source of screen state; state and uiState both return this same mutable flow, so
     * holders of either can write it. Handlers here change it only through update, which retries
     * on concurrent writes, so IO coroutines and the main thread don't overwrite each other's
     * fields.
     */
    private val _state = MutableStateFlow(GroupDetailUIState())
    val state: MutableStateFlow<GroupDetailUIState> get() = _state
    /** [state] under the name the post creation and failure handlers update it by. */
    val uiState: MutableStateFlow<GroupDetailUIState> get() = _state
    /**
     * Buffered, so trySend from onAction doesn't suspend while under capacity; receiveAsFlow hands
     * each effect to one collector only, so an effect is consumed once and not replayed.
     */
    private val _effects = Channel<SocialEffect>(Channel.BUFFERED)
    val effects = _effects.receiveAsFlow()
    /**
     * The dialog controller's own state, through which the delete confirmation opened by
     * showDialog reaches the screen.
     */
    val dialogEvents = draletoDialogController.state

    /** The social refresh coordinator under the name the post and leave-group jobs read. */
    internal val feedRefreshCoordinator: SocialStateEmitter
        get() = socialFeedRefreshCoordinator

    private val semaphore = Semaphore(4)

    // Locally created posts get negative ids until the server assigns one
    private var tempIdCounter = -1L

    /**
     * Handles each feed action on the caller's thread and returns at once; network work is
     * launched on IO and its results land in _state.
     */
    fun onAction(action: FeedAction) {
        when (action) {
            is LoadGroup -> {
                val group = _state.value.group
                // True unless this same group is already shown, and passed on as
                // showHeaderLoading. For example, with group 5 shown, LoadGroup for 7 clears the
                // posts before loading, while LoadGroup for 5 keeps them until the reload replaces
                // them.
                val resetState = !(group != null && group.id == action.groupId)
                loadPost(action.groupId, action.sharedPostId, action.forceRefresh, resetState)
            }

            LoadMorePosts -> {
                val value = _state.value
                val group = value.group
                // Skipped with no group yet, or while the first load or another page load runs, so
                // one cursor is not fetched twice at once.
                if (group != null && !value.isPostsLoading && !value.isLoadingMorePosts) {
                    val cursor = value.postsNextCursor
                    // A null or blank cursor means there is no further page, and the action does
                    // nothing.
                    if (cursor != null && !cursor.isBlank()) {
                        _state.update { it.copy(isLoadingMorePosts = true) }
                        viewModelScope.launch(Dispatchers.IO) {
                            when (val response = groupMemberRepository.getPosts(group.id, cursor)) {
                                is Response.Success -> {
                                    val page = response.data
                                    // Appends to the posts as they are when the page arrives, not
                                    // as they were at launch, so posts added meanwhile stay.
                                    _state.update { current ->
                                        current.copy(
                                            posts = current.posts + page.posts,
                                            postsNextCursor = page.nextCursor,
                                            isLoadingMorePosts = false
                                        )
                                    }
                                }

                                is Response.Error -> {
                                    // The cursor is left unchanged, so the next LoadMorePosts asks
                                    // for the same page again.
                                    _state.update { current -> current.copy(isLoadingMorePosts = false) }
                                }
                            }
                        }
                    }
                }
            }

            ScrollToTopHandled -> {
                // Cleared once the screen has scrolled, so the scroll requested by submitPost
                // happens only once.
                _state.update { it.copy(shouldScrollToTop = false) }
            }

            is DismissError -> {
                // Only the failure is cleared; no reload starts here.
                _state.update { it.copy(errorFailure = null) }
            }

            is DeletePostAlert -> {
                // The dialog texts come from a context copy set to the language saved in app
                // preferences, rather than from the context as passed.
                val language = sharedPreferencesDraleto.getAppLanguage()
                val localizedContext = createLocaleContextCopy(context, language)
                val title = localizedContext.getString(2132087681)
                val message = localizedContext.getString(2132087680)
                val confirmText = localizedContext.getString(2132087679)
                val cancelText = localizedContext.getString(2132083256)
                // The first lambda is the confirm action, and the second dismisses the dialog on
                // cancel.
                draletoDialogController.showDialog(
                    title,
                    message,
                    confirmText,
                    cancelText,
                    {
                        viewModelScope.launch(Dispatchers.IO) {
                            val response =
                                notificationRepository.deletePost(action.post.id, action.deletedByProfileId)
                            // The post leaves the list only after the server reports success; on
                            // an error the list is unchanged and no failure is set.
                            if (response is Response.Success<*>) {
                                _state.update { current ->
                                    current.copy(posts = current.posts.filterNot { it.id == action.post.id })
                                }
                            }
                        }
                    },
                    { draletoDialogController.dismiss() }
                )
            }

            is ReactToPost -> {
                // A null profile id becomes blank, and a blank id makes the tap do nothing.
                val profileId = action.profileId ?: ""
                if (!profileId.isBlank()) {
                    val postId = action.postId
                    val post = _state.value.posts.firstOrNull { it.id == postId }
                    // Posts that are absent or pending cannot be reacted to.
                    if (post == null || post.isPending) {
                        return
                    }
                    // The current reaction is read from the two flags, with Like taking precedence
                    // if both are set.
                    val currentReaction = if (post.isLiked) {
                        ReactionType.Like
                    } else if (post.isDisliked) {
                        ReactionType.Dislike
                    } else {
                        null
                    }
                    // Tapping the active reaction again removes it
                    val newReaction = if (currentReaction == action.reaction) null else action.reaction
                    // This is an optimistic update made before the call. With a liked post,
                    // tapping Like gives null and clears both flags, while tapping Dislike clears
                    // isLiked and sets isDisliked. The like and dislike counts are not touched
                    // here.
                    updatePost(postId) {
                        post.copy(
                            isLiked = newReaction == ReactionType.Like,
                            isDisliked = newReaction == ReactionType.Dislike
                        )
                    }
                    // Only setting a reaction is logged; removing one logs nothing.
                    when (newReaction) {
                        ReactionType.Like -> analytics.logEvent("postLiked")
                        ReactionType.Dislike -> analytics.logEvent("postDisliked")
                        null -> Unit
                    }
                    viewModelScope.launch(Dispatchers.IO) {
                        // newReaction is null when the reaction is removed. On an error, the post
                        // captured before the tap is put back, which also undoes any other change
                        // made to that post in between.
                        val response = blockRepository.react(postId, profileId, newReaction)
                        if (response is Response.Error) {
                            updatePost(postId) { post }
                        }
                    }
                }
            }

            is ButtonAction -> {
                when (action.buttonAction) {
                    is ShareGroup -> {
                        // Sent without suspending; the Boolean result of trySend is ignored.
                        _effects.trySend(OpenShareSheet)
                    }

                    is JoinGroup -> {
                        val group = _state.value.group
                        // isActionLoading keeps a second membership call from starting while one
                        // is marked as running; the flag itself is set inside the launched
                        // coroutine.
                        if (group != null && !_state.value.isActionLoading) {
                            val profileId = action.profileId ?: ""
                            // Without a profile id no call is made, and ProfileNotFound is shown
                            // instead.
                            if (!profileId.isBlank()) {
                                viewModelScope.launch(Dispatchers.IO) {
                                    _state.update { it.copy(isActionLoading = true) }
                                    val response = mediaRepository.joinGroup(group.id, profileId)
                                    // handleResponse clears isActionLoading and then either
                                    // reloads the group or sets the failure.
                                    handleResponse(response, group.id)
                                }
                            } else {
                                _state.update { it.copy(errorFailure = SocialFailure.ProfileNotFound()) }
                            }
                        }
                    }

                    is ViewMembers -> {
                        _effects.trySend(OpenMembersScreen)
                    }

                    is OpenMemberOptions -> Unit

                    is LeaveGroup -> {
                        // Leaving sends no profile id; the member type comes from the role in the
                        // group relationship.
                        val group = _state.value.group
                        if (group != null && !_state.value.isActionLoading) {
                            val role = group.relationship?.role
                            // Owners and admins leave as ADMIN; every other role, and a missing
                            // relationship, leave as NORMAL.
                            val memberType = if (role != GroupRole.OWNER && role != GroupRole.ADMIN) {
                                MemberType.NORMAL
                            } else {
                                MemberType.ADMIN
                            }
                            viewModelScope.launch(Dispatchers.IO) {
                                _state.update { it.copy(isActionLoading = true) }
                                val response = mediaRepository.leaveGroup(group.id, memberType)
                                handleResponse(response, group.id)
                            }
                        }
                    }

                    is CancelJoinRequest -> {
                        val group = _state.value.group
                        if (group != null && !_state.value.isActionLoading) {
                            // Unlike joining, cancelling a request needs no profile id.
                            viewModelScope.launch(Dispatchers.IO) {
                                _state.update { it.copy(isActionLoading = true) }
                                val response = mediaRepository.cancelJoinRequest(group.id)
                                handleResponse(response, group.id)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a post at once, before any server call, and returns its temporary id so the caller can
     * later pass it, with the published post, to replaceLocalPost. It suspends only while
     * withImageSize may resolve the image size.
     */
    suspend fun submitPost(
        currentUser: Profile,
        group: Group,
        content: String,
        image: Uri?
    ): Long {
        // Post-decrement: the first call uses -1 and leaves -2 for the next, so each local post
        // gets a distinct negative id.
        val assignedId = tempIdCounter--

        val newPost = Post(
            id = assignedId,
            profileId = currentUser.id,
            profileUsername = currentUser.username,
            profileName = currentUser.nickname,
            profilePhotoUrl = currentUser.photoURL,
            groupId = group.id,
            groupName = group.name,
            groupPhotoUrl = group.photoUrl,
            content = content,
            photo = image?.toString(),
            numLikes = 0,
            numDislikes = 0,
            numComments = 0,
            createdAt = Date(),
            authorIsPremium = currentUser.isPremium
        )
        val postToShow = withImageSize(newPost)
        // The new post goes first with any same-id entry removed, and its id is recorded among the
        // locally created ids. shouldScrollToTop stays set until ScrollToTopHandled clears it.
        _state.update { current ->
            current.copy(
                posts = listOf(postToShow) + current.posts.filterNot { it.id == assignedId },
                locallyCreatedPostIds = current.locallyCreatedPostIds + assignedId,
                shouldScrollToTop = true
            )
        }
        return assignedId
    }

    /**
     * Shared end of the join, leave and cancel-request calls, run on the IO coroutine that made
     * the call.
     */
    fun handleResponse(response: Response<Unit>, groupId: Long) {
        when (response) {
            is Response.Success -> {
                _state.update { value -> value.copy(isActionLoading = false) }
                // A forced reload that keeps the current posts shown: showHeaderLoading is false
                // and the group id is unchanged, so loadPost does not clear the list.
                loadPost(groupId, null, forceRefresh = true, showHeaderLoading = false)
            }

            is Response.Error -> {
                // The failure is mapped to its UI form and stays shown until DismissError clears
                // it.
                _state.update { value ->
                    value.copy(isActionLoading = false, errorFailure = response.failure.toUiFailure())
                }
            }
        }
    }

    /**
     * Orders a fetched page around an optional shared post. Page [3, 2, 1] with shared 2 gives [2,
     * 3, 1]. With shared 9 absent from the page, post 9 is fetched; if it belongs to groupId the
     * result is [9, 3, 2, 1], otherwise the page is returned unchanged.
     */
    suspend fun mergePostsWithRemote(
        dtoPosts: ArrayList<Post>,
        sharedPostId: Long?,
        groupId: Long
    ): List<Post> {
        if (sharedPostId == null) {
            // Without a shared post, repeated ids are removed, keeping the first occurrence.
            return dtoPosts.distinctBy { it.id }
        }

        // A shared post already in the page is moved to the top
        val remotePost = dtoPosts.firstOrNull { it.id == sharedPostId }
        if (remotePost != null) {
            return listOf(remotePost) + dtoPosts.filterNot { it.id == sharedPostId }
        }

        val response = postDetailRepository.getPost(sharedPostId)
        val mergedPosts = when (response) {
            is Response.Success -> {
                val postWithSize =
                    withImageSize(response.data)
                // A shared post from a different group is left out, so it does not appear in this
                // group's list.
                if (postWithSize.groupId == groupId) {
                    listOf(postWithSize) + dtoPosts
                } else {
                    dtoPosts
                }
            }

            is Response.Error -> dtoPosts
        }
        return mergedPosts.distinctBy { it.id }
    }

    /**
     * Loads group groupId with its most recent posts into state; sharedPostId, when given, is put
     * first by mergePostsWithRemote.
     */
    fun loadPost(
        groupId: Long,
        sharedPostId: Long? = null,
        forceRefresh: Boolean = false,
        showHeaderLoading: Boolean = false
    ) {
        // Switching group, or passing showHeaderLoading, first resets paging and clears the posts
        // and local ids, so the old group's posts are not shown under the new header.
        if (showHeaderLoading || _state.value.group?.id != groupId) {
            _state.update {
                it.copy(
                    hasReachedEnd = false,
                    isPostsLoading = true,
                    isLoadingMorePosts = false,
                    postsNextCursor = null,
                    posts = emptyList(),
                    locallyCreatedPostIds = emptySet()
                )
            }
        }
        // This group is already being loaded
        if (!forceRefresh && _state.value.isHeaderLoading && _state.value.group?.id == groupId) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The group detail carries both the header data and its mostRecentPosts; a null post
            // list is treated as empty.
            when (val result = postRepository.getGroup(groupId)) {
                is Response.Success -> {
                    val detail = result.data

                    // Each post is sized one after another on this IO coroutine before anything is
                    // shown.
                    val normalizedPosts = ArrayList(detail.mostRecentPosts.orEmpty().map { withImageSize(it) })
                    val mergedPosts =
                        mergePostsWithRemote(normalizedPosts, sharedPostId, groupId)
                    // The posts are replaced by the merged list, while locallyCreatedPostIds is
                    // left as it is.
                    _state.update { value ->
                        value.copy(
                            group = detail,
                            posts = mergedPosts,
                            isHeaderLoading = false,
                            isPostsLoading = false
                        )
                    }
                }

                is Response.Error -> {
                    // The earlier group and posts stay shown alongside the failure.
                    _state.update { value ->
                        value.copy(
                            isHeaderLoading = false,
                            isPostsLoading = false,
                            errorFailure = result.failure.toUiFailure()
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the post with image dimensions when they can be found: a positive stored width and
     * height are kept, otherwise the photo goes to the resolver. For example, 0 by 600 counts as
     * unknown and is resolved, and a post with neither a size nor a photo is returned as is.
     */
    private suspend fun withImageSize(post: Post): Post {
        val width = post.imageWidth
        val height = post.imageHeight
        val knownSize = if (width != null && height != null && width > 0 && height > 0) {
            ImageSize(width, height)
        } else {
            null
        }
        if (knownSize != null) {
            return post.copy(imageWidth = knownSize.width, imageHeight = knownSize.height)
        }
        val photo = post.photo
        var resolvedSize: ImageSize? = null
        if (photo != null && !photo.isBlank()) {
            resolvedSize = feedPostImageMetadataResolver.resolve(photo)
        }
        // A null from the resolver leaves the post unchanged.
        if (resolvedSize != null) {
            return post.copy(imageWidth = resolvedSize.width, imageHeight = resolvedSize.height)
        }
        return post
    }

    /**
     * Swaps the temporary post [tempId] for the published [post] (sized as the loaded posts are),
     * or, when the placeholder is gone but its group is still shown, puts it on top, dropping any
     * earlier copy so it shows once;
     * the published id takes the temporary one's place among the locally created ids, as the home
     * feed's PollingRefreshJob does.
     */
    suspend fun replaceLocalPost(tempId: Long, post: Post) {
        val published = withImageSize(post)
        _state.update { current ->
            val posts = if (current.posts.any { it.id == tempId }) {
                current.posts.map { if (it.id == tempId) published else it }
            } else if (current.group?.id == published.groupId) {
                listOf(published) + current.posts.filterNot { it.id == published.id }
            } else {
                // Another group is shown now; the post is not put into its list.
                current.posts
            }
            current.copy(
                posts = posts,
                locallyCreatedPostIds = current.locallyCreatedPostIds - tempId + published.id
            )
        }
    }

    /**
     * Applies transform to every post with postId, or changes nothing if no post has it; the
     * reaction rollback and applyPostUpdate both go through it.
     */
    fun updatePost(postId: Long, transform: (Post) -> Post) {
        _state.update { current ->
            current.copy(
                posts = current.posts.map { if (it.id == postId) transform(it) else it }
            )
        }
    }
    /** For ActionRunner's group-section clicks (kinds 28 and up), which log through tracker: the screen's analytics bridge. */
    val tracker: AnalyticsBridge get() = analytics

    /** The group detail screen's dialogs (GroupDetailScreen's AppDialog): [dialogEvents], the dialog controller's state. */
    val dialogState get() = dialogEvents

    /** Opens group [groupId] when the group detail screen is shown: a [LoadGroup] for [highlightedPostId], reloaded when [forceRefresh]. */
    fun loadGroup(groupId: Long, forceRefresh: Boolean, highlightedPostId: Long?) {
        // Routed through onAction, so it gets the same reset rule as every other LoadGroup.
        onAction(LoadGroup(groupId, highlightedPostId, forceRefresh))
    }

    /** The group detail screen's pull to refresh: group [groupId] loaded again from the network, at [highlightedPostId]. */
    fun refresh(groupId: Long, highlightedPostId: Long?) {
        onAction(LoadGroup(groupId, highlightedPostId, forceRefresh = true))
    }

    /** The failure dialog's dismiss: [DismissError]. */
    fun dismissFailure() {
        onAction(DismissError)
    }

    /** The failure dialog's retry: the failure cleared and the shown group loaded again from the network (guess: a forced reload). */
    fun retryAfterFailure() {
        onAction(DismissError)
        // With no group shown, only the failure is cleared.
        val group = _state.value.group ?: return
        // sharedPostId is null, so a post pinned by an earlier load is no longer put first; the
        // current posts stay until the reload replaces them.
        loadPost(group.id, null, forceRefresh = true)
    }

    /**
     * The group detail screen's actions (GroupDetailContent's onAction) handed on as [FeedAction]s: the next page of
     * posts, the scroll to the top, and the top bar's members ([ViewMembers]) and join ([JoinGroup]) buttons, pressed
     * by the signed-in user's profile.
     */
    fun onAction(action: GroupDetailAction) {
        when (action) {
            // Each GroupDetailAction becomes its FeedAction and goes through the overload above; a
            // null user gives a null profile id, which the join path reports as ProfileNotFound.
            GroupDetailAction.LoadMorePosts -> onAction(LoadMorePosts)
            GroupDetailAction.ScrollToTopHandled -> onAction(ScrollToTopHandled)
            is GroupDetailAction.OpenMembers -> onAction(ButtonAction(ViewMembers.instance, action.user?.id))
            is GroupDetailAction.Join -> onAction(ButtonAction(JoinGroup.instance, action.user?.id))
        }
    }

    /** The group detail screen's settings button, logged as app.follow.ui.ActionRunner logs the group's manage click ("groupManage"). */
    fun onSettingsOpened() {
        analytics.logAction("groupManage")
    }

    /**
     * One event each time the shown group's membership drops to NONE on the social state emitter (the successful
     * leave of LeaveGroupCoroutine): GroupDetailScreen then closes the group. Guess: a NONE membership of the shown
     * group means the user left it.
     */
    val groupLeftEvents: Flow<Unit>
        get() = feedRefreshCoordinator.groupEventsFlow
            .filter { it.membershipState == GroupMembershipState.NONE && it.group.id == _state.value.group?.id }
            .map { }

    /** The group's create-post button, logged as the feed logs its own ("postCreateStart"). Guess: the source is "group". */
    fun onCreatePostClicked() {
        // The source travels as a Bundle extra alongside the event name.
        analytics.logEvent(Bundle().apply { putString("source", "group") }, "postCreateStart")
    }

    /** Guess: the signed-in user the group detail screen acts for, set once it is known ([onUserReady]). */
    val currentProfile = MutableStateFlow<Profile?>(null)

    /** The group detail screen's signed-in [user] once known, for group [groupId]: kept as [currentProfile]. */
    fun onUserReady(groupId: Long, user: Profile) {
        currentProfile.value = user
    }

    /** A post changed on another screen (SocialViewModel.postUpdate) put in place of the shown post with its id ([updatePost]). */
    fun applyPostUpdate(post: Post) {
        // Replaces the whole post with the given copy, so its pending and reaction flags win over
        // the shown ones.
        updatePost(post.id) { post }
    }

    /** The group's leaderboard button, logged as [onSettingsOpened] logs the manage button. Guess: the action name "groupLeaderboard". */
    fun onLeaderboardOpened() {
        analytics.logAction("groupLeaderboard")
    }
}
