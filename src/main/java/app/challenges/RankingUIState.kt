package app.challenges

import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.SocialFailure
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole
import group.model.Group2
import group.model.GroupLeaderboard
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Estado de la UI del Ranking.
 */
data class RankingUIState(
    val groupId : Long,
    val selectedMonthStartDate : LocalDate,
    val isLoading : Boolean,
    val isLoadingMoreLeaderboard : Boolean,
    val isUpdatingParticipation : Boolean,
    val participatedInCurrentMonth : Boolean,
    val group : Group2?,
    val leaderboard: GroupLeaderboard?,
    val leaderboardNextPage : Int?,
    val leaderboardHasMore : Boolean ,         // indica si hay más páginas
    val errorFailure : SocialFailure?
)
{
    // Helpers útiles (calculados al construir el estado)
    val isOwner = group?.relationship?.role == GroupRole.OWNER
    val isMember = group?.relationship?.isMember == true
    val isModerator = group?.relationship?.participatesInRanking == true
    /**
     * With no leaderboard loaded this reports 1, not 0.
     */
    val leaderboardSize : Int = leaderboard?.entries?.size ?: 1
    /**
     * Without a group the lower bound is LocalDate.MIN, so any month allows going back. Otherwise
     * the month must be after the first day of the creation month in UTC; for example, created
     * 2024-03-15 means March can't go back.
     */
    val canGoPrevious : Boolean = selectedMonthStartDate.isAfter(group?.let { DateUtils.parseFlexibleDate(it.createdAt).toInstant().atZone(ZoneOffset.UTC).toLocalDate().withDayOfMonth(1)} ?: LocalDate.MIN)
    /**
     * Going forward stops at the current UTC month.
     */
    val canGoNext : Boolean = selectedMonthStartDate.isBefore(LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1))

    /** The last load failed: errorFailure is set (DispatchingLambda kind 6 waits for a load without one). */
    val hasError: Boolean get() = errorFailure != null

    /** The month has a ranking: a leaderboard with entries (the closed month's summary needs one). */
    val hasRanking: Boolean get() = !leaderboard?.entries.isNullOrEmpty()

    /**
     * A ranking participation update (leaving included) is under way; the ranking screen hides its
     * leave entry meanwhile (app.compose4.RankingComposablesKt). Guess: leaving the ranking is the
     * UpdateParticipation event, which raises isUpdatingParticipation.
     */
    val isLeaving: Boolean get() = isUpdatingParticipation

    /** The month the ranking shows (its first day); the ranking share sheet names it in its title. */
    val date: LocalDate get() = selectedMonthStartDate

    /** The loaded leaderboard's entries (0 with none); the ranking screen offers its expand button from four. */
    val entriesCount: Int get() = leaderboard?.entries?.size ?: 0

    /** The failure the ranking screen shows in its dialog: [errorFailure]. */
    val failure: SocialFailure? get() = errorFailure
}
