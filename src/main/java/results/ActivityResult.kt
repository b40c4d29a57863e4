package results

/**
 * `results.ActivityResult`, the result ComponentFactory's activity-result callback takes: the
 * activity result API's [androidx.activity.result.ActivityResult].
 */
typealias ActivityResult = androidx.activity.result.ActivityResult
