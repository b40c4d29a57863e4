/*
 * Holds the data for one popup menu entry: id, title, click callback, icon options and flags.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.graphics.drawable.Drawable

/**
 * Only id, title and onClickListener must be given; drawable defaults to -1, and drawableObj,
 * colorFilter and drawablaSize default to null.
 */
data class PopupMealItemMenu(
    val id: Int,
    val title: String,
    val drawable: Int = -1,
    val onClickListener: (Int) -> Unit,
    val isEnabled: Boolean = true,
    val applyCurrentTheme: Boolean = true,
    val isPremiumFeature: Boolean = false,
    val isUserPremium: Boolean = false,
    val drawableObj: Drawable? = null,
    val colorFilter: Int? = null,
    val drawablaSize: Pair<Int,Int>? = null
)
