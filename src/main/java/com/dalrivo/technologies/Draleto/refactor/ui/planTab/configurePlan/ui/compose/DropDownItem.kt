package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.R

@Keep
data class DropDownItem(
    val id: String,
    val text: String,
    var isSelected: Boolean = false,
    val image: Int? = null,
    val textcolor: Int = R.color.black_light_v2,
    var position: Int? = null,
    val onClickItem: (DropDownItem) -> Unit
)
