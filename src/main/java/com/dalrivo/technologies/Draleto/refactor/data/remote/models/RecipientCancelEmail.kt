/*
 * Carries only a language string, which is required and non-null.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

data class RecipientCancelEmail(
    val language: String
)
