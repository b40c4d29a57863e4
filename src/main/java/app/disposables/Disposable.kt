package app.disposables

/** A resource that is released once by [dispose] (DeferredAction case 20). */
fun interface Disposable {
    fun dispose()
}
