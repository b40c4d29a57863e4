package app.ui

/** The profile screen's name for [ListInfoProvider]: the same list-position reader, chosen by kind. */
typealias ListStateReader = ListInfoProvider
