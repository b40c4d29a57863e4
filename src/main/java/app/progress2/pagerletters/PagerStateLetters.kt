@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress2.pagerletters

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerLayoutInfo
import androidx.compose.foundation.pager.PagerState

/*
 * The pager state's members under their compiled short names, as PermissionComposables' mainAxisSize and
 * isOffsetNonPositive read them (Compose Foundation's own dragGestureDelta / isScrollingForward read the same ones):
 * l() the layout info, e its orientation, q() the packed up/down drag difference, r() whether the last scroll was
 * not a gesture.
 */

/** `PagerState.l()`: [PagerState.layoutInfo]. */
fun PagerState.l(): PagerLayoutInfo = layoutInfo

/** `PagerLayoutInfo.e`: [PagerLayoutInfo.orientation]. */
val PagerLayoutInfo.e: Orientation
    get() = orientation

/** `PagerState.q()`: the pager's up/down drag difference, an Offset packed as x in the high and y in the low 32 bits. */
fun PagerState.q(): Long = upDownDifference.packedValue

/** `PagerState.r()`: the pager's isNotGestureAction(). */
fun PagerState.r(): Boolean = isNotGestureAction()
