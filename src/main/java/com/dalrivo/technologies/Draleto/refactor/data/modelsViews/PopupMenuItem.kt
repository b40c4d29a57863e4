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

    /**
     * Every parameter in order, then [defaults], whose bit n (from 0) keeps the n-th parameter at
     * its default, and an unused [marker]: the form the database tab's sort and filter menus build
     * (2032 leaves isEnabled and everything after it at the defaults).
     */
    constructor(
        id: Int,
        title: String,
        drawable: Int,
        onClickListener: () -> Unit,
        isEnabled: Boolean,
        applyCurrentTheme: Boolean,
        isPremiumFeature: Boolean,
        isExclusiveButton: Boolean,
        showDivider: Boolean?,
        titleColor: Int?,
        subtitle: String?,
        defaults: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        id,
        title,
        if (defaults and 4 != 0) -1 else drawable,
        if (defaults and 8 != 0) ({}) else onClickListener,
        if (defaults and 16 != 0) true else isEnabled,
        if (defaults and 32 != 0) false else applyCurrentTheme,
        if (defaults and 64 != 0) false else isPremiumFeature,
        if (defaults and 128 != 0) false else isExclusiveButton,
        if (defaults and 256 != 0) null else showDivider,
        if (defaults and 512 != 0) null else titleColor,
        if (defaults and 1024 != 0) null else subtitle,
    )
}
