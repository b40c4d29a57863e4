package app.unit

import androidx.compose.ui.unit.TextUnitType

/** The unit type (sp or em) that SaverFunction kind 20 saves as an index. */
typealias UnitType = TextUnitType
