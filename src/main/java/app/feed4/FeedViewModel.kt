/*
 * Drives a profile screen's state. handleEvent takes each FeedEvent, edits the single _uiState
 * flow, and starts IO coroutines in viewModelScope for loads, reactions, follows and page retries.
 * The shown profile id is kept in lastOpenedPostId and the viewer's id in currentQuery.
 * isCurrentPostSelected checks both against the state's profile before any posts load, and the
 * feed is reset when that check fails. Reactions and follows share requestLimiter. A post being
 * created shows first as a placeholder with a negative id from addOptimisticPost, and
 * replaceCreatedPost later swaps it for the saved post.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.feed4
import com.dalrivo.technologies.Draleto.R

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.feed.FeedImageResolver
import app.feed.ImageSize
import app.feed2.FeedPostListItem
import app.format.DialogController
import app.meal2.SessionStore
import app.social.data.UserGroupsRepository
import app.migrations.AppPreferences
import app.social.network.ProfilePostsRepository
import app.social.network.ProfileRepository
import app.social.state.SocialStateEmitter
import app.social2.CreatePostUseCase
import app.social2.DeletePostUseCase
import app.ui.compose2.toPostUiModel
import app.uihelpers.ScreenHelpers
import feed.FollowRepository
import group.model.Group2
import group.model.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import app.notifications4.createLocaleContextCopy
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import profilemodel.Profile
import app.social.reactions.ReactionType
import app.reaction.data.ReactionRemoteSource
import app.reaction.data.ReactionRepository
import java.util.Date
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.social.state.SocialEvent

/**
 * Several constructor parameters are exposed again below under other names, and the names do not
 * match the types. When tracing a call, go by the type.
 */
class FeedViewModel(
    internal val feedRepository: ProfileRepository,
    private val reactionRepository: UserGroupsRepository,
    internal val profileRepository: ProfilePostsRepository,
    internal val analytics: FollowRepository,
    internal val socialFeedSource: FollowRepository,
    val mediaUploader: ReactionRemoteSource,
    val notificationsManager: ReactionRepository,
    val eventBus: CreatePostUseCase,
    private val logger: DeletePostUseCase,
    private val feedPostImageMetadataResolver: FeedImageResolver,
    private val socialFeedRefreshCoordinator: SocialStateEmitter,
    private val draletoDialogController: DialogController,
    private val sharedPreferencesDraleto: AppPreferences,
    val analyticsTracker: AnalyticsBridge,
    private val context: Context
) : ViewModel() {

    /**
     * Exposes the controller's state so the screen can render dialogs such as the one
     * DeletePostAlert opens.
     */
    val dialogEvents = draletoDialogController.state

    /** The profile's groups (the second argument) under the name the groups load (LoadGroupsLambda) reads. */
    internal val socialRepository: UserGroupsRepository get() = reactionRepository

    /** The profile's posts (the third argument) under the name the posts-page load (LoadPostsLambda) reads. */
    internal val profilePostsRepository: ProfilePostsRepository get() = profileRepository

    /** The post deletions (the DeletePostUseCase argument) under the name the delete job reads. */
    internal val postRepository: DeletePostUseCase get() = logger

    /** The dialog controller under the name the profile actions read; dismissDialog closes its dialog. */
    internal val dialogController: DialogController get() = draletoDialogController

    fun dismissDialog() = draletoDialogController.dismiss()

    /** The social refresh coordinator under the name the post-event and delete lambdas read. */
    val refreshCoordinator: SocialStateEmitter
        get() = socialFeedRefreshCoordinator

    /**
     * Holds all of the screen's state. Every change goes through update, which retries atomically,
     * so concurrent IO coroutines do not drop each other's edits.
     */
    internal val _uiState = MutableStateFlow(ProfileDetailUIState())
    /**
     * It is typed as MutableStateFlow, so code outside this class can also write the state.
     */
    val uiState: MutableStateFlow<ProfileDetailUIState>
        get() = _uiState

    /** The shown profile (uiState's profile) as LiveData, as the messages screen observes it (MessagesScreenKt). */
    @JvmField
    val profileFlow: LiveData<Profile?> = _uiState.map { it.profile }.distinctUntilChanged().asLiveData()

    /**
     * Holds the id of the profile being shown. When LoadProfileData brings a different id, the
     * state is cleared.
     */
    var lastOpenedPostId: String? = null
    /**
     * Set whenever a load is due. shouldLoadPosts reads it, so a list that is not empty can still
     * reload.
     */
    var shouldRefresh = true
    /**
     * Holds the viewer's profile id from the last LoadProfileData. ReactToPost sends it with the
     * reaction and does nothing while it is null or blank.
     */
    private var currentQuery: String? = null
    /**
     * Allows at most four reaction and follow requests at once; further requests suspend until a
     * permit frees.
     */
    internal val requestLimiter = Semaphore(4)
    /**
     * Only ever decremented, so placeholder ids run -1, -2, -3 and never repeat within this
     * ViewModel.
     */
    private var nextTempId = -1L

    init {
        observePostEvents()
    }

    /**
     * State changes in each branch run on the caller's thread before any coroutine starts, so the
     * screen sees them at once.
     */
    fun handleEvent(event: FeedEvent) {
        when (event) {
            is LoadProfileData -> {
                currentQuery = event.viewerProfileId
                // A different id, including the first load while lastOpenedPostId is null,
                // replaces the state with a fresh one. This drops the previous profile's posts,
                // cursor and profile.
                val isNewProfile = (lastOpenedPostId != event.profileId)
                if (isNewProfile) {
                    lastOpenedPostId = event.profileId
                    shouldRefresh = true
                    _uiState.update { ProfileDetailUIState() }
                } else if (event.forceRefresh) {
                    shouldRefresh = true
                }
                // loadProfile only launches loadProfileJob in a further coroutine. So the finally
                // below clears this flag as soon as that launch is made or loadProfile returns
                // early, not when the posts arrive.
                _uiState.update { it.copy(isLoading = true) }
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        loadProfile(
                            event.profileId,
                            event.forceRefresh
                        )
                    } finally {
                        _uiState.update { it.copy(isLoading = false) }
                    }
                }
            }

            is LoadGroups -> {
                // This only records the profile id; unlike LoadProfileData, it keeps the current
                // state.
                val postId = event.profileId
                if (lastOpenedPostId != postId) {
                    lastOpenedPostId = postId
                }
                loadFeed(postId)
            }

            is ReactToPost -> {
                // Holds the viewer's id; no reaction is sent without one.
                val profileId = currentQuery.orEmpty()
                if (profileId.isBlank()) return
                val postId = event.postId
                // Works on the post as it is shown now, and ignores an unknown id.
                val prevPost = _uiState.value.profilePosts.find { it.postId == postId } ?: return
                // Ignores taps while the post is still being created or a reaction request is in
                // flight.
                if (prevPost.isPosting || prevPost.isReactionLoading) return
                // Reads the viewer's current reaction from the flags; if both flags were set, Like
                // wins.
                val prev = when {
                    prevPost.isLiked -> ReactionType.Like
                    prevPost.isDisliked -> ReactionType.Dislike
                    else -> null
                }
                // Tapping the reaction already chosen clears it. For example, prev Like plus a
                // Like tap gives null, and prev Like plus a Dislike tap gives Dislike.
                val newReaction = event.reaction.takeIf { prev != it }
                // The change is shown before the request is sent and is reversed below if the
                // request fails.
                updatePost(postId) { it.withReactionChange(prev, newReaction) }
                when (newReaction) {
                    // Only a reaction that is set is logged; clearing a reaction logs nothing.
                    ReactionType.Like -> analyticsTracker.logSimpleEvent("postLiked")
                    ReactionType.Dislike -> analyticsTracker.logSimpleEvent("postDisliked")
                    null -> Unit
                }
                viewModelScope.launch(Dispatchers.IO) {
                    requestLimiter.withPermit {
                        // Built from prevPost, the snapshot taken before the optimistic change, so
                        // the change from prev to newReaction is applied exactly once.
                        val updatedPost = prepareUpdatedPost(prevPost, newReaction)
                        // A null reaction asks for the viewer's reaction to be removed.
                        val success = socialFeedSource.updateReaction(postId, profileId, newReaction)
                        if (success) {
                            // On success, only the other screens are told, because this list
                            // already shows the change.
                            socialFeedRefreshCoordinator.emit(
                                SocialEvent.PostLocalEvent(
                                    post = updatedPost
                                )
                            )
                        } else {
                            // Swapping the two reactions undoes the optimistic change. If the post
                            // has left the list in the meantime, nothing changes.
                            updatePost(postId) { it.withReactionChange(newReaction, prev) }
                        }
                    }
                }
            }

            FeedEvent.ClearEvent -> {
                // Resets the scroll request that addOptimisticPost raises.
                _uiState.update { it.copy(shouldScrollToTop = false) }
            }

            is DeletePostAlert -> {
                // The dialog texts come from a context built for the app language stored in
                // preferences, not from the plain context.
                val localizedContext = context.createLocaleContextCopy(sharedPreferencesDraleto.getAppLanguage())
                val profileId = event.deletedByProfileId

                draletoDialogController.showDialog(
                    title = localizedContext.getString(R.string.delete_post),
                    message = localizedContext.getString(R.string.delete_post_alert),
                    confirmButtonText = localizedContext.getString(R.string.delete),
                    cancelButtonText = localizedContext.getString(R.string.cancel),
                    // The deletion job: hides the post at once and deletes it through DeletePostLambda.
                    onConfirm = { app.ui4.ActionRunner(this, event.feedPostItem, profileId, 24).invoke() },
                    onCancel = {
                        _uiState.update { it.copy(showNothing = false) }
                    }
                )
            }

            is FeedEvent.RetryEvent -> {
                // Retry loads the next page of the shown profile; with no profile recorded, it
                // does nothing.
                val profileId = lastOpenedPostId ?: return
                val cursor = _uiState.value.postsNextCursor
                // If the profile is no longer selected, the posts are cleared instead of paged.
                if (!isCurrentPostSelected(profileId)) {
                    resetFeed()
                    return
                }
                val currentState = _uiState.value
                // Pages only when no load is running and the last page left a cursor that is not
                // blank; a null or blank cursor stops paging.
                val canLoad = !currentState.isLoadingPosts &&
                        !currentState.isLoadingMorePosts &&
                        cursor != null && !cursor.isBlank()
                if (canLoad) {
                    // The flag is set before the launch, so a second retry arriving meanwhile
                    // finds canLoad false and is dropped.
                    _uiState.update { it.copy(isLoadingMorePosts = true) }
                    viewModelScope.launch(Dispatchers.IO) {
                        loadPostsPage(profileId, cursor)
                    }
                }
            }

            is FollowProfile -> {
                // Follow requests share the four permits with reactions. The result of the follow
                // is not written to the state here.
                viewModelScope.launch(Dispatchers.IO) {
                    requestLimiter.withPermit {
                        feedRepository.handleFollowProfile(
                            profileReferenceId = event.profileToFollow.id,
                            follow = event.follow,
                            viewerProfileId = event.myProfileId
                        )
                    }
                }
            }
        }
    }

    /** Loads the profile [profileId]'s posts page at [cursor] into the list (LoadPostsLambda). */
    private suspend fun loadPostsPage(profileId: String, cursor: String?) = LoadPostsLambda(this, profileId, cursor)()

    /**
     * Returns true only when the state's profile has this id and ScreenHelpers.isConsentAccepted
     * agrees. The second argument tells whether that profile's id equals the viewer's id in
     * currentQuery.
     */
    fun isCurrentPostSelected(postId: String): Boolean {
        val activeProfile = _uiState.value.profile
        return activeProfile?.id == postId && ScreenHelpers.isConsentAccepted(
            selectedPost = activeProfile,
            isCurrentClicked = matchesCurrentQuery(activeProfile.id)
        )
    }

    /**
     * Empties the posts, the paging and the local post ids, but keeps the profile itself, and
     * marks a reload as due.
     */
    fun resetFeed() {
        shouldRefresh = true
        _uiState.update {
            it.copy(
                isLoadingPosts = false,
                isLoadingMorePosts = false,
                profilePosts = emptyList(),
                postsNextCursor = null,
                locallyCreatedPostIds = emptySet()
            )
        }
    }

    /**
     * A null or blank query never matches, even when currentQuery is blank too.
     */
    internal fun matchesCurrentQuery(query: String?): Boolean {
        return  query != null && !query.isBlank() && query == currentQuery
    }

    internal fun loadFeed(profileId: String){
        // Marks groups as loading and clears any earlier error before the load starts.
        _uiState.update { it.copy(isLoadingGroups = true, errorFailure = null, errorMessage = null) }
        viewModelScope.launch(Dispatchers.IO) {

        }
    }

    /**
     * If the profile is not selected, the list is reset. Without forceRefresh, the load is also
     * skipped when this profile already has posts or local posts, or when shouldLoadPosts says no.
     */
    fun loadProfile(profileId: String, forceRefresh: Boolean) {
        if (!isCurrentPostSelected(profileId)) {
            resetFeed()
            return
        }
        if (!forceRefresh) {
            val state = _uiState.value
            // Skip when posts for this profile are already present or no reload is due
            if ((state.profile?.id == profileId &&
                        (state.profilePosts.isNotEmpty() || state.locallyCreatedPostIds.isNotEmpty())) ||
                !shouldLoadPosts(profileId)
            ) {
                return
            }
        }
        // Returns at once, because loadProfileJob runs in its own IO coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            loadProfileJob(profileId, forceRefresh)
        }
    }

    /**
     * Loads only for the selected profile, and only when the list is empty or a refresh is
     * flagged.
     */
    fun shouldLoadPosts(profileId: String): Boolean {
        return isCurrentPostSelected(profileId) && (_uiState.value.profilePosts.isEmpty() || shouldRefresh)
    }

    private fun observePostEvents() {
        viewModelScope.launch {
        }
    }

    /**
     * Changes only the post with this id; an absent id leaves the list's contents unchanged.
     */
    fun updatePost(postId: Long, transform: (FeedPostListItem) -> FeedPostListItem) {
        _uiState.update { state ->
            state.copy(
                profilePosts = state.profilePosts.map { if (it.postId == postId) transform(it) else it }
            )
        }
    }

    /**
     * Puts a placeholder for a post being created at the top of the list and returns its temporary
     * id, which replaceCreatedPost needs later.
     */
    suspend fun addOptimisticPost(profile: Profile, group: Group2, content: String?, mediaUri: Uri?): Long {
    val postId = nextTempId--
    val optimisticPost = Post(
        id = postId,
        profileId = profile.id,
        profileUsername = profile.username,
        profileName = profile.nickname,
        profilePhotoUrl = profile.photoURL,
        groupId = group.id,
        groupName = group.name,
        groupPhotoUrl = group.photoUrl,
        content = content.orEmpty(),
        photo = mediaUri?.toString(),
        numLikes = 0,
        numDislikes = 0,
        numComments = 0,
        createdAt = Date(),
        authorIsPremium = profile.isVerified
    )
    // Suspends when the image size has to be fetched from the photo.
    val optimisticUi = resolveMediaSize(optimisticPost)
    // A local post id that is not empty makes loadProfile skip its load when the load is not
    // forced.
    _uiState.update {
        it.copy(
            profilePosts = listOf(optimisticUi) + it.profilePosts.filterNot { existing -> existing.postId == postId },
            locallyCreatedPostIds = it.locallyCreatedPostIds + postId,
            shouldScrollToTop = true,
        )
    }
    return postId
}

    /**
     * Resolves the image size, waits two seconds, then swaps in the saved post. The POSTED state
     * then shows for one more second before it returns to NONE.
     */
    private suspend fun replacePendingPost(tempId: Long, post: Post) {
        val resolved = resolveMediaSize(post)
        delay(2000)
        _uiState.update { state ->
            // Swap the temporary entry for the saved post, or put the saved post on top
            val merged = if (state.profilePosts.any { it.postId == tempId }) {
                state.profilePosts.map { if (it.postId == tempId) resolved else it }
            } else {
                listOf(resolved) + state.profilePosts.filter { it.postId != resolved.postId }
            }
            // distinctBy keeps the first entry for each id, and the list is then sorted newest
            // first by createdAt.
            state.copy(
                profilePosts = merged.distinctBy { it.postId }
                    .sortedWith(compareByDescending<FeedPostListItem> { it.createdAt }),
                locallyCreatedPostIds = state.locallyCreatedPostIds - tempId + resolved.postId,
                postingState = app.feed3.FeedEvent.POSTED
            )
        }
        delay(1000)
        _uiState.update { it.copy(postingState = app.feed3.FeedEvent.NONE) }
    }

    /**
     * Uses the post's own size only when both sides are positive, so 1080×0 counts as missing and
     * the size is fetched from the photo URL. Without a photo, the model gets a null size.
     */
    internal suspend fun resolveMediaSize(post: Post): FeedPostListItem {
        val width = post.imageWidth
        val height = post.imageHeight
        val size = if (width != null && height != null && width > 0 && height > 0) ImageSize(width, height) else null
        if (size != null) return post.toPostUiModel(size)
        val fetched = post.photo?.takeIf { it.isNotBlank() }?.let {
            feedPostImageMetadataResolver.resolve(
                it
            )
        }
        return post.toPostUiModel(fetched)
    }

/**
 * Clears both error fields and leaves the loading flags alone.
 */
fun clearErrors(){
    _uiState.update { it.copy(errorFailure = null, errorMessage = null) }
}

    /** [handleEvent], under the name the feed's reaction action (app.compose3.LambdaDispatcher case 8) calls. */
    fun onEvent(event: FeedEvent) = handleEvent(event)

    /**
     * [post] with the viewer's reaction changed to [reaction] (null: none), as the reaction request
     * that succeeded left it; sent to the other social screens as a local post event.
     */
    private fun prepareUpdatedPost(post: FeedPostListItem, reaction: ReactionType?): FeedPostListItem {
        // Uses the same flag order as ReactToPost, so on the snapshot taken before the change it
        // gives exactly the optimistic result.
        val current = when {
            post.isLiked -> ReactionType.Like
            post.isDisliked -> ReactionType.Dislike
            else -> null
        }
        return post.withReactionChange(current, reaction)
    }

    /**
     * [replacePendingPost] for the profile screen's post-created step (billing.AcknowledgePurchaseLambda): the
     * created [post] takes the place of the placeholder [tempId].
     */
    internal suspend fun replaceCreatedPost(tempId: Long, post: Post) = replacePendingPost(tempId, post)
}
