// Compose foundation's ScrollingLogic declares toOffset, toFloat and reverseIfNeeded as member extensions
// (Float.toOffset(), Offset.toFloat(), Float.reverseIfNeeded()); ScreenActionLambda kind 26 calls them in
// their compiled form, with the value as the argument. These hand on to the members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.meal.ui

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.ui.geometry.Offset

internal fun ScrollingLogic.toOffset(value: Float): Offset = with(this) { value.toOffset() }

internal fun ScrollingLogic.toFloat(value: Offset): Float = with(this) { value.toFloat() }

internal fun ScrollingLogic.reverseIfNeeded(value: Float): Float = with(this) { value.reverseIfNeeded() }
