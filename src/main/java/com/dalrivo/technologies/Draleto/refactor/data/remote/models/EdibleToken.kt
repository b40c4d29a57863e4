/*
 * Describes one food entry: its name, optional brand and cooking state, how many servings were
 * chosen, and the serving, whose quantity and weight sit in nested types.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import java.io.Serializable

data class EdibleToken(
    val name: String,
    val brand: String? = null ,
    val cookingState: String? = null,
    val selectedQuantityOfServing: Double,
    val serving: Serving
): Serializable {
    data class Serving(
        val name: String,
        val quantity: Quantity,
        val size: Size
    ) : Serializable

    data class Size(
        val weight: Double,
        val unit: String
    ) : Serializable

    data class Quantity(
        val type: String,
        val value: String
    ) : Serializable
}
