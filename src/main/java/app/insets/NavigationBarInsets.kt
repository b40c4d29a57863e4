@file:JvmName("NavigationBarInsets")

package app.insets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The navigation bars' insets as padding, for compiled-form (Java) code that holds its composer:
 * `WindowInsetsHolder.Companion.current(composer).navigationBars.asPaddingValues(composer)`.
 */
@Suppress("UNCHECKED_CAST")
fun navigationBarsPaddingValues(composer: Composer): PaddingValues =
    (@Composable { WindowInsets.navigationBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0)

/** The bottom side of [navigationBarsPaddingValues] in dp (a spacer or a padding below the last row). */
fun navigationBarsBottom(composer: Composer): Float = navigationBarsPaddingValues(composer).calculateBottomPadding().value
