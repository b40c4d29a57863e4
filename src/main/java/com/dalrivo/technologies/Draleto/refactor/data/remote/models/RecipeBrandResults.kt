/*
 * Holds a text, numeric offset and length, and a list of HitRecipeBrand options.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

data class RecipeBrandResults(
    val text: String,
    val offset: Number,
    val length: Number,
    val options: List<HitRecipeBrand>
)
