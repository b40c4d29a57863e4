package app.ui.callbacks2

import app.group2.GroupTopBarAction
import app.group2.GroupTopBarMenuItem

/**
 * The menu entry's kind, which the group screen's top-bar menu (ScreenCallback kind 11) switches on
 * by ordinal: the entry's [GroupTopBarMenuItem.action] (GroupTopBarAction is not in the tree yet).
 */
val GroupTopBarMenuItem.type: GroupTopBarAction get() = action
