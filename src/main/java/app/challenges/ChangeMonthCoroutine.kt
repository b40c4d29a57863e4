package app.challenges

import java.time.LocalDate
import kotlinx.coroutines.flow.update

/**
 * Maneja el cambio de mes en el desafío, actualizando el estado y delegando la carga de datos.
 */
class ChangeMonthCoroutine(
    private val viewModel: ChallengeViewModel,
    private val groupId: Long,
    private val selectedMonth: LocalDate
) {
    suspend operator fun invoke() {
        // 1. Actualiza el estado a Cargando
        viewModel.uiState.update {
            // Clears paging and the error so stale pages aren't appended to the new month's data.
            it.copy(
                groupId = groupId,
                selectedMonthStartDate = selectedMonth,
                isLoading = true,
                isLoadingMoreLeaderboard = false,
                leaderboardNextPage = null,
                leaderboardHasMore = false,
                errorFailure = null
            )
        }

        // 2. Obtiene el desafío
        val challengeFetchSuccess = viewModel.fetchChallenge(groupId)

        // 3. Ejecuta la carga del mes si la obtención del desafío fue exitosa
        if (challengeFetchSuccess) {
            // Page 0 with append false replaces the leaderboard. If fetchChallenge fails, nothing
            // resets isLoading here.
            viewModel.loadMonth(
                groupId = groupId,
                month = selectedMonth,
                page = 0,
                append = false
            )
        }
    }
}
