package app.prefs.model

/** The name ImageViewerFunction imports for the navigation entry [app.navigation.DiffItem]. */
typealias DiffItem = app.navigation.DiffItem<*>
