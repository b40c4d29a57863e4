package leaderboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import rank.RankListItem

/**
 * app.coroutines' [app.coroutines.RankingItem] (one leaderboard row: the ranked [item], [highlighted]
 * for the user's own row, [goToProfile] on tap) in the (…, composer, changed) form that compiled
 * callers (ActionInvoker case 14) call it by.
 */
fun RankingItem(item: RankListItem, highlighted: Boolean, goToProfile: () -> Unit, composer: Composer, changed: Int) {
    (@Composable { app.coroutines.RankingItem(item, highlighted, goToProfile) } as (Composer, Int) -> Unit)(composer, 0)
}
