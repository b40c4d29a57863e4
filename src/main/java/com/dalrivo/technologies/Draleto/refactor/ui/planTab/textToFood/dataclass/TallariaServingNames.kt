package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/**
 * The unit of the selected serving as the Tallaria modified collection records it
 * (originalServingUnit / modifiedServingUnit): the serving name ([RegularItem.selectedNumberOfServingType])
 * without a leading number, so "1 cup" gives "cup" and "2 slices" gives "slices"; a name that does
 * not start with a number ("g", "oz", "cup") is kept as it is.
 * Guess: the tree only shows that the value is the current serving unit compared with the
 * original one; the split on the first space follows PlannerFood's serving-name handling.
 */
val RegularItem.nameWithoutNumberToTallariaCollection: String
    get() {
        val name = selectedNumberOfServingType.trim()
        val parts = name.split(" ", limit = 2)
        return if (parts.size == 2 && parts[0].replace(',', '.').toDoubleOrNull() != null) parts[1].trim() else name
    }
