package app.results

import androidx.activity.result.ActivityResultCallback

/**
 * The activity-result callback app.healthconnect.BottomPaddingInsetsListener implements (its
 * onActivityResult by kind: the Google Fit and notifications screens' results): the library's
 * [ActivityResultCallback], with the result untyped as that override takes it.
 */
typealias ResultCallback = ActivityResultCallback<Any?>
