package constraint.chainstyle

import androidx.constraintlayout.compose.ChainStyle

/** The default chain style, as createHorizontalChain uses when none is given: [ChainStyle.Spread] (a guess from the chain built with it). */
val ChainStyle.Companion.standard: ChainStyle
    get() = ChainStyle.Spread
