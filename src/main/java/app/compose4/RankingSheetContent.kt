package app.compose4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.challenges.RankingUIState
import rank.RankListItem

/**
 * The ranking sheet's member list (RankingContent hands it to RankingSheet): the compiled column in
 * [ListContentLambda], which takes the same arguments in the same order.
 */
@Composable
fun RankingSheetContent(
    backgroundColor: Color,
    rows: List<RankListItem>,
    onMemberClick: (String) -> Unit,
    onInvite: () -> Unit,
    canInvite: Boolean,
    showMonthSummary: Boolean,
    state: RankingUIState,
    onRefresh: () -> Unit,
    onReport: () -> Unit
) {
    ListContentLambda(
        backgroundColor.value.toLong(), ArrayList(rows), onMemberClick, onInvite, canInvite, showMonthSummary,
        state, onRefresh, onReport
    ).invoke(currentComposer, 0)
}
