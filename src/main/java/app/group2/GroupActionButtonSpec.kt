/*
 * Describes one group action button: its label string, the action it triggers and an optional
 * icon. By default the button is enabled, not secondary and has no icon res.
 */
package app.group2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class GroupActionButtonSpec(
    @param:StringRes val textRes: Int,
    val action: GroupAction,
    val enabled: Boolean = true,
    val isSecondary: Boolean = false,
    @param:DrawableRes val iconRes: Int? = null
)
