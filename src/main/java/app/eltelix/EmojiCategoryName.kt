package app.eltelix

import app.notes.ui.EmojiCategory

/** The category's group name, under the name the emoji picker's screen (ScreenLambda) reads. */
val EmojiCategory.name: String
    get() = group
