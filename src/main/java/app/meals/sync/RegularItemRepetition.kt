package app.meals.sync

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/**
 * Whether this item was added by a repetition (it carries the uid of its RepetitiveRegularItem),
 * as DailyRecord tells repeated recipes apart.
 */
val RegularItem.isRepetitiveRegularItem: Boolean
    get() = !repetitiveRegularItemUID.isNullOrEmpty()

/**
 * Whether the item is already repeated over several days (it carries its repetition's uid), as the
 * food and recipe "multiple days" menu entries read it to open the repeat sheet in update mode
 * (ARGS_IS_UPDATE).
 */
val RegularItem.hasRepetitiveMultipleDaysUniqueID: Boolean
    get() = isRepetitiveRegularItem
