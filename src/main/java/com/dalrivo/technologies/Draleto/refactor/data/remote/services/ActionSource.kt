/*
 * Gson-serialisable enum of four action sources, each holding the same lowercase string as its
 * serialized name.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.gson.annotations.SerializedName

enum class ActionSource(val id: String) {
    @SerializedName("chat") CHAT("chat"),
    @SerializedName("edible-insight") INSIGHT("edible-insight"),
    @SerializedName("progress") PROGRESS("progress"),
    @SerializedName("for-you") FOR_YOU("for-you")
}
