package groupactions

import androidx.annotation.StringRes
import app.group2.GroupAction

/**
 * One entry of a group's action row (UiHelpers' group actions): the label's string resource
 * [title] and the [action] a tap on it reports.
 */
data class GroupActionItem(
    @param:StringRes val title: Int,
    val action: GroupAction,
)
