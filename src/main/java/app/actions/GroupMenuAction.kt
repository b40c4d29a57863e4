package app.actions

/**
 * Guess: the group menu's fourth action (ScreenCallback runs it for the menu item type of ordinal 3), a plain
 * callback like [OpenChatCallback].
 */
interface GroupMenuAction : () -> Unit
