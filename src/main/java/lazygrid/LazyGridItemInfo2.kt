package lazygrid

import androidx.compose.foundation.lazy.grid.LazyGridState

/** Compose's [LazyGridState] (its drag handling reads the pending scroll, layout info and placement invalidator) under its renamed name. */
typealias LazyGridItemInfo2 = LazyGridState
