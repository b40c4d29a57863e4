/*
 * Sits inside RecipeGeneratedByIA and holds one RecipeGeneratedByIASource, also under item.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

data class RecipeGeneratedByIAContent(
    val item: RecipeGeneratedByIASource
)
