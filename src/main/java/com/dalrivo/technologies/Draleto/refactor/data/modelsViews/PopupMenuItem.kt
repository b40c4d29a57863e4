package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

/**
 * One row of the app's popup menus: a title, an optional icon ([drawable] -1 for none) and the
 * action run when the row is tapped. A row that is not [isEnabled] shows disabled and runs
 * nothing; [isPremiumFeature] adds the premium badge; [applyCurrentTheme] tints the icon.
 */
class PopupMenuItem(
    val id: Int,
    val title: String,
    val drawable: Int = -1,
    val onClickListener: () -> Unit = {},
    val isEnabled: Boolean = true,
    val applyCurrentTheme: Boolean = false,
    val isPremiumFeature: Boolean = false,
    val isExclusiveButton: Boolean = false,
    val showDivider: Boolean? = null,
    val titleColor: Int? = null,
    val subtitle: String? = null,
) {
    constructor(id: Int, title: String, iconRes: Int, onClick: () -> Unit) :
        this(id, title, iconRes, onClick, true)

    constructor(itemId: Int, itemName: String, action: () -> Unit) :
        this(itemId, itemName, -1, action, true)

    /** The shopping list's menu rows: [label] with its icon, shown disabled unless [enabled]. */
    constructor(id: Int, enabled: Boolean, label: String, iconResId: Int, onClick: () -> Unit) :
        this(id, label, iconResId, onClick, enabled)

    constructor(
        id: Int,
        title: String,
        iconResId: Int,
        action: () -> Unit,
        showDivider: Boolean,
        featuredDraleto: Boolean,
        titleColor: Int,
    ) : this(id, title, iconResId, action, true, false, featuredDraleto, false, showDivider, titleColor)
}
