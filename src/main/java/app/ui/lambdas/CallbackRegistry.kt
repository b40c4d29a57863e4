package app.ui.lambdas

/** Keeps the callbacks that effects register; DisposeAction's kind 1 removes the effect's one. */
interface CallbackRegistry {
    val callbacks: MutableList<Function1<*, *>>
}
