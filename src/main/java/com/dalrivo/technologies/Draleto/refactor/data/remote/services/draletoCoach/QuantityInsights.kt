/*
 * Pairs a quantity's type and value, both kept as JSON strings, in a Serializable holder.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuantityInsights(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: String
) : Serializable
