package app.popup

/**
 * Represents a single action in the context menu.
 */
data class ActionItem(
    val id: String,
    val title: String,
    val iconResId: Int,
    val isUserPremium: Boolean = false,    // Is the user premium?
    val isFeaturePremium: Boolean = false, // Is this feature premium only?
    val isEnabled: Boolean = true,         // Generic enabled state
    val isDestructive: Boolean = false,    // For "Clear" action
    val onClick: () -> Unit
) : MenuEntry()
