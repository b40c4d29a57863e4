package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/** An email template of the mailing service: its [name] and the values it fills in. */
data class Template(
    val name: String,
    val variables: Map<String, String>
)
