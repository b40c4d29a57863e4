@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package W0

import androidx.compose.material3.tokens.MotionSchemeKeyTokens

/**
 * The motion scheme keys under their compiled name (FragmentCollector picks the default spatial spec with
 * W0.w_2.DefaultSpatial): Material 3's internal [MotionSchemeKeyTokens].
 */
internal typealias w_2 = MotionSchemeKeyTokens
