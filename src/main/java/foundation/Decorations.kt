package foundation

/** The serving and meal sheets call foundation's background and border helpers of BackgroundModifier under this name. */
typealias Decorations = layout.BackgroundModifier
