/*
 * Holds a price as a currency code, a units string and a nanos integer; every field is nullable
 * and defaults to null, and the class can be Java-serialized.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecurringPrice (

    @SerializedName("currencyCode")
    val currencyCode: String? = null,

    @SerializedName("units")
    val units: String? = null,

    @SerializedName("nanos")
    val nanos: Int? = null

) : Serializable
