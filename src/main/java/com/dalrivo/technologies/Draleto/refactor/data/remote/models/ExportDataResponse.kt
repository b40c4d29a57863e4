/*
 * Holds an export result as one string field, data.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

data class ExportDataResponse(
    val data: String
)
