@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package social.onboarding.appbarletters

import androidx.compose.material3.TopAppBarState

/**
 * `TopAppBarState.limit`, the compiled name IndexedConsumer kind 27 (the top app bar state saver) reads first: the
 * bar's height offset limit, [TopAppBarState.heightOffsetLimit].
 */
val TopAppBarState.limit: Float get() = heightOffsetLimit
