package app.segmented

/**
 * The key selector of the table rows' lazy row (LazyRowContent): [SwitchLambda] kind 3 gives a
 * row's first string as its key (DispatchFunction kind 12 reads it as a [SwitchLambda]).
 */
typealias ItemKeySelector = SwitchLambda
