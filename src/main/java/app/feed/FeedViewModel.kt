@file:Suppress("EXPOSED_PARAMETER_TYPE")
package app.feed

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui2.MultiActionLambda
import app.analytics3.AnalyticsBridge
import group.model.Group
import group.model.Post
import app.social.state.SocialStateEmitter
import app.format.DialogController
import app.errors.toSocialFailure
import app.feed2.FeedPostListItem
import app.meal2.SessionStore
import app.social.data.SuggestedGroupsRepository
import app.social.data.SuggestedProfilesFetcher
import app.holder.SettingsHolder
import app.social.data.LocationResolver
import app.mapping.toFeedPostListItem
import app.holder.SettingsHolder as UserFollowRepository
import app.feed3.FeedEvent
import app.social2.CreatePostUseCase
import app.social2.DeletePostUseCase
import app.social2.LoadPostsUseCase
import app.migrations.AppPreferences
import profilemodel.Profile
import app.dailyrecord.validation.ProgressTrackerWidgetOrderUseCase
import app.reaction.data.ReactionRemoteSource
import app.reaction.data.ReactionRepository
import feed.FeedRepository
import feed.FollowRepository
import feed.UnreadCountRepository
import app.notifications4.createLocaleContextCopy
import app.notifications4.daysBetween
import app.social.reactions.ReactionType
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import social.comments.CommentsLoader
import android.os.Bundle
import analytics.GroupSection
import socialfeed.FeedScrollPosition

class FeedViewModel(
    val feedRepository: UnreadCountRepository,
    val feedLoader: FeedRepository,
    val followRepository: UserFollowRepository,
    val profileRepository: SettingsHolder,
    val sessionStore: SessionStore,
    private val likeRepository: SuggestedGroupsRepository,
    private val commentRepository: LocationResolver,
    val locationResolver: LocationResolver,
    private val followRepository2: FollowRepository,
    val createPostUseCase: CreatePostUseCase,
    private val loadPostsUseCase: LoadPostsUseCase,
    private val feedPostRepository: DeletePostUseCase,
    private val feedImplementation: ReactionRemoteSource,
    private val socialRepository: ReactionRepository,
    private val feedPostImageMetadataResolver: FeedImageResolver,
    private val socialFeedRefreshCoordinator: SocialStateEmitter,
    private val draletoDialogController: DialogController,
    private val sharedPreferencesDraleto: AppPreferences,
    progressTrackerWidgetOrderUseCase: ProgressTrackerWidgetOrderUseCase,
    val analyticsTracker: AnalyticsBridge,
    private val followStatusRepository: FollowRepository,
    private val appContext: Context
) : ViewModel() {
    var currentUser: Profile? = null

    val stateFlow = MutableStateFlow(
        FeedUiState(
            isLoading = true,
            hasLoadedInitialGroups = false,
            isFeedLoading = false,
            hasLoadedInitialFeed = false,
            isLoadingMoreFeed = false,
            errorFailure = null,
            errorMessage = null,
            groups = emptyList(),
            suggestedGroups = emptyList(),
            suggestedPeople = emptyList(),
            followingProfileIds = emptySet(),
            joiningGroupIds = emptySet(),
            unreadNotificationsCount = 0,
            feedPosts = emptyList(),
            feedNextCursor = null,
            locallyCreatedPostIds = emptySet(),
            postingState = FeedEvent.NONE,
            shouldScrollToTop = false
        )
    )
    /**
     * The starting value of both counters is zero.
     */
    private val itemsStateFlow = MutableStateFlow(FeedItemsState(0, 0))
    private val bannerFlow = MutableStateFlow(false)
    val isFeedbackBannerVisible = combine(
        stateFlow,
        bannerFlow,
        FeedbackBannerCombiner(3, null)
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        false
    )
    val dialogState = draletoDialogController.state

    /** The dialog controller and the app preferences under the names the feed's jobs read. */
    internal val dialogController: DialogController get() = draletoDialogController
    internal val preferences: AppPreferences get() = sharedPreferencesDraleto

    /** The social refresh coordinator under the name the feed's observers and unread-count job read. */
    internal val socialStateEmitter: SocialStateEmitter
        get() = socialFeedRefreshCoordinator

    val userState = progressTrackerWidgetOrderUseCase.observeUserFlow().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    // Locally created posts use decreasing negative ids.
    private var pendingPostId: Long = -1

    init {
        MutableSharedFlow<Unit>(extraBufferCapacity = 2)
        kotlinx.coroutines.sync.Semaphore(4)

        // These observers run for as long as viewModelScope lives and start when the ViewModel is
        // created.
        viewModelScope.launch(block = PostingStateCollector(this@FeedViewModel))
        viewModelScope.launch(block = FollowStateObserver(this@FeedViewModel))
        viewModelScope.launch(block = GroupStateObserver(this@FeedViewModel))
        viewModelScope.launch(block = ActionObserver(this@FeedViewModel))
    }


    internal suspend fun addPendingPost(
        profile: Profile,
        group: Group,
        content: String,
        imageUri: Uri?
    ): Long {
        // The post-decrement hands out -1, -2, -3 and so on, so pending ids never collide with
        // each other. They also never collide with the positive ids used by the loaded posts.
        val postId = pendingPostId--
        val post = Post(
            id = postId,
            profileId = profile.id,
            profileUsername = profile.username,
            profilePhotoUrl = profile.photoURL,
            groupId = group.id,
            groupName = group.name,
            groupPhotoUrl = group.photoUrl,
            content = content,
            photo = imageUri?.toString(),
            numLikes = 0,
            numDislikes = 0,
            numComments = 0,
            createdAt = Date(),
            authorIsPremium = profile.isPremium
        )
        val prepared = preparePost(post)
        // This is an optimistic update loop: the state is read, a copy is built and it is written
        // only if no other coroutine changed the state in between. On a lost race the copy is
        // rebuilt from the fresh value, so no concurrent change is overwritten.
        while (true) {
            val current = stateFlow.value
            // The new post is put at the head of the feed. Any entry with the same id is removed
            // first, so retrying the same id cannot show it twice.
            val updatedGroups = listOf(
                prepared.item.copy(isLocallyCreated = true, isReactionLoading = false)
            ).plus(
                current.feedPosts.filterNot { it.postId == postId }
            )
            val updated = current.copy(
                feedPosts = updatedGroups,
                locallyCreatedPostIds = current.locallyCreatedPostIds + postId
            )
            if (stateFlow.compareAndSet(current, updated)) {
                break
            }
        }
        return postId
    }

    fun mergeDraft(existing: Group, incoming: Group): Group {
        // A null relationship in the incoming group keeps the existing one, and a member count of
        // zero or less keeps the existing count. All other fields come from existing.
        val relationship = incoming.relationship ?: existing.relationship
        return existing.copy(
            membersCount = incoming.membersCount.takeIf { it > 0 } ?: existing.membersCount,
            relationship = relationship
        )
    }

    fun loadFeed(
        user: Profile?,
        fromRefresh: Boolean,
        scrollToTop: Boolean
    ) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = { groupNotificationLambda(
                this@FeedViewModel,
                user,
                fromRefresh,
                scrollToTop
            ) }
        )
    }

    suspend fun fetchFeed(
        user: Profile?,
        fromRefresh: Boolean,
        scrollToTop: Boolean
    ): Response<Unit> {
        // The user is stored before any loading starts, so reactions sent during the load already
        // use this user's id.
        currentUser = user
        // The cursor is cleared together with the loading flag. While isFeedLoading is true,
        // LoadMore does nothing, and a null cursor also blocks it until the first page sets a new
        // one.
        while (true) {
            val current = stateFlow.value
            val updated = current.copy(
                isFeedLoading = true,
                errorFailure = null,
                errorMessage = null,
                feedNextCursor = null
            )
            if (stateFlow.compareAndSet(current, updated)) {
                break
            }
        }
        return when (
            val response = feedLoader.loadFeedPage(
                viewedProfileId = user?.id,
                cursor = null,
                forceRefresh = fromRefresh
            )
        ) {
            is Response.Success -> {
                // coroutineScope waits until every post of the page is prepared, including any
                // client-side image size lookups, before the state is written.
                val prepared = coroutineScope(PreparePostsLambda(response.data.posts, this@FeedViewModel))
                while (true) {
                    val current = stateFlow.value
                    val locallyCreatedIds = current.locallyCreatedPostIds
                    // Keep locally created posts in front of the loaded page, without duplicates.
                    val pendingPosts = current.feedPosts.filter { it.postId in locallyCreatedIds }
                    // Locally created posts go first. distinctBy keeps the first occurrence, so if
                    // the server page already holds one of those ids, the local copy wins and the
                    // server copy is dropped.
                    val mergedPosts = pendingPosts.plus(prepared).distinctBy { it.postId }
                    // An id stays marked as locally created only while the loaded page does not
                    // contain it. Once the page returns it, it becomes an ordinary post and leaves
                    // this set.
                    val remainingIds = locallyCreatedIds
                        .filter { id -> prepared.none { it.postId == id } }
                        .toSet()
                    val updated = current.copy(
                        isFeedLoading = false,
                        hasLoadedInitialFeed = true,
                        feedPosts = mergedPosts,
                        feedNextCursor = response.data.nextCursor,
                        locallyCreatedPostIds = remainingIds,
                        shouldScrollToTop = scrollToTop
                    )
                    if (stateFlow.compareAndSet(current, updated)) {
                        break
                    }
                }
                updateBannerVisibility()
                Response.Success(Unit)
            }

            is Response.Error -> {
                while (true) {
                    val current = stateFlow.value
                    val error = response.failure.toSocialFailure()
                    // A blank error message from the response falls back to the failure's message
                    // and then to a fixed text, so errorMessage is never null on this path.
                    val message = response.errorMessage
                        .takeUnless { it.isBlank() }
                        ?: response.failure.message
                        ?: "Error loading feed"
                    val updated = current.copy(
                        isFeedLoading = false,
                        hasLoadedInitialFeed = true,
                        errorFailure = error,
                        errorMessage = message
                    )
                    if (stateFlow.compareAndSet(current, updated)) {
                        break
                    }
                }
                response
            }
        }
    }

    fun handleAction(action: FeedAction) {
        when (action) {
            is LoadFeed -> {
                currentUser = action.profile
                loadFeed(action.profile, true, false)
                // The first page and the side data, loaded through refreshFeed, are fetched at the
                // same time on separate coroutines. There is no fixed order in which they finish.
                refreshFeed(action.profile?.id)
            }

            FeedAction.LoadMore -> {
                val cursor = stateFlow.value.feedNextCursor
                // Paging starts only when no page load of either kind is running and a cursor
                // exists. A null cursor means there is no next page, or the first page has not
                // arrived yet.
                if (!stateFlow.value.isLoadingMoreFeed && !stateFlow.value.isFeedLoading && cursor != null) {
                    while (true) {
                        val current = stateFlow.value
                        val updated = current.copy(isLoadingMoreFeed = true)
                        if (stateFlow.compareAndSet(current, updated)) break

                    }
                    // The cursor read before launch is passed along, so a later refresh that
                    // resets feedNextCursor does not change which page this request asks for.
                    viewModelScope.launch(
                        Dispatchers.IO,
                        block = { loadMoreFeedLambda(this@FeedViewModel, cursor) }
                    )
                }
            }

            is JoinGroupRequest -> {
                val group = action.group
                viewModelScope.launch(
                    Dispatchers.IO,
                    block = JoinGroupHandler(this@FeedViewModel, group)
                )
            }

            is FollowPerson -> {
                viewModelScope.launch(
                    Dispatchers.IO,
                    block = {
                        FollowProfileLambda(
                        this@FeedViewModel,
                        action.isFollow,
                        action.profile
                    ).invoke()
                    }
                )
            }

            FeedAction.DismissError -> {
                while (true) {
                    val current = stateFlow.value
                    if (stateFlow.compareAndSet(
                            current,
                            current.copy(errorFailure = null, errorMessage = null)
                        )
                    ) break
                }
            }

            is DeletePostAlert -> {
                // When no user is loaded yet, "ES" is used as the language for the dialog texts.
                val language = userState.value?.language ?: "ES"
                val context = appContext.createLocaleContextCopy(language)
                draletoDialogController.show(
                    title = context.getString(2132087681),
                    message = context.getString(2132087680),
                    confirmButtonText = context.getString(2132087679),
                    cancelButtonText = context.getString(2132083256),
                    onConfirm = MultiActionLambda(3, this, action.feedPostItem)::invoke,
                    onDismiss = FeedActionLambda(this, 0)
                )
            }

            is ReactToPost -> {
                val current = currentUser
                val userId = current?.id.orEmpty()
                // A missing user and a blank id are treated the same: an error is shown and no
                // reaction is sent.
                if (userId.isBlank()) {
                    while (true) {
                        val currentState = stateFlow.value
                        val updated = currentState.copy(
                            errorFailure = SocialFailure.ProfileNotFound(),
                            errorMessage = "Profile not found"
                        )
                        if (stateFlow.compareAndSet(currentState, updated)) break
                    }
                    return
                }
                val items = stateFlow.value.feedPosts
                val item = items.firstOrNull { it.postId == action.postId } ?: return
                // The tap is ignored while a reaction request for this post is still running, and
                // while the post itself is still being sent.
                if (item.isReactionLoading || item.isPosting) return
                val currentType = when {
                    item.isLiked -> ReactionType.Like
                    item.isDisliked -> ReactionType.Dislike
                    else -> null
                }
                // Reacting again with the current reaction removes it.
                val targetType = if (currentType == action.reaction) null else action.reaction
                // The post is changed on screen before the request is sent. ReactToPostLambda
                // receives the unchanged item so it has the earlier state at hand.
                updatePost(action.postId, PostReactionUpdater(item, targetType, 0))
                when (targetType) {
                    ReactionType.Like -> analyticsTracker.logSimpleEvent("postLiked")

                    ReactionType.Dislike -> analyticsTracker.logSimpleEvent("postDisliked")

                    null -> Unit
                }
                viewModelScope.launch(
                    Dispatchers.IO,
                    block = ReactToPostLambda(
                        targetType,
                        this@FeedViewModel,
                        action.postId,
                        userId,
                        item
                    )
                )
            }

            // The scroll request is consumed once so that it does not fire again after
            // recomposition.
            FeedAction.ScrollToTopHandled -> while (true) {
                val current = stateFlow.value
                if (stateFlow.compareAndSet(current, current.copy(shouldScrollToTop = false))) break

            }

            FeedAction.ClearBanner -> {
                while (true) {
                    val current = stateFlow.value
                    if (stateFlow.compareAndSet(
                            current,
                            current.copy(unreadNotificationsCount = 0)
                        )
                    ) break

                }
                // The count is zeroed both in local state and in the shared emitter before the
                // server call, so other screens show zero at once.
                socialFeedRefreshCoordinator.setCounter(0)
                viewModelScope.launch(
                    Dispatchers.IO,
                    block = ClearUnreadNotificationsLambda(this@FeedViewModel, null)
                )
            }

            FeedAction.Dismiss -> while (true) {
                val current = stateFlow.value
                if (stateFlow.compareAndSet(current, current.copy(shouldScrollToTop = true))) break

            }

            FeedAction.Other -> while (true) {
                val current = stateFlow.value
                if (stateFlow.compareAndSet(
                        current,
                        current.copy(postingState = FeedEvent.NONE)
                    )
                ) break

            }

            // Retries go through the same loads as LoadFeed, for the user the feed was loaded for.
            FeedAction.RetryGroups -> loadComments(currentUser?.id)

            FeedAction.RetryFeed -> loadFeed(currentUser, true, false)

            // Guess: opening the compose screen is the screen's navigation; the feed's state stays as it is.
            FeedAction.OpenComposeScreen -> Unit

        }
    }

    private fun refreshFeed(userId: String?) {
        loadComments(userId)
        loadReactions(userId)
        viewModelScope.launch(
            Dispatchers.IO,
            block = UpdateStateFromResponse(this@FeedViewModel)
        )
    }

    private suspend fun switchUser(
        user: Profile?
    ): Boolean {
        // A switch counts as the same user only if the ids match and posts are already shown. An
        // empty feed always triggers a full fetch, even for the same user.
        val sameUser =
            currentUser?.id == user?.id && stateFlow.value.feedPosts.isNotEmpty()
        currentUser = user
        if (sameUser) {
            updateBannerVisibility()
            refreshFeed(user?.id)
            return true
        }
        // fetchFeed is called with fromRefresh false, so the repository is not asked to force a
        // refresh here. The scroll flag is not set either.
        return when (fetchFeed(
            user,
            false,
            false
        )) {
            is Response.Success -> {
                updateBannerVisibility()
                refreshFeed(user?.id)
                true
            }

            is Response.Error -> false
        }
    }

    private suspend fun preparePost(post: Post): PreparedFeedPostListItem {
        val imageWidth = post.imageWidth
        val imageHeight = post.imageHeight
        // A backend size is used only when both dimensions are present and positive. Zero or
        // negative values fall back to resolving the image on the client.
        val hasBackendSize = imageWidth != null && imageHeight != null &&
                imageWidth > 0 && imageHeight > 0
        val backendSize = if (hasBackendSize) {
            ImageSize(
                width = imageWidth!!,
                height = imageHeight!!
            )
        } else {
            null
        }
        if (backendSize != null) {
            return PreparedFeedPostListItem(
                item = post.toFeedPostListItem(backendSize),
                metadataSource = ImageSizeSource.BACKEND
            )
        }
        val imageRef = post.photo
        // Posts without a photo skip the resolver and get sizeSource NONE. A resolver that returns
        // null also gives NONE.
        val clientSize = if (imageRef.isNullOrBlank()) {
            null
        } else {
            feedPostImageMetadataResolver.resolve(imageRef)
        }
        return PreparedFeedPostListItem(
            item = post.toFeedPostListItem(clientSize),
            metadataSource = if (clientSize != null) ImageSizeSource.CLIENT else ImageSizeSource.NONE
        )
    }

    fun updateBannerVisibility() {
        val today = Date()
        val lastShown = sharedPreferencesDraleto.prefs.getLong(
            "FEED_FEEDBACK_IDEAS_BANNER_LAST_DAY_SHOWN",
            -1L
        )
        // The banner shows if it has never been shown (stored value -1) or if at least 8 days have
        // passed since the stored day. For example, a value stored 7 days ago keeps it hidden, and
        // one stored 8 days ago shows it.
        val show = lastShown < 0 || daysBetween(Date(lastShown), today) >= 8
        Log.d(
            "FeedImageResolver",
            "feed_feedback_banner eligible=$show posts=${stateFlow.value.feedPosts.size}"
        )
        bannerFlow.value = show
    }

    fun updatePost(
        postId: Long,
        transform: (FeedPostListItem) -> FeedPostListItem
    ) {
        // Only the entry with a matching postId goes through transform. If no entry matches, the
        // list is written back with the same contents.
        while (true) {
            val current = stateFlow.value
            val updatedGroups = current.feedPosts.map { item ->
                if (item.postId == postId) {
                    transform(item)
                } else {
                    item
                }
            }
            val updated = current.copy(feedPosts = updatedGroups)
            if (stateFlow.compareAndSet(current, updated)) {
                break
            }
        }
    }

    /** [stateFlow] under the name the feed's loading jobs (loadMoreFeedLambda, loadGroupsLambda ...) update. */
    internal val _uiState: MutableStateFlow<FeedUiState> get() = stateFlow

    /** The suggested-groups repository under the name loadGroupsLambda reads. */
    internal val suggestedGroupsRepository: SuggestedGroupsRepository get() = likeRepository

    /** Suggested people near the user, over the same social and user repositories as the location lookup. */
    internal val suggestedProfilesRepository: SuggestedProfilesFetcher by lazy {
        SuggestedProfilesFetcher(locationResolver.socialApi, locationResolver.userRepository)
    }

    /** The post deletion use case under the name DeletePostLambda calls. */
    internal val postRepository: DeletePostUseCase get() = feedPostRepository

    /** The group membership calls (joinGroup) under the name JoinGroupHandler uses. */
    internal val baseGroupRepository: FollowRepository get() = followRepository2

    /** The reaction calls under the names ReactToPostLambda uses: removal, and a new reaction. */
    internal val reactionRepository: ReactionRepository get() = socialRepository
    internal val reactionRemoteSource: ReactionRemoteSource get() = feedImplementation

    /**
     * The social API's follow and unfollow calls under the names FollowProfileLambda uses: both take
     * the followed profile's id first and the follower's (the signed-in user's) second.
     */
    internal val followGateway: app.sync3.SocialRepositoryImpl get() = followStatusRepository.repository
    internal val unfollowGateway: app.sync3.SocialRepositoryImpl get() = followStatusRepository.repository

    /** The social state emitter under the name the unfollow step tells other screens by (setFollowing). */
    internal val profileCache: SocialStateEmitter get() = socialFeedRefreshCoordinator

    /**
     * The signed-in user's groups for loadGroupsLambda, over the social API and the user repository
     * (the groups-of-a-profile service the generated providers pass the profile feeds).
     */
    internal val userGroupsRepository: app.social.data.UserGroupsRepository by lazy {
        app.social.data.UserGroupsRepository(followStatusRepository.repository, locationResolver.userRepository)
    }

    /** One post as a feed list item, for [PreparePostsLambda]. */
    internal suspend fun prepareListItem(post: Post): FeedPostListItem = preparePost(post).item

    fun loadComments(userId: String?) {
        viewModelScope.launch(Dispatchers.IO) { loadGroupsLambda(this@FeedViewModel, userId) }
    }

    fun loadReactions(userId: String?) {
        viewModelScope.launch(Dispatchers.IO) { loadSuggestionsLambda(this@FeedViewModel, userId) }
    }

    /**
     * The signed-in user's profile as the feed knows it ([currentUser]), for the screens that share
     * this view model and need the user's id. It is read again on each change of the feed's state:
     * every load sets [currentUser] before it writes the state.
     */
    val profile: StateFlow<Profile?> = stateFlow
        .map { currentUser }
        .stateIn(viewModelScope, SharingStarted.Eagerly, currentUser)

    /** The feed's state under the name the social feed screen collects it by: [stateFlow]. */
    val uiState: StateFlow<FeedUiState> get() = stateFlow

    /**
     * Guess: the flag the social feed screen passes on beside the scroll position (its compiled restart lambda,
     * TextToFoodContentLambda, takes a Boolean there) is the feedback banner's visibility: [isFeedbackBannerVisible].
     */
    val isFeedVisible: StateFlow<Boolean> get() = isFeedbackBannerVisible

    /**
     * Where the feed's list stood ([itemsStateFlow], the two counters that start at zero), as the social feed screen
     * restores it. Guess: FeedItemsState holds the first visible item's index and its scroll offset.
     */
    val scrollPosition: StateFlow<FeedScrollPosition> = itemsStateFlow
        .map { FeedScrollPosition(it.shownCount, it.loadedCount) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, FeedScrollPosition(itemsStateFlow.value.shownCount, itemsStateFlow.value.loadedCount))

    /** Keeps the list's [position] for the next time the social feed screen is built, in [itemsStateFlow]. */
    fun saveScrollPosition(position: FeedScrollPosition) {
        itemsStateFlow.value = FeedItemsState(position.index, position.offset)
    }

    /** The bottom bar's tab was selected again: the feed scrolls to the top ([FeedAction.Dismiss]). */
    fun scrollToTop() = handleAction(FeedAction.Dismiss)

    /** A reselect of the social tab ([app.menu.coroutines.UserDataViewModel.tabFlow]): the feed scrolls to its top, as the feed screen does on [app.menu.coroutines.UserDataViewModel.tabReselected]. */
    fun updateTabState(tab: Unit) = scrollToTop()

    /** The screen has scrolled back to the top: the request is consumed ([FeedAction.ScrollToTopHandled]). */
    fun onScrollResetHandled() = handleAction(FeedAction.ScrollToTopHandled)

    /** The next feed page, as the social feed screen asks for it at the end of the list ([FeedAction.LoadMore]). */
    fun loadMorePosts() = handleAction(FeedAction.LoadMore)

    /** Clears the shown error ([FeedAction.DismissError]). */
    fun dismissError() = handleAction(FeedAction.DismissError)

    /** The social feed screen's pull to refresh for [profile]: the first page and the side data again ([LoadFeed]). */
    fun refreshFeed(profile: Profile?) = handleAction(LoadFeed(profile))

    /**
     * Reacts to the post [postId] with [reaction] (a [ReactionType] name) through [ReactToPost]; reacting again with
     * the current reaction removes it there. Guess: [selected] is not needed, as the post's own state tells it.
     */
    fun reactToPost(postId: Long, reaction: String, selected: Boolean) {
        val type = ReactionType.entries.firstOrNull { it.name.equals(reaction, ignoreCase = true) } ?: return
        handleAction(ReactToPost(postId, type))
    }

    /** The like button of the post [postId]: a Like reaction, which removes a like already set. Guess: [liked] is not needed. */
    fun toggleLike(postId: Long, liked: Boolean) = handleAction(ReactToPost(postId, ReactionType.Like))

    /**
     * Joins the group [groupId] of the feed's groups or suggested groups ([JoinGroupRequest]); a group the feed does
     * not show is ignored. Guess: [join] is not read, as NoProfileGuardHandler's join reads and drops its Boolean.
     */
    fun joinGroup(groupId: Long, join: Boolean) {
        val state = stateFlow.value
        val group = (state.suggestedGroups + state.groups).firstOrNull { it.id == groupId } ?: return
        handleAction(JoinGroupRequest(group))
    }

    /** Stores the feedback [text] sent from the feed's feedback banner ([ExecuteSuspendCall]). */
    fun saveSocialFeedback(text: String) {
        viewModelScope.launch(Dispatchers.IO) { ExecuteSuspendCall(this@FeedViewModel, text).execute() }
    }

    /** Guess: the toolbar's header action is the notifications button: FeedActionLambda kind 1 logs it and clears the unread count. */
    fun trackHeaderActionOpen() = FeedActionLambda(this, 1).invoke()

    /** Guess: the social feed was opened, as the "socialFeedOpen" analytics event. */
    fun trackSocialFeedOpen() = analyticsTracker.logSimpleEvent("socialFeedOpen")

    /** Guess: the user's own profile was opened from the feed's toolbar, as the "myProfileOpen" analytics event. */
    fun trackMyProfileOpen() = analyticsTracker.logSimpleEvent("myProfileOpen")

    /** Guess: the messages were opened from the feed's toolbar, as the "socialMessagesOpen" analytics event. */
    fun trackSocialMessagesOpen() = analyticsTracker.logSimpleEvent("socialMessagesOpen")

    /** Guess: the social search was opened, as the "socialSearchOpen" analytics event. */
    fun trackSocialSearchOpen() = analyticsTracker.logSimpleEvent("socialSearchOpen")

    /** Guess: "myGroupsOpen" with source "feed", as AnalyticsBridge.logMyGroupsOpen logs it. */
    fun trackMyGroupsOpenFromFeed() = analyticsTracker.logEvent(Bundle().apply { putString("source", "feed") }, "myGroupsOpen")

    /** Guess: "postCreateStart" with source "feed", as AnalyticsBridge.logPostCreateStart logs it. */
    fun trackPostCreateStartFromFeed() = analyticsTracker.logEvent(Bundle().apply { putString("source", "feed") }, "postCreateStart")

    /** A group opened from the feed's my-groups component ("groupOpen"). */
    fun trackGroupOpenFromMyGroupsComponent() = analyticsTracker.logGroupOpen(GroupSection.MY_GROUPS_COMPONENT)

    /** A group opened from a post of the feed ("groupOpen"). */
    fun trackGroupOpenFromPost() = analyticsTracker.logGroupOpen(GroupSection.POST)

    /** A group opened from the feed's suggested groups ("groupOpen"). */
    fun trackGroupOpenFromSuggested() = analyticsTracker.logGroupOpen(GroupSection.SUGGESTED)

    /** The feedback [message] typed in the feed's banner, stored as [saveSocialFeedback] stores it (guess: DeleteEntryFunction kind 28 runs it on IO). */
    suspend fun sendMessage(message: String) = ExecuteSuspendCall(this, message).execute()

    /**
     * Whether the report (feedback) sheet is due for [profile] once it is known (PendingNavigationConsumer).
     * Guess: it is due when the feed's feedback banner is ([updateBannerVisibility]).
     */
    fun shouldShowReportSheet(profile: Profile): Boolean = bannerFlow.value
}
