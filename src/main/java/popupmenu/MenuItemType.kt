package popupmenu

import android.view.View
import com.dalrivo.technologies.Draleto.R

/** One row of a meal's options popup: an action ([MenuItemData]) or a divider ([MenuDivider]). */
sealed interface MenuItemType

/** A thin line drawn between two actions. */
data object MenuDivider : MenuItemType

/**
 * An action row: [label] with [iconRes] at its end. A disabled row has no click listener and is
 * drawn in [disabledColor]; [enabledForPremium] picks the feature's own icon, otherwise a row that
 * [requiresPremium] shows the premium lock instead.
 */
data class MenuItemData(
    val id: String,
    val label: String,
    val iconRes: Int? = null,
    val enabled: Boolean = true,
    val enabledForPremium: Boolean = true,
    val requiresPremium: Boolean = false,
    val textColor: Int = R.color.draleto_text_primary,
    val disabledColor: Int = R.color.disabled_text,
    val onClick: (View) -> Unit,
) : MenuItemType
