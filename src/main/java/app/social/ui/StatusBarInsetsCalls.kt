package app.social.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import createfood.AnalyticsLogger2
import layout.SizeModifiers

/**
 * The status bars' insets in the compiled call form that ItemRenderer's content kind uses
 * (`WindowInsetsHolder.Companion.current(composer).statusBars`; the holder is internal to the
 * foundation library, so this reads the public `WindowInsets.statusBars` in the same group).
 */
@Suppress("UNCHECKED_CAST")
internal fun statusBarsInsets(composer: Composer): WindowInsets =
    (@Composable { WindowInsets.statusBars } as (Composer, Int) -> WindowInsets)(composer, 0)

/** `WindowInsetsKt.asPaddingValues(insets, composer)`: [insets] as padding, read in [composer]'s group. */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
internal fun AnalyticsLogger2.asPaddingValues(insets: WindowInsets, composer: Composer): PaddingValues =
    (@Composable { insets.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0)

/** `SizeModifiers.height` with the inset's Dp (the compiled form passes the Dp's float value). */
@Suppress("UnusedReceiverParameter")
internal fun SizeModifiers.height(height: Dp, modifier: Modifier): Modifier = SizeModifiers.height(height.value, modifier)
