package app.meal

/** How far the user got with a tutorial; [value] is what the preferences store. */
enum class TutorialStatus(val value: String) {
    DONE("done")
}
