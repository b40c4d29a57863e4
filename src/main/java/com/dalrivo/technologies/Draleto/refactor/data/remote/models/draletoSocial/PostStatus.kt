package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/**
 * State of a post: as the server reports it (active, pending review, verified, banned), and as
 * the composer tracks its own upload (none yet, posted, failed).
 */
enum class PostStatus(val value: String) {
    @SerializedName("none") NONE("none"),
    @SerializedName("pending") PENDING("pending"),
    @SerializedName("active") ACTIVE("active"),
    @SerializedName("verified") VERIFIED("verified"),
    @SerializedName("banned") BANNED("banned"),
    @SerializedName("posted") POSTED("posted"),
    @SerializedName("failed") FAILED("failed");

    companion object {
        /** Null or unknown values give NONE. */
        fun fromValue(value: String?): PostStatus = entries.firstOrNull { it.value == value } ?: NONE
    }
}
