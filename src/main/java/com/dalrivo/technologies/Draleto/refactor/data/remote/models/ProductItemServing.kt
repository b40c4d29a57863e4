/*
 * Describes one serving option of a product item and converts it into a Serving.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import androidx.annotation.Keep

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving

@Keep
data class ProductItemServing(
    val quantity: String,
    val name: String,
    val size: Double,
    val unit: String,
    val type: String
) {
    /**
     * Declared in the body, so it starts false and is left out of equals, hashCode and copy.
     */
    var isSelected: Boolean = false

    /**
     * Joins quantity and name with a space, so "2" and "cups" give "2 cups"; the other fields pass
     * through unchanged.
     */
    fun toServing(): Serving =
        Serving(
            "$quantity ${name}",
            size,
            unit,
            type,
            isSelected
        )
}
