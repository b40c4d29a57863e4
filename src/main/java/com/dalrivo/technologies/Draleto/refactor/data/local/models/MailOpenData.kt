/*
 * Serializable holder of a view name to open, along with the values n and t.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import java.io.Serializable

data class MailOpenData(
    val openView: String,
    val n: String,
    val t: String
) : Serializable
