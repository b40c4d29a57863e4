package scanner

/** The typed reads of the create-food scan results (ComposeCallbackAdapter's scan launcher). */
typealias ScanIntents = app.menu.coroutines.ScanIntentExtras
