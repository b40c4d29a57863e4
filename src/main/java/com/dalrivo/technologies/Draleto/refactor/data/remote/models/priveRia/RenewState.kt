package com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia

/**
 * Whether a membership subscription renews, as the membership service names it; a value not
 * listed here reads as null.
 */
@Suppress("EnumEntryName")
enum class RenewState {
    active,
    canceled,
}
