/*
 * Callable that passes a stored item to a callback; kind 0, the secondary constructor's default,
 * skips a null item, while every other kind throws NullPointerException on null.
 */
package app.importdata2

/**
 * Hands the captured item to the callback when invoked
 */
internal class ItemClickAction(
    private val kind: Int,
    private val item: String?,
    private val callback: (String) -> Unit,
) : () -> Unit {
    constructor(item: String?, callback: (String) -> Unit) : this(0, item, callback)
    override fun invoke() {
        when (kind) {
            0 -> item?.let(callback)
            1 -> callback(item!!)
            2 -> callback(item!!)
            else -> callback(item!!)
        }
    }
}
