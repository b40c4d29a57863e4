@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas.offsetletters

import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.ui.geometry.Offset

// The compiled cursor handle semantics in ActionDispatcher (kind 0) read the handle's position
// provider under the name `position`; the function here hands on to the library member. It lives
// in its own package and is imported by name, so that the other compiled files of app.ui.lambdas
// do not see it.

/** The handle's current position. */
internal fun OffsetProvider.position(): Offset = provide()
