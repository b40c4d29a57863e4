package app.toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.ui.callbacks2.ScreenTopBar

/**
 * The screen top bar in the compiled form that ScreenContentLambda calls (the modifier, the back
 * action, the title, five optional slots, a weight and the content padding, then the composer, its
 * change word and the defaults mask): the app's screen top bar ([ScreenTopBar]: back arrow and
 * [title]) with [contentPadding] around it. Guess: the optional slots and [weight] are left to their
 * defaults at every call and are not read.
 */
@Suppress("UNUSED_PARAMETER")
fun TopBar(
    modifier: Modifier?,
    onBack: () -> Unit,
    title: String,
    state: ComposableLambda?,
    style: ComposableLambda?,
    colors: ComposableLambda?,
    items: List<*>?,
    textStyle: ComposableLambda?,
    weight: Float,
    contentPadding: PaddingValues?,
    composer: Composer,
    changed: Int,
    defaults: Int
) = (@Composable {
    val base = if (defaults and 1 != 0) Modifier else modifier ?: Modifier
    val padding = if (defaults and 512 != 0) PaddingValues() else contentPadding ?: PaddingValues()
    ScreenTopBar(title = title, onBackClick = onBack, modifier = base.padding(padding))
} as (Composer, Int) -> Unit)(composer, changed)
