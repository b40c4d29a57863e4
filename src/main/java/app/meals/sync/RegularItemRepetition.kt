package app.meals.sync

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/**
 * Whether this item was added by a repetition (it carries the uid of its RepetitiveRegularItem),
 * as DailyRecord tells repeated recipes apart.
 */
val RegularItem.isRepetitiveRegularItem: Boolean
    get() = !repetitiveRegularItemUID.isNullOrEmpty()
