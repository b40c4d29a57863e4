@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.paywall4.insetsletters.bars

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsHolder

// Reads the holder's own member, out of sight of the same-named extension in the parent package.

/** The system bars' insets of [holder] ([WindowInsetsHolder.systemBars]). */
internal fun systemBarsOf(holder: WindowInsetsHolder): WindowInsets = holder.systemBars
