/*
 * Maps a callable function's result to its data as a String; a failed task or null data throws.
 */
package app.account

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult

object StringResultExtractor : Continuation<HttpsCallableResult, String> {

    override fun then(task: Task<HttpsCallableResult>): String {
        return task.result?.data as String
    }

}
