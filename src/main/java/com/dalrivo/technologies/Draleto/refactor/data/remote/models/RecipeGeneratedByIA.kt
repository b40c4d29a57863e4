/*
 * Wraps exactly one RecipeGeneratedByIAContent in a single field named item.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

data class RecipeGeneratedByIA (
    val item : RecipeGeneratedByIAContent
)
