package zalretec

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One page of the body measure instructions, in the compiled form ActionInvoker kind 7 calls it
 * (the page's [instructions], the pager, a flag, then the composer and its change word): the
 * instructions' picture, the zone title and the zone subtitle, centred.
 * Guess: the layout; [pagerState] and [flag] are taken as the caller passes them and not read.
 */
@Suppress("UNUSED_PARAMETER")
fun ZalreTecPage(instructions: ZalreTecInstructions, pagerState: PagerState, flag: Boolean, composer: Composer, changed: Int) =
    (@Composable {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(2131232271), contentDescription = null, modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(instructions.zoneTitleRes),
                color = colorResource(2131099869),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(instructions.zoneSubtitleRes),
                color = colorResource(2131099869),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    } as (Composer, Int) -> Unit)(composer, changed)
