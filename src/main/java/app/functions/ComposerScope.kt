package app.functions

/** The events that ManageMembersViewModel's event channel carries besides its messages. */
object ComposerScope {
    /** Guess: asks the group screen to load its data again (sent when the user demoted themselves). */
    const val refreshEvent = "refresh"
}
