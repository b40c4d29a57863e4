package app.input

/** A [ClickAction] that runs with no argument; ReleaseCoroutine invokes it once focus is released. */
fun interface ClickListener : ClickAction {
    fun invoke()
}
