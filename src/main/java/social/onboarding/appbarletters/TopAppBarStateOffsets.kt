@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package social.onboarding.appbarletters

import androidx.compose.material3.TopAppBarState

/**
 * `TopAppBarState.offset`, the compiled name IndexedConsumer kind 27 (the top app bar state saver) reads second: the
 * bar's height offset, [TopAppBarState.heightOffset].
 */
val TopAppBarState.offset: Float get() = heightOffset

/** `floatValue()`, the boxed float's accessor the top app bar state saver (IndexedConsumer kind 27) reads each offset by. */
fun Float.floatValue(): Float = this
