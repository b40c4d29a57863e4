/*
 * Tracks the notifications screen's state in one state flow and turns screen events into changes
 * to it. onAction either edits the state directly or marks the work as started and then launches a
 * helper on the IO dispatcher. Each helper is given this view model and updates the same flow. The
 * per-notification actions (accept, decline, follow back, unfollow) share
 * processingNotificationActionIds: a notification's id stays in that set while its request runs,
 * which blocks a second action on it. applyError takes an id back out and records the failure.
 */
package app.model.marker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.location.permission.ErrorMapper
import app.social.state.SocialStateEmitter
import app.social2.RespondToInviteUseCase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import app.remote.RemoteConfigProvider as ConfigSource
import feed.FollowRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import social.notifications.MemberStatusUpdater
import social.notifications.NotificationsRepository

class NotificationsViewModel(
    val uiStateRepository: NotificationsRepository,
    followRepository: FollowRepository,
    configSource: ConfigSource,
    val commentRepository: FollowRepository,
    val replyRepository: FollowRepository,
    val profileRepository: MemberStatusUpdater,
    val analyticsTracker: RespondToInviteUseCase,
    val threadRepository: MemberStatusUpdater,
    val socialFeedRefreshCoordinator: SocialStateEmitter,
    val eventLogger: AnalyticsBridge
) : ViewModel() {

    /**
     * Internal, so the page loaders and action helpers launched below can read and update it.
     */
    internal val _uiState = MutableStateFlow(NotificationsUIState())

    /** The same state for the page loaders and action helpers, which update it in place. */
    val uiState: MutableStateFlow<NotificationsUIState>
        get() = _uiState

    /**
     * Each branch either changes the state at once or marks the work as started before launching a
     * helper. The guards below read that marker so they can reject repeated events.
     */
    fun onAction(event: DataMarker) {
        when (event) {
            is NotificationsEvent -> {
                // This event only dismisses the error that is showing and starts no work.
                _uiState.update {
                    it.copy(
                        errorFailure = null,
                        errorMessage = null
                    )
                }
            }

            is BottomBarHiddenEvent -> {
                // isLoading is set before the launch so that LoadMoreMarker is rejected while the
                // first page is loading, and any old error is cleared at the same time.
                _uiState.update {
                    it.copy(
                        isLoading = true,
                        errorFailure = null,
                        errorMessage = null
                    )
                }
                // The helper is built with this view model and invoked right away. It reports its
                // result through uiState.
                viewModelScope.launch(Dispatchers.IO) {
                    FetchCountedPage(this@NotificationsViewModel)()
                }
            }

            is LoadMoreMarker -> {
                // The cursor is read once, so the loader gets exactly the value the guard checked.
                val currentCursor = _uiState.value.nextCursor
                // Paging is skipped while either load runs or when there is no cursor to continue
                // from. A null, empty ("") or blank ("  ") cursor all return here.
                if (_uiState.value.isLoadingMore || _uiState.value.isLoading || currentCursor == null || currentCursor.isNullOrBlank()) {
                    return
                }
                // The flag is set before launching, so another LoadMoreMarker that arrives while
                // this page loads returns at the guard.
                _uiState.update { it.copy(isLoadingMore = true) }
                viewModelScope.launch(Dispatchers.IO) {
                    FetchFeedPage(this@NotificationsViewModel, currentCursor)()
                }
            }

            is AcceptNotification -> {
                val notification = event.notification
                // Duplicate taps are ignored: nothing new starts while this notification's id is
                // in the set.
                if (_uiState.value.processingNotificationActionIds.contains(notification.id)) {
                    return
                }
                // The id is marked as in flight before the coroutine starts. applyError removes it
                // again on failure.
                _uiState.update {
                    it.copy(
                        processingNotificationActionIds = it.processingNotificationActionIds + notification.id
                    )
                }
                viewModelScope.launch(Dispatchers.IO) {
                    ProcessNotificationActionLambda(notification, this@NotificationsViewModel, event.currentProfileId)()
                }
            }

            is DeclineNotification -> {
                val notification = event.notification
                if (_uiState.value.processingNotificationActionIds.contains(notification.id)) {
                    return
                }
                _uiState.update {
                    it.copy(
                        processingNotificationActionIds = it.processingNotificationActionIds + notification.id
                    )
                }
                viewModelScope.launch(Dispatchers.IO) {
                    // Decline follows the same guard-then-mark order as accept but uses
                    // RemoteStatusSync.
                    RemoteStatusSync(notification, this@NotificationsViewModel, event.currentProfileId)()
                }
            }

            is FollowBack -> {
                // Without an actor there is no one to follow back, so the event ends before the
                // notification is marked as processing.
                val actorId = event.notification.actor?.id ?: return
                if (_uiState.value.processingNotificationActionIds.contains(event.notification.id)) {
                    return
                }
                _uiState.update {
                    it.copy(
                        processingNotificationActionIds = it.processingNotificationActionIds + event.notification.id
                    )
                }
                viewModelScope.launch(Dispatchers.IO) {
                    FollowAcceptAction(this@NotificationsViewModel, actorId, event.currentProfileId, event.notification)()
                }
            }

            is Unfollow -> {
                // As with FollowBack, an actor-less notification is ignored and is never marked as
                // in flight.
                val actorId = event.notification.actor?.id ?: return
                if (_uiState.value.processingNotificationActionIds.contains(event.notification.id)) {
                    return
                }
                _uiState.update {
                    it.copy(
                        processingNotificationActionIds = it.processingNotificationActionIds + event.notification.id
                    )
                }
                viewModelScope.launch(Dispatchers.IO) {
                    ResetFollowState(this@NotificationsViewModel, actorId, event.currentProfileId, event.notification)()
                }
            }
        }
    }

        /**
         * Frees the notification for another attempt and shows the mapped failure. The message
         * falls back to the failure's own message when errorMessage is null or blank: an
         * errorMessage of "  " shows failure.failure.message.
         */
        internal fun applyError(notificationId: Long, failure: Response.Error) {
            _uiState.update { current ->
                current.copy(
                    processingNotificationActionIds = current.processingNotificationActionIds - notificationId,
                    errorFailure = ErrorMapper.map(failure.failure),
                    errorMessage = failure.errorMessage.takeUnless { it.isNullOrBlank() }
                        ?: failure.failure.message
                )
            }
        }
}
