package diff

/**
 * The back-stack entry that LambdaDispatcher's kind 3 compares by key (as app.nav.EntryPredicate kind 3 does):
 * the navigation entry [app.navigation.DiffItem].
 */
typealias DiffItem = app.navigation.DiffItem<*>
