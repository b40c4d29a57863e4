package app.diff

/** The name AppComposablesKt's bindSelectionState imports for the navigation entry [app.navigation.DiffItem]. */
typealias DiffItem = app.navigation.DiffItem<*>
