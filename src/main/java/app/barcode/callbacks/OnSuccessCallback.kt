package app.barcode.callbacks

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's result to a Kotlin function, so that a lambda holder can be passed to
 * `Task.addOnSuccessListener`. [kind] names the call site it was made for; the result goes to
 * [block] whatever it is.
 */
class OnSuccessCallback<T>(
    private val block: (T) -> Unit,
    private val kind: Int
) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        block(result)
    }
}
