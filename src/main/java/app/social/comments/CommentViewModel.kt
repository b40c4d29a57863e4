/*
 * Holds the comment sheet's state for one open post at a time, with every per-post map keyed by
 * post id so comments already loaded for other posts stay cached. Pages come from the
 * CommentsLoader, and missing parent comments and a prioritized comment's ancestors come from the
 * CommentLoader. Every change to a post's comment list goes through setThread, which hides
 * deletions still waiting for undo, sorts newest first and rebuilds the threads with
 * recomputeThread. Posting, reacting and deleting change the local list first and call the use
 * cases on Dispatchers.IO afterwards. A deletion reaches the CommentDeleter only once the snackbar
 * confirms it, and changes to comment counts are kept as per-post deltas added to the feed's own
 * counts.
 */
package app.social.comments

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.model.CommentReplyTarget
import app.comment.model.PendingCommentState
import app.comment.model.PostCommentsHost
import app.feed2.FeedPostListItem
import app.comment.model.SocialCommentItem
import app.comment.model.SocialCommentThread
import app.migrations.AppPreferences
import app.notifications4.createLocaleContextCopy
import app.analytics3.AnalyticsBridge
import app.format.ToastController
import app.format.SnackbarType
import app.social4.InteractionTracker
import android.content.Context
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import social.comments.CommentCreator
import social.comments.CommentDeleter
import social.comments.CommentLoader
import social.comments.CommentReactionDeleter
import social.comments.CommentReactionUpdater
import social.comments.CommentsLoader
import app.social.reactions.ReactionType
import java.util.Date

/**
 * The use cases are invoked as functions, and the parameter names do not tell which call each one
 * makes, so go by the types: CommentCreator posts a comment, CommentDeleter deletes one,
 * CommentReactionUpdater sets a reaction and CommentReactionDeleter removes one.
 */
class CommentViewModel(
    private val fetchUseCase: CommentsLoader,
    private val parentFetcher: CommentLoader,
    val commentRepository: CommentCreator,
    internal val reactionRepository: CommentDeleter,
    val reportUseCase: CommentReactionUpdater,
    val moderationUseCase: CommentReactionDeleter,
    val analytics: InteractionTracker,
    private val sharedPreferencesDraleto: AppPreferences,
    val eventTracker: AnalyticsBridge,
    private val context: Context
) : ViewModel() {

    /**
     * Starts hidden with no post and empty per-post maps; openComments fills it for one post, and
     * the maps keep entries for earlier posts when another post is opened.
     */
    private val _state = MutableStateFlow(
        PostCommentsUiState(
            isVisible = false,
            currentPost = null,
            commentsByPostId = emptyMap(),
            threadsByPostId = emptyMap(),
            nextCursorByPostId = emptyMap(),
            isLoadingByPostId = emptyMap(),
            isLoadingMoreByPostId = emptyMap(),
            hiddenReplyRootIdsByPostId = emptyMap(),
            prioritizedCommentIdByPostId = emptyMap(),
            commentCountDeltaByPostId = emptyMap(),
            restoredCommentIdsByPostId = emptyMap(),
            composerValue = TextFieldValue(),
            composerImageUri = null,
            replyTarget = null,
            isComposerActive = false,
            focusComposerRequestId = 0L,
            errorFailure = null
        )
    )
    /**
     * Hands out the mutable flow itself, so callers can write to it directly, as
     * refreshCommentCounts does; the rest of this class writes through updateState, whose update
     * call applies each transform atomically against the latest value.
     */
    val state: MutableStateFlow<PostCommentsUiState> get() = _state

    /**
     * Buffered, so the background post job can usually send without waiting for a collector;
     * receiveAsFlow delivers each event to only one collector.
     */
    private val _events = Channel<CommentsEvent>(Channel.BUFFERED)
    val eventFlow = _events.receiveAsFlow()

    /** The events channel under the name the outlined reply job sends on. */
    internal val eventChannel: Channel<CommentsEvent> get() = _events

    /**
     * Post-decremented by submitComment, so optimistic comments get -1, then -2 and so on, and no
     * two of them share an id within one view model.
     */
    private var optimisticIdCounter = -1L
    /**
     * Feeds focusComposerRequestId; the state starts at 0 and the first request takes 1, so every
     * focus request stores a value different from the one before it.
     */
    private var actionCounter = 1L
    private val snackbarController = ToastController(viewModelScope)
    val snackbarEvents = snackbarController.state
    /**
     * Deletions waiting for undo or confirmation, keyed by the deleted comment's id; while an
     * entry is here, setThread filters that comment, or for a RootThread its whole thread, out of
     * every list it stores, so reloads cannot show it again.
     */
    internal val pendingActions = mutableMapOf<Long, Timestamped>()

    private inline fun updateState(transform: (PostCommentsUiState) -> PostCommentsUiState) {
        _state.update(transform)
    }

    /**
     * Loads the first page when loadMore is false, otherwise the page after the stored cursor,
     * then merges the result into the post's cached comments and stores it together with the
     * server's next cursor.
     */
    suspend fun loadThread(
        postId: Long,
        loadMore: Boolean
    ) {
        val current = _state.value
        val nextCursor = current.nextCursorByPostId[postId]
        // Skips duplicate requests: a first-page load is skipped while another runs, and a
        // next-page load is skipped while one runs or when no cursor is left, as after the last
        // page, where setThread stored null.
        if (!loadMore && current.isLoadingByPostId[postId] == true) return
        if (loadMore && (current.isLoadingMoreByPostId[postId] == true || nextCursor.isNullOrBlank())) return

        // Sets only the flag for this kind of load; both flags are cleared in each result branch,
        // so a failed load does not block later ones.
        setLoadingState(postId, isLoading = !loadMore, isLoadingMore = loadMore)

        val cursor = if (loadMore) nextCursor else null

        // Passes a null cursor for a first page; each request asks for at most PAGE_LIMIT (20)
        // comments.
        when (val result = fetchUseCase(PAGE_LIMIT, postId, cursor)) {
            is Response.Success -> {
                val existing = _state.value.commentsByPostId[postId].orEmpty()
                val incomingComments = result.data.comments
                // Replies whose parent is not in the cached or fetched list have their ancestors
                // fetched, so recomputeThread can group each reply under its real root.
                val withParents = fetchMissingParents(incomingComments, existing)
                val prioritizedId = _state.value.prioritizedCommentIdByPostId[postId]
                // Only when the sheet was opened at a comment: that comment and its ancestors are
                // fetched if they are not loaded yet, so its thread can be moved to the top.
                val rootChain = fetchRootChain(prioritizedId, existing, withParents)
                // A first page keeps only the comments that are still being sent
                val base = if (loadMore) existing else existing.filter { it.isPending }
                // Incoming items replace cached items with the same id, but mergeComments keeps
                // the cached like and dislike counts.
                val combinedComments = mergeComments(base, rootChain)
                setThread(postId, result.data.nextCursor, combinedComments)
                setLoadingState(postId, isLoading = false, isLoadingMore = false)
            }
            is Response.Error -> {
                // Only the error is stored; the comments and cursor already cached stay as they
                // were.
                setError(result.errorMessage, result.failure)
                setLoadingState(postId, isLoading = false, isLoadingMore = false)
            }
        }
    }

    /**
     * Walks up the parent chains breadth-first: each unknown parent id is fetched one at a time,
     * and each fetched parent queues its own parent when that is unknown. For example, incoming
     * reply 9 has parent 7, and 7 has parent 4: 7 is fetched, then 4. A failed fetch ends that
     * chain without an error. The result is existing, incoming and fetched comments, in
     * first-insertion order, with later items replacing earlier ones that share an id.
     */
    private suspend fun fetchMissingParents(
        incomingComments: List<SocialCommentItem>,
        existing: List<SocialCommentItem>
    ): List<SocialCommentItem> {
        val knownComments = LinkedHashMap<Long, SocialCommentItem>()
        (existing + incomingComments).forEach { knownComments[it.id] = it }
        val missingParents = ArrayDeque<Long>()

        incomingComments.mapNotNull { it.parentCommentId }
            .distinct()
            .filter { !knownComments.containsKey(it) }
            .forEach { missingParents.addLast(it) }

        while (missingParents.isNotEmpty()) {
            val parentId = missingParents.removeFirst()
            // An id can be queued twice before it is fetched, for example when two fetched parents
            // share a parent; the second pass skips it.
            if (knownComments.containsKey(parentId)) continue

            when (val parentResult = parentFetcher(parentId)) {
                is Response.Success -> {
                    val parent = parentResult.data
                    knownComments[parent.id] = parent
                    parent.parentCommentId
                        ?.takeIf { it !in knownComments }
                        ?.let { missingParents.addLast(it) }
                }

                is Response.Error -> Unit
            }
        }

        return knownComments.values.toList()
    }

    /**
     * Returns incomingComments unchanged when no comment is prioritized; otherwise returns the
     * existing and incoming comments plus the prioritized comment and every ancestor that could be
     * fetched.
     */
    private suspend fun fetchRootChain(
        rootCommentId: Long?,
        existing: List<SocialCommentItem>,
        incomingComments: List<SocialCommentItem>
    ): List<SocialCommentItem> {
        val targetId = rootCommentId ?: return incomingComments
        val knownComments = LinkedHashMap<Long, SocialCommentItem>()
        (existing + incomingComments).forEach { knownComments[it.id] = it }

        // Uses the loaded copy of the target when there is one; if fetching it fails, the comments
        // known so far are returned without any chain.
        val target = knownComments[targetId] ?: when (val result = parentFetcher(targetId)) {
            is Response.Success -> result.data
            is Response.Error -> return knownComments.values.toList()
        }

        knownComments[target.id] = target
        // Reuses fetchMissingParents with the target as the only incoming item, so only the
        // target's ancestors are fetched.
        val withMissingParents = fetchMissingParents(listOf(target), knownComments.values.toList())
        withMissingParents.forEach { knownComments[it.id] = it }
        return knownComments.values.toList()
    }

    /**
     * A SocialFailure is stored as it is; any other throwable becomes SocialFailure.Unknown with
     * the given message, or the throwable's own message when the given one is null or blank.
     */
    fun setError(message: String?, throwable: Throwable) {
        val failure = throwable as? SocialFailure
            ?: SocialFailure.Unknown(message?.takeIf { it.isNotBlank() } ?: throwable.message)
        updateState { it.copy(errorFailure = failure) }
    }

    private fun setLoadingState(
        postId: Long,
        isLoading: Boolean,
        isLoadingMore: Boolean
    ) {
        // Writes both flags for the post in one update, replacing any earlier values for that post
        // id.
        updateState { current ->
            current.copy(
                isLoadingByPostId = current.isLoadingByPostId + (postId to isLoading),
                isLoadingMoreByPostId = current.isLoadingMoreByPostId + (postId to isLoadingMore)
            )
        }
    }

    /**
     * Posts the composer's text and image as a new comment, or as a reply when a reply target is
     * set. An optimistic item is shown at once and replaced by the server's item, or marked with
     * its error, when the request ends.
     */
    fun submitComment(
        authorProfileId: String,
        authorUsername: String,
        authorImageUrl: String?
    ) {
        val snapshot = _state.value
        val post = snapshot.currentPost ?: return
        val annotated = snapshot.composerValue
        val trimmedText = annotated.text.trim()
        // Nothing is sent when the trimmed text is blank and no image is attached; an image alone
        // is enough.
        if (trimmedText.isBlank() && snapshot.composerImageUri.isNullOrBlank()) return
        val now = Date()
        val optimisticId = optimisticIdCounter--
        val replyTarget = snapshot.replyTarget
        // A reply to a reply hangs under that reply; otherwise the comment hangs under the
        // thread's root.
        val parentCommentId = replyTarget?.targetReplyId ?: replyTarget?.rootCommentId
        val isReply = replyTarget != null
        val postId = post.postId
        val optimistic = SocialCommentItem(
            id = optimisticId,
            postId = postId,
            authorProfileId = authorProfileId,
            authorUsername = authorUsername,
            authorName = authorUsername,
            authorPhotoUrl = authorImageUrl ?: "",
            parentCommentId = parentCommentId,
            content = trimmedText,
            createdAt = now,
            updatedAt = now,
            imageUrl = snapshot.composerImageUri,
            isLiked = false,
            isDisliked = false,
            status = "visible",
            likesCount = 0,
            dislikesCount = 0,
            isReactionLoading = false,
            replyToUsername = replyTarget?.username,
            isPending = true,
            pendingStatus = if (replyTarget == null) PendingCommentState.Posting else PendingCommentState.Replying,
            deletedAt = null,
            errorMessage = null
        )
        // Shown before the request is made; setThread sorts it into place and rebuilds the
        // threads.
        val base = _state.value.commentsByPostId[postId].orEmpty()
        val merged = mergeComments(base, listOf(optimistic))
        setThread(postId, _state.value.nextCursorByPostId[postId], merged)
        // Adding the root id to the post's set makes recomputeThread mark that thread's replies as
        // visible, so the new reply can be seen; recomputeThread runs again because setThread
        // built the threads before this set changed.
        if (replyTarget != null) {
            updateState { current ->
                val autoCollapse = current.hiddenReplyRootIdsByPostId[postId].orEmpty() + replyTarget.rootCommentId
                val updated = current.hiddenReplyRootIdsByPostId + (postId to autoCollapse)
                current.copy(hiddenReplyRootIdsByPostId = updated)
            }
            recomputeThread(postId)
        }

        // The comment is counted at once, and the error branch below takes it back.
        adjustCommentCount(1, postId)
        // The composer is cleared right away, so the request below reads text, parent and image
        // from the values and snapshot captured before clearing.
        updateState {
            it.copy(
                composerValue = TextFieldValue(),
                composerImageUri = null,
                replyTarget = null,
                isComposerActive = false
            )
        }

        // Runs after the state above is written; nothing stops a second submit while this request
        // is still running.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = commentRepository(
                postId,
                authorProfileId,
                trimmedText,
                parentCommentId,
                snapshot.composerImageUri
            )) {
                is Response.Success -> {
                    val current = _state.value.commentsByPostId[postId].orEmpty()
                    // The optimistic item is dropped by its negative id and the server's item is
                    // merged in, using the current list, so changes made while the request ran are
                    // kept.
                    val filtered = current.filterNot { it.id == optimisticId }
                    val sent = mergeComments(filtered, listOf(result.data))
                    setThread(postId, _state.value.nextCursorByPostId[postId], sent)
                }
                is Response.Error -> {
                    // The failed item stays in the list, no longer pending and carrying the error
                    // message, while its count is taken back and an ActionError event is sent for
                    // the screen.
                    adjustCommentCount(-1, postId)
                    updateComment(postId, optimisticId) {
                        it.copy(
                            isPending = false,
                            errorMessage = result.errorMessage
                        )
                    }
                    _events.send(
                        CommentsEvent.ActionError(
                            action = if (isReply) CommentActionDetail.ReplyToComment else CommentActionDetail.AddComment,
                            errorMessage = result.errorMessage
                        )
                    )
                }
            }
        }
    }

    /**
     * Toggles the root id in the post's set: add returns false when the id is already present, and
     * then it is removed instead. recomputeThread applies the change to the threads.
     */
    fun toggleReplies(commentId: Long) {
        val post = _state.value.currentPost ?: return
        val postId = post.postId
        updateState { current ->
            val hidden = current.hiddenReplyRootIdsByPostId[postId].orEmpty().toMutableSet()
            if (!hidden.add(commentId)) {
                hidden.remove(commentId)
            }
            current.copy(hiddenReplyRootIdsByPostId = current.hiddenReplyRootIdsByPostId + (postId to hidden))
        }
        recomputeThread(postId)
    }

    /**
     * Deltas add up per post: +1 for a post, then -4 for deleting a thread of four comments,
     * leaves -3; displayedCommentCount adds the delta to the feed's count.
     */
    fun adjustCommentCount(delta: Int, targetPostId: Long) {
        updateState { current ->
            val existing = current.commentCountDeltaByPostId[targetPostId] ?: 0
            current.copy(commentCountDeltaByPostId = current.commentCountDeltaByPostId + (targetPostId to existing + delta))
        }
    }

    fun clearComposer() {
        updateState {
            it.copy(
                composerValue = TextFieldValue(),
                composerImageUri = null,
                replyTarget = null,
                isComposerActive = false
            )
        }
    }

    fun clearComposerImage() {
        updateState { it.copy(composerImageUri = null) }
    }

    /**
     * Hides the sheet and resets the composer, but keeps the post's loaded comments, threads and
     * cursor, so reopening the same post starts from them; only the post's prioritized comment is
     * forgotten.
     */
    fun closeComments() {
        val postId = _state.value.currentPost?.postId
        updateState { current ->
            val cleared = postId?.let {
                current.prioritizedCommentIdByPostId - it
            } ?: current.prioritizedCommentIdByPostId
            current.copy(
                isVisible = false,
                currentPost = null,
                prioritizedCommentIdByPostId = cleared,
                composerValue = TextFieldValue(),
                composerImageUri = null,
                replyTarget = null,
                isComposerActive = false,
                errorFailure = null
            )
        }
    }

    /**
     * Removes one comment at once and shows a snackbar offering undo; the server deletion waits
     * for confirmPendingDeletion.
     */
    fun deleteComment(commentId: Long) {
        val post = _state.value.currentPost ?: return
        // Strings are read through a context using the app's chosen language from AppPreferences.
        val context = createLocaleContextCopy(this.context, sharedPreferencesDraleto.getAppLanguage())
        val postId = post.postId
        val comment = _state.value.commentsByPostId[postId].orEmpty().firstOrNull { it.id == commentId } ?: return
        // Recorded before the removal, so setThread inside removeComment already treats the
        // comment as deleted and later reloads keep it hidden.
        pendingActions[commentId] = Reply(
            postId = postId,
            commentId = commentId,
            reply = comment
        )
        val removed = removeComment(postId, commentId)
        // The comment was not in the list, so the pending entry is dropped and no count or
        // snackbar changes.
        if (!removed) {
            pendingActions.remove(commentId)
            return
        }
        adjustCommentCount(-1, postId)
        val message = context.getString(R.string.community_comment_deleted)
        val actionLabel = context.getString(R.string.community_cancel)
        // One callback removes the pending entry and restores the comment through undoAction; the
        // other confirms the deletion. After an undo the entry is gone, so a later confirmation
        // does nothing.
        snackbarController.show(
            message,
            SnackbarType.POSITIVE,
            actionLabel,
            { pendingActions.remove(commentId)?.let { undoAction(it) } },
            { confirmPendingDeletion(commentId) },
            2000L
        )
    }

    /**
     * Removes a root comment together with all its replies, with the same undo snackbar as
     * deleteComment.
     */
    fun deleteThread(commentId: Long) {
        val post = _state.value.currentPost ?: return
        val context = createLocaleContextCopy(this.context, sharedPreferencesDraleto.getAppLanguage())
        val postId = post.postId
        val thread = _state.value.threadsByPostId[postId].orEmpty().firstOrNull { it.comment.id == commentId } ?: return
        // The root plus its replies in the built thread: a root with three replies removes 4 from
        // the count.
        val removedCount = thread.replies.size + 1
        pendingActions[commentId] = RootThread(
            postId = postId,
            commentId = commentId,
            thread = thread,
            removedCount = removedCount
        )
        // Drops every comment whose root is the deleted comment, the root included, using the full
        // loaded list rather than the thread's own reply list.
        val remainingComments = _state.value.commentsByPostId[postId].orEmpty().let { comments ->
            val lookup = comments.associateBy { it.id }
            comments.filterNot { it.findRootId(lookup) == commentId }
        }
        // The root id is taken out of the post's set here, and undoAction puts it back when the
        // thread's replies were visible.
        updateState { current ->
            val updated = current.hiddenReplyRootIdsByPostId[postId].orEmpty().filterNot { it == commentId }.toSet()
            current.copy(hiddenReplyRootIdsByPostId = current.hiddenReplyRootIdsByPostId + (postId to updated))
        }
        setThread(postId, _state.value.nextCursorByPostId[postId], remainingComments)
        adjustCommentCount(-removedCount, postId)
        val message = context.getString(R.string.community_comment_deleted)
        val actionLabel = context.getString(R.string.community_cancel)
        snackbarController.show(
            message,
            SnackbarType.POSITIVE,
            actionLabel,
            { pendingActions.remove(commentId)?.let { undoAction(it) } },
            { confirmPendingDeletion(commentId) },
            2000L
        )
    }

    /**
     * Runs the server deletion only while the entry is still pending, so a comment restored by
     * undo is never deleted; the entry is removed first, so the comment stays hidden only until
     * the next setThread call.
     */
    private fun confirmPendingDeletion(commentId: Long) {
        if (pendingActions.remove(commentId) != null) {
            viewModelScope.launch(Dispatchers.IO) {
                reactionRepository(commentId)
            }
        }
    }

    fun clearError() {
        updateState { it.copy(errorFailure = null) }
    }

    /** [clearError] under the names the comment sheet's error dialog and the profile check call. */
    fun dismissError() = clearError()
    fun clearLoadError() = clearError()

    /** Focuses the composer again (a new focus request id), as [startReply] does. */
    fun requestComposerFocus() {
        updateState { it.copy(isComposerActive = true, focusComposerRequestId = actionCounter++) }
    }

    /** Drops the reply target: the composer posts a root comment again. */
    fun cancelReply() {
        updateState { it.copy(replyTarget = null) }
    }

    /** [cancelReply] under the names the profile opening and the deletion of the replied comment call. */
    fun clearReplyTarget() = cancelReply()
    fun clearLoading() = cancelReply()

    /**
     * Clamps at zero: a base count of 10 with a delta of -12 shows 0.
     */
    fun displayedCommentCount(baseCount: Int, postId: Long): Int {
        val total = baseCount + (_state.value.commentCountDeltaByPostId[postId] ?: 0)
        if (total < 0) {
            return 0
        }
        return total
    }

    /**
     * Entry point for paging from the sheet; it does nothing while there is no open post.
     */
    fun loadMoreComments() {
        val post = _state.value.currentPost ?: return
        val postId = post.postId
        val nextCursor = _state.value.nextCursorByPostId[postId]
        val isLoadingMore = _state.value.isLoadingMoreByPostId[postId] == true
        val isLoading = _state.value.isLoadingByPostId[postId] == true
        // Checks the same cursor and loading flags as loadThread, and also skips while a first
        // page is still loading.
        if (nextCursor != null && !nextCursor.isBlank() && !isLoadingMore && !isLoading) {
            viewModelScope.launch {
                loadThread(postId, loadMore = true)
            }
        }
    }

    /**
     * Adds the ids to the post's restored set and then removes them again in a coroutine on
     * viewModelScope, so the set holds them only briefly.
     */
    fun markCommentsRestored(postId: Long, commentIds: List<Long>) {
        val ids = commentIds.toSet()
        // An empty list changes nothing and launches nothing.
        if (ids.isEmpty()) {
            return
        }
        updateState { current ->
            val restored = current.restoredCommentIdsByPostId[postId].orEmpty() + ids
            current.copy(restoredCommentIdsByPostId = current.restoredCommentIdsByPostId + (postId to restored))
        }
        viewModelScope.launch {
            updateState { current ->
                val remaining = current.restoredCommentIdsByPostId[postId].orEmpty() - ids
                current.copy(restoredCommentIdsByPostId = current.restoredCommentIdsByPostId + (postId to remaining))
            }
        }
    }

    fun setComposerActive(isActive: Boolean) {
        updateState { it.copy(isComposerActive = isActive) }
    }

    fun setComposerImage(imageUri: String) {
        updateState { it.copy(composerImageUri = imageUri, isComposerActive = true) }
    }

    fun onComposerValueChange(value: TextFieldValue) {
        updateState { it.copy(composerValue = value, isComposerActive = true) }
    }

    // The names the comment sheet's dispatch function calls.
    fun onComposerFocusChanged(isFocused: Boolean) = setComposerActive(isFocused)
    fun onComposerTextChanged(value: TextFieldValue) = onComposerValueChange(value)
    fun onComposerImageSelected(imageUri: String) = setComposerImage(imageUri)
    fun deleteRootComment(commentId: Long) = deleteThread(commentId)

    /**
     * Resets the composer's text, keeps any chosen image, sets the reply target and asks for focus
     * with a new request id.
     */
    fun startReply(rootCommentId: Long, targetReplyId: Long?, username: String, previewText: String) {
        updateState {
            it.copy(
                composerValue = TextFieldValue(),
                replyTarget = CommentReplyTarget(rootCommentId, targetReplyId, username, previewText),
                isComposerActive = true,
                focusComposerRequestId = actionCounter++
            )
        }
    }

    /** [startReply] under the name the comment rows' reply click calls. */
    fun onReplyClicked(rootCommentId: Long, targetReplyId: Long?, username: String, previewText: String) =
        startReply(rootCommentId, targetReplyId, username, previewText)

    /** [startReply] under the name the feed's comment sheet (ProfileRequestHandler) calls once a profile is signed in. */
    fun setReplyTarget(rootCommentId: Long, targetReplyId: Long?, username: String, previewText: String) =
        startReply(rootCommentId, targetReplyId, username, previewText)

    /**
     * Shows the sheet for the post, logs the open, tracks the post on Dispatchers.IO and starts a
     * first-page load.
     */
    fun openComments(post: PostCommentsHost) {
        eventTracker.logEvent("commentOpen")
        val postId = post.postId
        viewModelScope.launch(Dispatchers.IO) {
            analytics.track(postId)
        }
        // The prioritized comment is replaced or removed for this post, so a comment prioritized
        // on an earlier open does not carry over.
        updateState { current ->
            val prioritized = current.prioritizedCommentIdByPostId.toMutableMap()
            val prioritizedCommentId = post.prioritizedCommentId
            if (prioritizedCommentId != null) {
                prioritized[postId] = prioritizedCommentId
            } else {
                prioritized.remove(postId)
            }
            current.copy(
                isVisible = true,
                currentPost = post,
                prioritizedCommentIdByPostId = prioritized,
                composerValue = TextFieldValue(),
                composerImageUri = null,
                replyTarget = null,
                isComposerActive = false,
                errorFailure = null
            )
        }
        // Runs after the state above is written, so loadThread reads this post's prioritized
        // comment.
        viewModelScope.launch(Dispatchers.IO) {
            loadThread(post.postId, loadMore = false)
        }
    }

    /**
     * Sets, switches or removes the user's reaction on a comment: the counts change at once and
     * the server call follows.
     */
    fun reactToComment(commentId: Long, reaction: ReactionType, authorProfileId: String) {
        // A blank profile id stores SocialFailure.ProfileNotFound and makes no request.
        if (authorProfileId.isBlank()) {
            updateState { it.copy(errorFailure = SocialFailure.ProfileNotFound()) }
            return
        }
        val post = _state.value.currentPost ?: return
        val postId = post.postId
        val comment = _state.value.commentsByPostId[postId].orEmpty().firstOrNull { it.id == commentId } ?: return
        // Pending comments and comments with a reaction request still running are ignored, so at
        // most one reaction request runs per comment.
        if (comment.isPending || comment.isReactionLoading) return
        val currentReaction = if (comment.isLiked) ReactionType.Like else if (comment.isDisliked) ReactionType.Dislike else null
        // Choosing the reaction that is already set removes it
        val newReaction = if (currentReaction != reaction) reaction else null
        // Counts are taken from the captured item: liked with 5 likes and Like chosen again gives
        // newReaction null and 4 likes; liked with 5 likes and Dislike chosen gives 4 likes and
        // one more dislike.
        updateComment(postId, commentId) {
            it.copy(
                isLiked = newReaction == ReactionType.Like,
                isDisliked = newReaction == ReactionType.Dislike,
                likesCount = comment.likesCount - (if (comment.isLiked) 1 else 0) +
                    (if (newReaction == ReactionType.Like) 1 else 0),
                dislikesCount = comment.dislikesCount - (if (comment.isDisliked) 1 else 0) +
                    (if (newReaction == ReactionType.Dislike) 1 else 0),
                isReactionLoading = true
            )
        }
        when (newReaction) {
            ReactionType.Like -> eventTracker.logEvent("commentLiked")
            ReactionType.Dislike -> eventTracker.logEvent("commentDisliked")
            null -> Unit
        }
        viewModelScope.launch(Dispatchers.IO) {
            // A new reaction goes to the CommentReactionUpdater, and removing the reaction goes to
            // the CommentReactionDeleter.
            val result = if (newReaction != null) {
                reportUseCase(commentId, newReaction, authorProfileId)
            } else {
                moderationUseCase(commentId, authorProfileId)
            }
            // On success only the loading flag is cleared; on error the item captured before the
            // change is put back, restoring the earlier reaction and counts.
            when (result) {
                is Response.Success<*> -> updateComment(postId, commentId) { it.copy(isReactionLoading = false) }
                is Response.Error -> updateComment(postId, commentId) { comment }
            }
        }
    }

    /** [setComposerImage], under the name the comment composer's image picker (DeleteEntryFunction) calls. */
    fun setImageUri(imageUri: String) = setComposerImage(imageUri)

    /** [closeComments], under the name the comment view's profile tap (BottomPaddingInsetsListener case 10) calls before it navigates. */
    fun dismiss() = closeComments()

    /**
     * Sends the composer's comment as [currentUser], as NoProfileCheck does with the profile's id,
     * username and photo; nothing happens while there is no profile. For GroupDetailScreen's send
     * action.
     */
    fun sendComment(currentUser: profilemodel.Profile?) {
        // Without a profile nothing is sent.
        val profile = currentUser ?: return
        submitComment(profile.id, profile.username, profile.photoURL)
    }

    private companion object {
        const val PAGE_LIMIT = 20
        /**
         * Roots are ordered newest first and replies oldest first.
         */
        val commentComparator = compareByDescending<SocialCommentItem> { it.createdAt }
        val replyComparator = compareBy<SocialCommentItem> { it.createdAt }

        /**
         * Follows parentCommentId through the loaded comments and returns the id of the last
         * comment reached. For example, 5 with parent 3, and 3 with parent 1 and no parent, gives
         * 1; if 3 is not loaded, 5 itself is returned.
         */
        fun SocialCommentItem.findRootId(
            lookup: Map<Long, SocialCommentItem>
        ): Long {
            var current = this
            var parentId = parentCommentId
            val visited = linkedSetOf(id)
            while (true) {
                val nextId = parentId ?: break
                // Stops on a repeated id, so a parent cycle cannot loop forever.
                if (!visited.add(nextId)) break
                val parent = lookup[nextId] ?: break
                current = parent
                parentId = parent.parentCommentId
            }
            return current.id
        }

        /**
         * Combines two lists by id with incoming items winning, sorted newest first.
         */
        private fun mergeComments(
            existing: List<SocialCommentItem>,
            incoming: List<SocialCommentItem>
        ): List<SocialCommentItem> {
            val merged = LinkedHashMap<Long, SocialCommentItem>()
            existing.forEach { merged[it.id] = it }
            incoming.forEach { candidate ->
                val cached = merged[candidate.id]
                merged[candidate.id] = if (cached == null) {
                    candidate
                } else {
                    // For an id already cached, the incoming item is used but the cached like and
                    // dislike counts are kept, and its loading flag is cleared.
                    candidate.copy(
                        likesCount = cached.likesCount,
                        dislikesCount = cached.dislikesCount,
                        isReactionLoading = false
                    )
                }
            }
            return merged.values
                .sortedWith(commentComparator)
        }
    }

    /**
     * Rebuilds the post's threads from its stored comments; it reads the state and writes it in
     * separate steps, so callers run it after storing the comments.
     */
    private fun recomputeThread(postId: Long) {
        val current = _state.value
        val comments = current.commentsByPostId[postId].orEmpty()
        val hidden = current.hiddenReplyRootIdsByPostId[postId].orEmpty()
        val prioritizedId = current.prioritizedCommentIdByPostId[postId]
        val lookup = comments.associateBy { it.id }
        val repliesByRoot = LinkedHashMap<Long, MutableList<SocialCommentItem>>()
        val roots = LinkedHashMap<Long, SocialCommentItem>()
        // The root of the prioritized comment, or null when that comment is not loaded.
        val prioritizedRootId = prioritizedId?.let { lookup[it] }?.findRootId(lookup)
        for (comment in comments) {
            // Each comment is grouped under its farthest loaded ancestor; a comment whose
            // ancestors are not loaded becomes a root of its own.
            val root = lookup[comment.findRootId(lookup)] ?: comment
            roots[root.id] = root
            if (comment.id != root.id) {
                repliesByRoot.getOrPut(root.id) { ArrayList() }.add(comment)
            }
        }
        var threads = roots.values.sortedWith(commentComparator).map { root ->
            var replies = repliesByRoot[root.id].orEmpty().sortedWith(replyComparator)
            // The prioritized reply is shown first inside its thread
            if (prioritizedId != null && prioritizedId != root.id) {
                val prioritized = replies.firstOrNull { it.id == prioritizedId }
                if (prioritized != null) {
                    replies = listOf(prioritized) + replies.filterNot { it.id == prioritizedId }
                }
            }
            // Replies count as visible when the root id is in the post's set, and always for the
            // thread holding the prioritized comment.
            SocialCommentThread(
                comment = root,
                replies = replies,
                areRepliesVisible = if (prioritizedRootId == null || root.id != prioritizedRootId) root.id in hidden else true
            )
        }
        // The thread holding the prioritized comment is shown first
        if (prioritizedRootId != null) {
            val prioritizedThread = threads.firstOrNull { it.comment.id == prioritizedRootId }
            if (prioritizedThread != null) {
                threads = listOf(prioritizedThread) + threads.filterNot { it.comment.id == prioritizedRootId }
            }
        }
        updateState { state ->
            state.copy(
                threadsByPostId = state.threadsByPostId + (postId to threads)
            )
        }
    }

    /**
     * Returns false when no comment has that id; otherwise it stores the shorter list and keeps
     * the cursor.
     */
    fun removeComment(postId: Long, commentId: Long): Boolean {
        val comments = _state.value.commentsByPostId[postId].orEmpty()
        val filtered = comments.filterNot { it.id == commentId }
        if (filtered.size == comments.size) return false
        setThread(postId, _state.value.nextCursorByPostId[postId], filtered)
        return true
    }

    /**
     * Applies mutate to the comment with that id and stores the list again, keeping the cursor.
     */
    private fun updateComment(
        postId: Long,
        commentId: Long,
        mutate: (SocialCommentItem) -> SocialCommentItem
    ) {
        val current = _state.value.commentsByPostId[postId].orEmpty()
        val updatedList = current.map { comment ->
            if (comment.id == commentId) mutate(comment) else comment
        }
        // Compares item by item, so a missing id or a mutate that changes nothing writes no state.
        if (updatedList == current) return
        setThread(postId, _state.value.nextCursorByPostId[postId], updatedList)
    }

    /**
     * Activates the composer and stores a new focus request id, as requestComposerFocus does.
     */
    fun bumpVersion() {
        updateState { it.copy(isComposerActive = true, focusComposerRequestId = actionCounter++) }
    }

    /**
     * Puts a deleted comment or thread back and takes back the count change; the caller has
     * already removed its pending entry, so setThread shows the items again.
     */
    fun undoAction(action: Timestamped) {
        when (action) {
            is RootThread -> {
                val thread = action.thread
                val root = thread.comment
                val postId = action.postId
                // Every restored id is flagged for a short time in the post's restored set.
                markCommentsRestored(postId, listOf(root.id) + thread.replies.map { it.id })
                updateState { current ->
                    val hidden = current.hiddenReplyRootIdsByPostId[postId].orEmpty().toMutableSet()
                    // deleteThread removed the root from the set, so it is added again when the
                    // thread's replies were visible and kept out otherwise.
                    if (thread.areRepliesVisible) {
                        hidden.add(action.commentId)
                    } else {
                        hidden.remove(action.commentId)
                    }
                    current.copy(hiddenReplyRootIdsByPostId = current.hiddenReplyRootIdsByPostId + (postId to hidden))
                }
                val current = _state.value.commentsByPostId[postId].orEmpty()
                // The thread's items as they were when deleted are appended; setThread removes
                // duplicates and sorts them back into place.
                val restored = current + root + thread.replies
                setThread(postId, _state.value.nextCursorByPostId[postId], restored)
                adjustCommentCount(action.removedCount, postId)
            }
            is Reply -> {
                val comment = action.reply
                markCommentsRestored(action.postId, listOf(comment.id))
                val current = _state.value.commentsByPostId[action.postId].orEmpty()
                val restored = current + comment
                setThread(action.postId, _state.value.nextCursorByPostId[action.postId], restored)
                adjustCommentCount(1, action.postId)
            }
        }
    }

    /**
     * Every write of a post's comment list goes through here, and it always ends by rebuilding the
     * threads.
     */
    internal fun setThread(postId: Long, nextCursor: String?, comments: List<SocialCommentItem>) {
        // Comments whose deletion can still be undone stay hidden
        val pending = pendingActions.values.filter { it.postId == postId }
        val visible = if (pending.isEmpty()) {
            comments
        } else {
            // Comments deleted one at a time are matched by id, and a deleted root hides every
            // comment under it.
            val deletedRootIds = pending.filterIsInstance<RootThread>().map { it.commentId }.toSet()
            val deletedIds = pending.filterIsInstance<Reply>().map { it.commentId }.toSet()
            val lookup = comments.associateBy { it.id }
            comments.filter { comment ->
                comment.id !in deletedIds && deletedRootIds.none { comment.findRootId(lookup) == it }
            }
        }
        // When an id appears twice, its first occurrence in the given list is kept.
        val deduped = visible.distinctBy { it.id }
            .sortedWith(commentComparator)
        updateState { current ->
            current.copy(
                commentsByPostId = current.commentsByPostId + (postId to deduped),
                nextCursorByPostId = current.nextCursorByPostId + (postId to nextCursor?.takeIf { it.isNotBlank() })
            )
        }
        recomputeThread(postId)
    }

    /** The comments state under the name the social feed screen reads it by: [state]. */
    val uiState: MutableStateFlow<PostCommentsUiState> get() = state

    /** The comment events under the name the social feed screen collects them by: [eventFlow]. */
    val events get() = eventFlow

    /** The comments' toast under the name the social feed screen reads it by: [snackbarEvents]. */
    val toast get() = snackbarEvents

    /**
     * Deletes the reply [replyId] of the thread [rootCommentId], as the comment sheet's reply menu calls it
     * (app/comments/ui CommentThread: thread id, reply id): [deleteComment], as [deleteRootComment] deletes a whole thread.
     */
    fun deleteReply(rootCommentId: Long, replyId: Long) = deleteComment(replyId)

    /** Opens the comments of the feed post [post], as the feed's post rows open them (app/feed3/PostActionHandler). */
    fun openComments(post: FeedPostListItem) = openComments(
        PostCommentsHost(
            postId = post.postId,
            postAuthorProfileId = post.profileId,
            baseCommentsCount = post.numComments,
            prioritizedCommentId = null,
        )
    )

    /**
     * The feed's [posts] were fetched again: their counts now include the comments added here, so the local
     * additions for them are dropped (app/feed3/PostActionHandler, kind 1). An empty list leaves the state as it is.
     */
    fun refreshCommentCounts(posts: List<FeedPostListItem>) {
        // Removes the deltas of every listed post in a single update; when none of them has a
        // delta, the state is left unchanged.
        if (posts.isEmpty()) return
        val postIdSet = posts.map { it.postId }.toSet()
        state.update { current ->
            if (current.commentCountDeltaByPostId.keys.any { it in postIdSet }) {
                current.copy(commentCountDeltaByPostId = current.commentCountDeltaByPostId.filterKeys { it !in postIdSet })
            } else {
                current
            }
        }
    }

    /**
     * Starts a reply to the comment [commentId] of the open post, as the social feed's comment sheet asks with the
     * comment's id only: its thread, its author's username and its text are read from the loaded comments
     * ([startReply]); a reply to a reply targets that reply. A comment that is not loaded is ignored.
     */
    fun startReply(commentId: Long) {
        // Does nothing while no post is open or when the comment is not among the post's loaded
        // comments.
        val postId = _state.value.currentPost?.postId ?: return
        val comments = _state.value.commentsByPostId[postId].orEmpty()
        val comment = comments.firstOrNull { it.id == commentId } ?: return
        val rootId = comment.findRootId(comments.associateBy { it.id })
        // A root comment gives no target reply; reply 8 under root 2 gives root 2 and target 8, so
        // submitComment hangs the new reply under 8.
        startReply(rootId, commentId.takeIf { it != rootId }, comment.authorUsername, comment.content)
    }

    /** Guess: the comments' messages that the group detail screen shows in its snackbar: [snackbarEvents]. */
    val messages get() = snackbarEvents

    /**
     * Opens the comments of the post [postId], first the comment [commentId] when given, as the group detail screen
     * opens them by id ([openComments]). Guess: the post's author and comment count are not known here, so they are
     * left blank and zero; the comment sheet reads only the post's id (CommentsUiKt).
     */
    fun openComments(postId: Long, commentId: Long? = null) = openComments(
        PostCommentsHost(
            postId = postId,
            postAuthorProfileId = "",
            baseCommentsCount = 0,
            prioritizedCommentId = commentId,
        )
    )

    /**
     * Likes (or, when already liked, unlikes) the comment [commentId] of the open post, as the social feed's comment
     * sheet asks with the comment's id only: its author is read from the loaded comments ([reactToComment]). A comment
     * that is not loaded is ignored.
     */
    fun likeComment(commentId: Long) {
        // The comment's author id is passed as the profile id, and reactToComment stores
        // ProfileNotFound when it is blank.
        val postId = _state.value.currentPost?.postId ?: return
        val comment = _state.value.commentsByPostId[postId].orEmpty().firstOrNull { it.id == commentId } ?: return
        reactToComment(commentId, ReactionType.Like, comment.authorProfileId)
    }

    /**
     * Likes the reply [replyId] in the thread of [commentId], as the social feed's comment sheet asks ([likeComment]
     * on the reply: replies sit in the same loaded list as their root).
     */
    fun likeReply(commentId: Long, replyId: Long) = likeComment(replyId)

    /**
     * Changes the text of the comment [commentId] of the open post to [text], as the group detail screen's comment
     * sheet edits it, when [currentUser] wrote it. Guess: no comment edit request exists in the social API, so the
     * edit is made in the loaded comments only ([updateComment]); a comment that is not loaded is ignored.
     */
    fun editComment(commentId: Long, text: String, currentUser: profilemodel.Profile?) {
        val postId = _state.value.currentPost?.postId ?: return
        val comment = _state.value.commentsByPostId[postId].orEmpty().firstOrNull { it.id == commentId } ?: return
        // Only the author of the comment may edit it; a null user or a different id leaves it
        // unchanged.
        if (currentUser == null || comment.authorProfileId != currentUser.id) return
        updateComment(postId, commentId) { it.copy(content = text, updatedAt = Date()) }
    }
}
