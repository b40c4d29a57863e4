package app.groups.sections

/**
 * Where the user entered a group from, recorded by the social feed's entry tracker (CallbackDispatch:
 * a group card's tap selects [GROUP]). Guess: only the entry point used.
 */
enum class GroupEntryPoint {
    GROUP,
}
