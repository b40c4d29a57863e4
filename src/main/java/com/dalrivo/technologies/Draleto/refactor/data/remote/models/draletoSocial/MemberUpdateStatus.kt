package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** The membership state that a member update asks the server to set. */
enum class MemberUpdateStatus(val value: String) {
    @SerializedName("member") MEMBER("member"),
    @SerializedName("left") LEFT("left");
}
