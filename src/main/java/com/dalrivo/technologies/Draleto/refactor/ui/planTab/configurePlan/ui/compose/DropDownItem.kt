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
) {
    /**
     * An item whose click needs no item argument ([onClick]); [iconResource] is its image and
     * [textColor] the colour of its text, [position] its place in the menu.
     */
    constructor(
        id: String,
        text: String,
        isSelected: Boolean = false,
        iconResource: Int? = null,
        textColor: Int = R.color.black_light_v2,
        onClick: () -> Unit,
        position: Int? = null,
    ) : this(id, text, isSelected, iconResource, textColor, position, { onClick() })

    /** The colour the icon is tinted with, for the items that give one; null leaves it as drawn. */
    var tintIconResource: Int? = null

    /**
     * The [onClick] form with a tinted icon ([tintIconResource], e.g. the share menu's white
     * remove-image icon).
     */
    constructor(
        id: String,
        text: String,
        isSelected: Boolean = false,
        iconResource: Int? = null,
        tintIconResource: Int?,
        textColor: Int = R.color.black_light_v2,
        onClick: () -> Unit,
        position: Int? = null,
    ) : this(id = id, text = text, isSelected = isSelected, iconResource = iconResource, textColor = textColor, onClick = onClick, position = position) {
        this.tintIconResource = tintIconResource
    }

    /**
     * The form the group members' menu builds (ManageGroupComposablesKt): [key] is the item's id,
     * [option] its text and [textColorRes] the colour of its text; [onClick] needs no item argument.
     */
    constructor(
        key: String,
        option: String,
        textColorRes: Int,
        onClick: () -> Unit,
    ) : this(id = key, text = option, textColor = textColorRes, onClick = onClick)

    /**
     * The form the exercise editor's time-unit menu builds (ExerciseComposablesKt): [onClick] gets the
     * clicked item, as [onClickItem] does.
     */
    constructor(
        id: String,
        text: String,
        isSelected: Boolean,
        onClick: (DropDownItem) -> Unit,
    ) : this(id = id, text = text, isSelected = isSelected, onClickItem = onClick)
}
