package app.lambdas.gridletters

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density

// CaptureFunction2 (branch 4, splitting a lazy grid's width into slots) reads the fixed cell count
// under its compiled name; it hands on to the library's public cell-size split, which returns one
// size per cell. It lives in its own package and is imported by name, so that the other compiled
// files of app.lambdas, which use the same short name for other members, do not see it.

/** The number of cells of the fixed grid (the library keeps the count private). */
internal val GridCells.Fixed.a: Int
    get() = with(this) { Density(1f).calculateCrossAxisCellSizes(0, 0).size }
