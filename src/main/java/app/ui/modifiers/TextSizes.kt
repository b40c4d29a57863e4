package app.ui.modifiers

import app.notifications4.NotificationUtils

/** Text helpers of the compiled creator card (the profile settings' ComposeLambda 28). */
object TextSizes {

    /**
     * The card's member count as the plural count text shows it: compact, as the supplement indicator row formats
     * the same plural (PermissionComposables), [NotificationUtils.formatCompactNumber].
     */
    fun formatCount(count: Int): String = NotificationUtils.formatCompactNumber(count)
}
