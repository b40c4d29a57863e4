@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.paywall4.insetsletters

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.paywall4.insetsletters.bars.systemBarsOf

// The compiled paywall screens (ScreenComposables) call Compose's insets holder in its compiled form,
// with the composer passed in; each name here hands on to the library member it stands for. They live
// in their own package and are imported by name, so that other compiled files do not see them.

/** The window insets of the current view, [WindowInsetsHolder.Companion.current] with an explicit composer. */
internal fun WindowInsetsHolder.Companion.current(composer: Composer): WindowInsetsHolder =
    (@Composable { WindowInsetsHolder.current() } as (Composer, Int) -> WindowInsetsHolder)(composer, 0)

/** The system bars' insets, [WindowInsetsHolder.systemBars] (the library's member is not reachable from the compiled screens). */
internal val WindowInsetsHolder.systemBars: WindowInsets get() = systemBarsOf(this)
