package transitions

/** The slide transitions' offset mappers ([app.transitions.SlideOffsets]) under the name ItemMatcher imports. */
typealias SlideOffsets = app.transitions.SlideOffsets
