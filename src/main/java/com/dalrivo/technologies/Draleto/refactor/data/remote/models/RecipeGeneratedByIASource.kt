/*
 * Wraps a single GeneralSearchItem in a field named _source, nothing else.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GeneralSearchItem

data class RecipeGeneratedByIASource(
    val _source: GeneralSearchItem
)
