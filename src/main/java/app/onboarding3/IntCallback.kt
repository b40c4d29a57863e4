package app.onboarding3

/**
 * A listener handed one Int (the attribution menu's chosen index; the progress animation keeps it
 * without calling it).
 */
fun interface IntCallback {
    fun invoke(value: Int)
}
