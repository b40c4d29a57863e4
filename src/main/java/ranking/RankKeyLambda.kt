package ranking

/**
 * The key function of a ranking list as app.coach.DispatchFunction calls it (kinds 2 and 3): the
 * ranking row gives its key.
 */
typealias RankKeyLambda = (item: Any?) -> Any
