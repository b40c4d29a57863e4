package results

/**
 * `results.ActivityResultCallback`, the callback app.bridge.ComponentFactory implements for its activity results
 * (onActivityResult with an [ActivityResult] or a permission's Boolean): the activity result API's
 * [androidx.activity.result.ActivityResultCallback].
 */
typealias ActivityResultCallback<O> = androidx.activity.result.ActivityResultCallback<O>
