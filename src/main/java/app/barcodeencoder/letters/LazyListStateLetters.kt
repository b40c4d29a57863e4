@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.barcodeencoder.letters

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState

// AbstractBarcodeEncoder's compiled lazy list layout reads the list state's internal parts under
// their compiled member names; each name here hands on to the library member it stands for. They
// live in their own package and are imported by name, so that other compiled files, which use the
// same short names for other members, do not see them.

/** The interaction source the list's scrolling reports to. */
internal val LazyListState.g: MutableInteractionSource get() = internalInteractionSource

/** The modifier that holds scroll requests until the first layout. */
internal val LazyListState.m: AwaitFirstLayoutModifier get() = awaitLayoutModifier

/** The state of the list's item prefetching. */
internal val LazyListState.p: LazyLayoutPrefetchState get() = prefetchState
