package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass

import android.view.View
import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.R

/* Data class to store the data for the legacy pop up menu */
@Keep
data class LegacyPopupMenuItem(
    val title: String = "",
    val iconResId: Int = -1,
    val textColorRes: Int = R.color.UnselectedColorIcon,
    val isDivider: Boolean = false,
    val isThickDivider: Boolean = false,
    val isSpecialShareItem: Boolean = false,
    var isTitle: Boolean = false,
    val onClick: (View) -> Unit = {}
)
