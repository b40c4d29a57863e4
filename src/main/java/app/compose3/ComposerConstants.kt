package app.compose3

/** The composer's slot markers ([ComposerMarkers.empty]) under the name the share pager compares remembered values to. */
typealias ComposerConstants = ComposerMarkers
