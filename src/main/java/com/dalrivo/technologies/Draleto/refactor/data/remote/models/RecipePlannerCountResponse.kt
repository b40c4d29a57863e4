/*
 * Holds one integer count, the whole payload of this response model.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

data class RecipePlannerCountResponse(
    val count: Int
)
