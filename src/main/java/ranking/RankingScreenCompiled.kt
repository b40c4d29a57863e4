package ranking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The group ranking screen ([app.compose4.RankingScreen]) in the (..., composer, changed) form that the
 * compiled restart lambdas (app.calendar.pager2.ComposeActionLambda) call it in.
 */
fun RankingScreen(
    groupId: Long,
    onBack: () -> Unit,
    onMemberClick: (String) -> Unit,
    onInvite: () -> Unit,
    composer: Composer,
    changed: Int
) = (@Composable { app.compose4.RankingScreen(groupId, onBack, onMemberClick, onInvite) } as (Composer, Int) -> Unit)(composer, 0)
