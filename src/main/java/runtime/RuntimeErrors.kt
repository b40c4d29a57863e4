package runtime

/**
 * The runtime's internal composeRuntimeError (Composer.kt), copied: its ComposeRuntimeError is internal, so the
 * IllegalStateException it extends carries the runtime's message.
 */
object RuntimeErrors {
    @JvmStatic
    fun raise(message: String): Nothing =
        throw IllegalStateException(
            "Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API " +
                "($message). Please report to Google or use https://goo.gle/compose-feedback"
        )
}
