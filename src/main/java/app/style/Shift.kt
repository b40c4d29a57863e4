package app.style

import androidx.compose.ui.text.style.BaselineShift

/** The baseline shift that SaverFunction kind 9 saves (BaselineShiftSaver). */
typealias Shift = BaselineShift
