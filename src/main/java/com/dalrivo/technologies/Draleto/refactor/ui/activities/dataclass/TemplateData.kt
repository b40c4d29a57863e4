/*
 * Holds a document id and a user id as one Serializable value.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class TemplateData(
    val documentId: String,
    val userId: String
) : Serializable
