/*
 * Two reusable lazy-list item bodies: a full-width placeholder padded 18dp sideways and 32dp
 * vertically, and a loading row.
 */
package app.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.LoadingItem
import lists.ListPlaceholder

/**
 * Typed as LazyItemScope lambdas so they can be passed directly as item content.
 */
val spacer: @Composable LazyItemScope.() -> Unit = {
    ListPlaceholder(Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 32.dp))
}

val loading: @Composable LazyItemScope.() -> Unit = {
    LoadingItem()
}
