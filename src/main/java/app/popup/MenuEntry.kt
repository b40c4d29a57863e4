package app.popup

/**
 * One entry of the day's context menu ([actions]), shown in list order: an [ActionItem], a
 * [MenuDivider] or [MenuSpacer] between groups, or the share sub-menu's row and header.
 */
sealed class MenuEntry

/** A thin line between two entries. */
object MenuDivider : MenuEntry()

/** A gap between two groups of entries. */
object MenuSpacer : MenuEntry()

/** The row [title] that opens the sub-menu [id] through [onClick]. */
data class SubMenuItem(val id: String, val title: String, val onClick: () -> Unit) : MenuEntry()

/** The header [title] of the open sub-menu [id]; [onBack] returns to the main entries. */
data class SubMenuHeader(val id: String, val title: String, val onBack: () -> Unit) : MenuEntry()
