package app.plan.coroutines

/** The callback-to-Predicate adapter, under the name the plan list's row removal (ClickHandler) imports. */
typealias PredicateAdapter = listing.FunctionPredicate
