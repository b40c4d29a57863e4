package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** Why a post or resource shared in a message can't be shown: it is gone, or the user may not see it. */
enum class SharedResourceStatus(val value: String) {
    @SerializedName("not_found") NOT_FOUND("not_found"),
    @SerializedName("forbidden") FORBIDDEN("forbidden");
}
