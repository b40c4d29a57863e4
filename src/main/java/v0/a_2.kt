package v0

/**
 * The fixed-count grid cells under their compiled name (ScreenLambda's emoji grid asks for 8 columns;
 * CaptureFunction2 reads the count when it splits the grid's width): Compose's
 * [androidx.compose.foundation.lazy.grid.GridCells.Fixed].
 */
typealias a_2 = androidx.compose.foundation.lazy.grid.GridCells.Fixed
