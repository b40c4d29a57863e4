package groups

/** The group-ending steps UiLambda's compiled sheet rows call under this name ([outlines.ComposerOutlines.endGroups]). */
typealias GroupEnds = outlines.ComposerOutlines
