/*
 * Drives a group ranking screen that shows a monthly leaderboard and a per-profile monthly summary
 * for sharing. UI actions enter through onEvent, directly or through the small wrapper methods at
 * the end. Coroutines on Dispatchers.IO fetch data and write results into two state flows: uiState
 * holds the group, the month, the leaderboard pages and the busy flags, and feedState holds the
 * share view. One-shot results of joining or leaving are sent through a buffered channel. The
 * first call must be LoadChallenge or loadRanking, because uiState starts with groupId 0 and
 * isLoading true, and the month, paging and participation actions do nothing until a group is
 * known and loading has finished.
 */
package app.challenges

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.format.ToastController
import app.search.location.EmitDispatcher
import app.challenges.GroupLoad as LoadChallenge
import app.groupmembers.updateMemberStatusAndRole
import app.location.permission.ErrorMapper
import app.settings.SettingsRepository
import app.sharerank.ShareRankUiState
import app.social.state.ProfileAction as RefreshType
import app.social.state.SocialStateEmitter
import app.social2.GetGroupUseCase
import app.social3.LeaderboardPageLoader
import app.social3.ShareRankLoader
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import profilemodel.Profile

class ChallengeViewModel(
    private val challengeRepository: GetGroupUseCase,
    private val monthlyDataSource: LeaderboardPageLoader,
    private val challengeUseCase: ShareRankLoader,
    private val settingsRepository: SettingsRepository,
    private val socialFeedRefreshCoordinator: SocialStateEmitter,
    val analytics: AnalyticsBridge
) : ViewModel() {
    /**
     * Screen state, starting on the first day of the current UTC month with isLoading true, so the
     * month arrows and refresh stay blocked until the first load finishes.
     */
    val uiState = MutableStateFlow(
        RankingUIState(
            groupId = 0L,
            selectedMonthStartDate = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1),
            isLoading = true,
            isLoadingMoreLeaderboard = false,
            isUpdatingParticipation = false,
            participatedInCurrentMonth = false,
            group = null,
            leaderboard = null,
            leaderboardNextPage = null,
            leaderboardHasMore = false,
            errorFailure = null
        )
    )
    /**
     * The share view's state; summary stays null until loadFeed succeeds, and QRCreateBannerClick
     * checks that before it opens the back side.
     */
    val feedState = MutableStateFlow(
        ShareRankUiState(
            showBackBackground = false,
            showShareBackground = false,
            showShareBackSal = true,
            showBackFrontSide = true,
            summary = null,
            month = LocalDate.now(ZoneOffset.UTC),
            selectedChallengeName = "",
            loggedDays = 0
        )
    )

    /**
     * One-shot events go through a channel rather than a state flow, so a join or leave message is
     * delivered once to one collector and is not replayed after the screen is recreated.
     */
    private val _events = Channel<RankingEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    fun onEvent(event: RankingEvent) {
        when (event) {
            is LoadChallenge -> {
                // The id is stored before the fetch so that retry and the month actions can fall
                // back to it when the group itself has failed to load.
                uiState.update { it.copy(groupId = event.groupId) }
                // The month is read here, before the coroutine starts, so the first page belongs
                // to the month shown when the event arrived.
                val month = uiState.value.selectedMonthStartDate
                viewModelScope.launch(Dispatchers.IO) {
                    // The month loads only when the group fetch succeeded; on failure
                    // fetchChallenge has already cleared isLoading and set the error.
                    if (fetchChallenge(event.groupId)) loadMonth(event.groupId, month, 0, false)
                }
            }

            is LoadPreviousMonth -> {
                val state = uiState.value
                val currentMonth = state.selectedMonthStartDate.minusMonths(1)
                // The loaded group's id is preferred, with the stored id as a fallback; 0 means no
                // group has been requested yet.
                val groupId = state.group?.id ?: state.groupId
                // Arrows are ignored while a load is running, which also covers the time before
                // the first load completes.
                if (groupId != 0L && !state.isLoading) {
                    launchLoadMonth(groupId, currentMonth)
                    // The summary is reloaded for the same target month so the share view follows
                    // the leaderboard.
                    loadFeed(event.profileId, currentMonth)
                }
            }

            is LoadNextMonth -> {
                val state = uiState.value
                val currentMonth = state.selectedMonthStartDate.plusMonths(1)
                val groupId = state.group?.id ?: state.groupId
                // The forward step is also gated by canGoNext on the state.
                if (groupId != 0L && !state.isLoading && state.canGoNext) {
                    launchLoadMonth(groupId, currentMonth)
                    loadFeed(event.profileId, currentMonth)
                }
            }

            is LoadMoreLeaderboard -> {
                val state = uiState.value
                val group = state.group ?: return
                val nextPage = state.leaderboardNextPage ?: return
                // Any missing piece or a running load stops paging, so repeated scroll-end events
                // start at most one page request.
                if (state.isLoading || state.isLoadingMoreLeaderboard || !state.leaderboardHasMore) return

                // The flag is set synchronously, before the coroutine starts, so a second event
                // arriving at once hits the guard above.
                uiState.update { it.copy(isLoadingMoreLeaderboard = true) }
                viewModelScope.launch(Dispatchers.IO) {
                    loadMonth(
                        groupId = group.id,
                        month = state.selectedMonthStartDate,
                        page = nextPage,
                        append = true
                    )
                }
            }

            is UpdateParticipation -> {
                val challengeToUpdate = uiState.value.group
                // A second toggle is refused while one is in flight, and the error is cleared so
                // the dialog does not show an old failure.
                if (challengeToUpdate == null || uiState.value.isUpdatingParticipation) return
                val participate = event.participatesInRanking
                uiState.update {
                    it.copy(isUpdatingParticipation = true, errorFailure = null)
                }

                viewModelScope.launch(Dispatchers.IO) {

                    val result = updateMemberStatusAndRole(
                        service = settingsRepository.api,
                        groupId = challengeToUpdate.id,
                        profileId = event.profileId,
                        memberStatus = null,
                        memberRole = null,
                        participatesInRanking = participate
                    )

                    when (result) {
                        is Response.Success<*> -> {
                            if (participate) {
                                analytics.logSimpleEvent("challengeJoin")
                            } else {
                                analytics.logSimpleEvent("challengeLeave")
                            }

                            // Tells other social screens to refresh, since membership in the
                            // ranking changed; tryEmit does not suspend.
                            socialFeedRefreshCoordinator.refreshSignal.tryEmit(RefreshType.DEFAULT)

                            // Only the participation flag of the local group copy is changed
                            // instead of refetching the group; a null relationship stays null.
                            uiState.update {
                                it.copy(
                                    isUpdatingParticipation = false,
                                    group = it.group?.copy(
                                        relationship = it.group.relationship?.copy(
                                            participatesInRanking = participate
                                        )
                                    )
                                )
                            }

                            // The shown month is reloaded from page 0 because the user's entry
                            // appears in or disappears from the leaderboard.
                            launchLoadMonth(
                                groupId = challengeToUpdate.id,
                                month = uiState.value.selectedMonthStartDate
                            )

                            if (participate) {
                                _events.trySend(RankingEvent.RankingJoined)
                            } else {
                                _events.trySend(RankingEvent.RankingLeft)
                            }
                        }

                        is Response.Error -> {
                            // On failure the local group keeps its old participation value, and
                            // only the busy flag and the mapped error change.
                            uiState.update {
                                it.copy(
                                    isUpdatingParticipation = false,
                                    errorFailure = ErrorMapper.mapFailure(result.failure)
                                )
                            }
                        }
                    }
                }
            }

            RankingEvent.CreateBannerClick -> {
                // Dismissing the failure only clears errorFailure and changes no other state.
                uiState.update { it.copy(errorFailure = null) }
            }

            RankingEvent.QRCreateBannerClick -> {
                if (feedState.value.summary != null) {
                    feedState.update { it.copy(showBackBackground = true) }
                }
            }

            // Restores the share view's four display flags to their initial values, leaving the
            // summary loaded.
            RankingEvent.CloseDialog -> feedState.update {
                it.copy(
                    showBackBackground = false,
                    showShareBackground = false,
                    showShareBackSal = true,
                    showBackFrontSide = true
                )
            }
        }
    }

    /**
     * Resets paging and the error before the first page, so a stale next page from the previous
     * month cannot be appended to the new one.
     */
    private fun launchLoadMonth(groupId: Long, month: LocalDate) {
        viewModelScope.launch(Dispatchers.IO) {
            uiState.update {
                it.copy(
                    selectedMonthStartDate = month,
                    isLoading = true,
                    isLoadingMoreLeaderboard = false,
                    leaderboardNextPage = null,
                    leaderboardHasMore = false,
                    errorFailure = null
                )
            }
            loadMonth(groupId, month, page = 0, append = false)
        }
    }

    /**
     * Returns whether the group loaded; on success isLoading stays true because the month load
     * that follows clears it.
     */
    suspend fun fetchChallenge(groupId: Long): Boolean {
        when (val result = challengeRepository.getGroup(groupId)) {
            is Response.Success -> {
                val challengeDetail = result.data
                uiState.update {
                    it.copy(
                        group = challengeDetail
                    )
                }
                return true
            }
            is Response.Error -> {
                uiState.update {
                    it.copy(
                        isLoading = false,
                        errorFailure = ErrorMapper.mapFailure(result.failure)
                    )
                }
                return false
            }
        }
    }

    internal suspend fun loadMonth(groupId: Long, month: LocalDate, page: Int, append: Boolean) {
        // The current month is requested up to today, any other month up to its last day.
        val today = Date().toInstant().atZone(ZoneOffset.UTC).toLocalDate()
        val isCurrentMonth = month == today.withDayOfMonth(1)
        // For example, with today on the 15th of the shown month the API gets the 15th, while a
        // past 30-day month gets its 30th.
        val monthForApi = if (isCurrentMonth) today else month.withDayOfMonth(month.lengthOfMonth())

        when (val result = monthlyDataSource.fetchPage(groupId, page, monthForApi)) {
            is Response.Success -> {
                val pageResult = result.data
                uiState.update { state ->
                    if (append && state.selectedMonthStartDate != month) return@update state
                    val leaderboard = if (append) {
                        val current = (state.leaderboard?.entries ?: emptyList())
                        // distinctBy keeps the first occurrence, so an entry already shown wins
                        // over the same profileId repeated on a later page.
                        val mergedEntries = (current + pageResult.leaderboard.entries).distinctBy { it.profileId }
                        (state.leaderboard ?: pageResult.leaderboard).copy(
                            entries = mergedEntries
                        )
                    } else {
                        pageResult.leaderboard
                    }

                    state.copy(
                        selectedMonthStartDate = month,
                        isLoading = false,
                        isLoadingMoreLeaderboard = false,
                        leaderboard = leaderboard,
                        leaderboardNextPage = if (pageResult.hasMore) page + 1 else null,
                        leaderboardHasMore = pageResult.hasMore
                    )
                }
            }
            is Response.Error -> {
                // On error the current leaderboard and paging values are kept, and both busy flags
                // are cleared so the user can try again.
                uiState.update {
                    it.copy(
                        isLoading = false,
                        isLoadingMoreLeaderboard = false,
                        errorFailure = ErrorMapper.mapFailure(result.failure)
                    )
                }
            }
        }
    }

    private fun loadFeed(profileId: String, date: LocalDate) {
        // The state is captured once, before the launch, so the challenge name below comes from
        // this snapshot, not from later updates.
        val challengeToLog = uiState.value
        val groupId = challengeToLog.group?.id ?: challengeToLog.groupId

        if (groupId == 0L) return

        // Clearing the summary first keeps the share view from opening on the previous month's
        // data while the new one loads.
        feedState.update { it.copy(summary = null) }
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = challengeUseCase.fetchShareRank(groupId, profileId, date.year, date.monthValue)) {
                is Response.Success -> {
                    val summary = result.data.summary
                    val challengeName = challengeToLog.group?.name ?: ""

                    feedState.update {
                        it.copy(
                            summary = summary,
                            month = date,
                            selectedChallengeName = challengeName,
                            loggedDays = result.data.loggedDays
                        )
                    }

                    // participatedInCurrentMonth follows only whether this summary fetch
                    // succeeded, for whichever month was requested.
                    uiState.update { currentState ->
                        currentState.copy(participatedInCurrentMonth = true)
                    }
                }
                is Response.Error -> {
                    uiState.update { currentState ->
                        currentState.copy(participatedInCurrentMonth = false)
                    }
                }
            }
        }
    }

    /** The share view of the month's summary (the ranking screen's shareUiState): [feedState]. */
    val shareUiState: MutableStateFlow<ShareRankUiState> get() = feedState

    /**
     * Opens [groupId]'s ranking (RankingScreen): the open is logged, then the group and its month load,
     * as the compiled screen's OpenRankingGroupJob does.
     */
    fun loadRanking(groupId: Long) {
        analytics.logSimpleEvent("rankingGroupOpen")
        onEvent(LoadChallenge(groupId))
    }

    /**
     * Shows the joined/left answers in [snackbar] until the caller's scope ends (RankingScreen; the
     * compiled screen's CollectFlowJob: EmitDispatcher kind 25).
     */
    suspend fun collectMessages(snackbar: ToastController, context: Context) {
        // Suspends for as long as the caller's coroutine runs; cancelling that scope ends the
        // collection.
        events.collect(EmitDispatcher(25, snackbar, context))
    }

    /** The previous month for [profile] (the user's social profile), as ActionClickHandler kind 1 sends it. */
    fun previousMonth(profile: Profile?) {
        // Without a profile id nothing is sent; previousMonth and nextMonth use the same rule.
        val profileId = profile?.id ?: return
        onEvent(LoadPreviousMonth(profileId))
    }

    /** The next month for [profile], as ActionClickHandler's other kinds send it. */
    fun nextMonth(profile: Profile?) {
        val profileId = profile?.id ?: return
        onEvent(LoadNextMonth(profileId))
    }

    /**
     * [profile] leaves the ranking: the participation update that ActionClickHandler kind 0 sends to join,
     * with participatesInRanking false (logged as challengeLeave).
     */
    fun leaveGroup(profile: Profile?) {
        val profileId = profile?.id ?: return
        // Always sends false, so this path can only leave the ranking and never joins it.
        onEvent(UpdateParticipation(profileId, false))
    }

    /**
     * Reloads the shown month and [profile]'s summary of it. Guess: what the month arrows do
     * (LoadPreviousMonth/LoadNextMonth), for the month already shown.
     */
    fun refresh(profile: Profile?) {
        val state = uiState.value
        val groupId = state.group?.id ?: state.groupId
        // The same guard as the month arrows: there is no reload without a group or while a load
        // is running.
        if (groupId == 0L || state.isLoading) return
        launchLoadMonth(groupId, state.selectedMonthStartDate)
        // The month reloads even without a profile; only the summary needs the profile id.
        profile?.id?.let { loadFeed(it, state.selectedMonthStartDate) }
    }

    /** Tries the failed load again. Guess: the first load (group, then its month) of the shown group. */
    fun retry() {
        val state = uiState.value
        val groupId = state.group?.id ?: state.groupId
        // Goes back through LoadChallenge, so the group is fetched again before its month, rather
        // than only the month.
        if (groupId != 0L) onEvent(LoadChallenge(groupId))
    }

    /** The failure dialog is dismissed: [RankingEvent.CreateBannerClick] clears the error. */
    fun dismissFailure() = onEvent(RankingEvent.CreateBannerClick)

    /** The share view is closed: [RankingEvent.CloseDialog]. */
    fun dismissShare() = onEvent(RankingEvent.CloseDialog)

    /**
     * The ranking list's footer, shown for a past month with a ranking (RankingScreen's onReport): the
     * share view of that month's summary opens. Guess: the summary is the month's report, as
     * [RankingEvent.QRCreateBannerClick] opens it once loaded.
     */
    fun reportGroup() = onEvent(RankingEvent.QRCreateBannerClick)
}
