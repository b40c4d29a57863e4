package app.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.callbacks2.ScreenTopBar

/**
 * The screen header that ScreenContentLambda calls in compiled form ([modifier], [title], the back
 * action [onBack], then the composer, its change word and the defaults mask, whose bit 0 leaves the
 * modifier to its default): the app's screen top bar ([ScreenTopBar]: back arrow and [title]).
 */
fun ScreenHeader(modifier: Modifier?, title: String, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
    (@Composable {
        ScreenTopBar(title = title, onBackClick = onBack, modifier = if (defaults and 1 != 0) Modifier else modifier ?: Modifier)
    } as (Composer, Int) -> Unit)(composer, changed)
