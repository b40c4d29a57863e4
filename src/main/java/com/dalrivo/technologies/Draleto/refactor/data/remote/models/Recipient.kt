/*
 * Carries a recipient's email address, language and country as non-null strings.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

data class Recipient(
    val email: String,
    val language: String,
    val country: String
)
