/*
 * Groups daily targets for fiber, sugars, sodium, salt and fat types, all as Double values.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

data class ExtraMacros(
    val targetFiber: Double,
    val targetSugars: Double,
    val targetSodium: Double,

    val targetSalt: Double,
    val targetSaturatedFats: Double,
    val targetTransFats: Double,
    val targetAddedSugars: Double
)
