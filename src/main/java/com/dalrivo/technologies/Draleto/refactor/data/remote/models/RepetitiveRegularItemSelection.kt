package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * The repetition in [items] that a logged item belongs to, by the item's
 * repetitiveRegularItemUID ([repetitiveRegularItemUID]); null without a list, an id or a match.
 */
fun fetchRepetitiveRegularItemSelected(
    items: List<RepetitiveRegularItem>?,
    repetitiveRegularItemUID: String?,
): RepetitiveRegularItem? {
    if (items == null || repetitiveRegularItemUID.isNullOrEmpty()) return null
    return items.firstOrNull { it.uid == repetitiveRegularItemUID }
}

/** [fetchRepetitiveRegularItemSelected] on the list the repetition is looked up in. */
@JvmName("fetchRepetitiveRegularItemSelectedIn")
fun List<RepetitiveRegularItem>?.fetchRepetitiveRegularItemSelected(repetitiveRegularItemUID: String?): RepetitiveRegularItem? =
    fetchRepetitiveRegularItemSelected(this, repetitiveRegularItemUID)
