package app.options

/**
 * One entry of a dropdown menu (ShareLambda kind 3 lists them and hands the tapped one to the
 * menu's selection callback). Guess: an entry is the text it shows.
 */
data class DropdownOption(
    val label: String = "",
)
