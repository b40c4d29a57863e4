package app.prizeui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prizes.ClaimedPrize

/** Guess: a claimed prize's row: its name, the row running [onClick]. */
@Composable
fun ClaimedPrizeItem(prize: ClaimedPrize, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Text(prize.name, modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp))
}

/** Compiled-form call of [ClaimedPrizeItem] (ScreenActionLambda). */
@Suppress("UNUSED_PARAMETER")
fun ClaimedPrizeItem(prize: ClaimedPrize, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
    (@Composable { ClaimedPrizeItem(prize, onClick, modifier) } as (Composer, Int) -> Unit)(composer, 0)
