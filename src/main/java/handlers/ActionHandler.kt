package handlers

import handlerinput.Action

/** Takes a screen's actions and its text selection changes. */
interface ActionHandler {
    fun onAction(action: Action)

    /** Guess: [selection] is Compose's text Selection, which is internal to the library, hence Any. */
    fun onSelection(selection: Any)
}
