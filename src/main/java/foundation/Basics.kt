package foundation

/** The recipe sections call the background and Image helpers of BackgroundModifier under this name. */
typealias Basics = layout.BackgroundModifier
