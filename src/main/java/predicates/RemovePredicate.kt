package predicates

/**
 * The callback-to-Predicate adapter under the name the coach retry's list cleanup
 * (app.ui.composables.CoachViewModelAction) imports: removeIf drops the items its filter answers
 * true for.
 */
typealias RemovePredicate = listing.FunctionPredicate
