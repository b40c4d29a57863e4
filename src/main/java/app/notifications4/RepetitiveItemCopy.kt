package app.notifications4

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/**
 * An independent copy of a repetitive item's master for one meal (RepetitiveItemGenerator): a
 * serialization round trip (see [deepCopySerializable]), so no two meals share one instance; the
 * caller then gives the copy its own ids, meal and order.
 */
fun RegularItem.cloneForRepetitive(): RegularItem = deepCopySerializable()
