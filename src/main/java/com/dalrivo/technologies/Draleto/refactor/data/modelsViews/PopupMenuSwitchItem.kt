package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

/**
 * A row of a popup menu with a switch: its title, whether the switch is on ([isChecked]) and
 * what runs with the new state when it is flipped. As in [PopupMenuItem], a row that is not
 * [isEnabled] shows disabled; [isPremiumFeature] adds the premium badge.
 */
class PopupMenuSwitchItem(
    val id: Int,
    val title: String,
    val onClickListener: (Boolean) -> Unit,
    val isEnabled: Boolean = true,
    val isChecked: Boolean = false,
    val isPremiumFeature: Boolean = false
)
