package lambdas

/** An activity's result as a launcher's callback receives it: androidx [androidx.activity.result.ActivityResult]. */
typealias ActivityResult = androidx.activity.result.ActivityResult
