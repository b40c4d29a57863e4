package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import ac.b
import java.io.Serializable

/**
 * All fields are nullable with null defaults, so a missing JSON key leaves null rather than
 * failing.
 */
data class RecurringPrice (

    @b("currencyCode")
    val currencyCode: String? = null,

    @b("units")
    val units: String? = null,

    @b("nanos")
    val nanos: Int? = null

) : Serializable
