package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/** The role that a member update asks the server to give the member. */
enum class MemberRole(val value: String) {
    @SerializedName("admin") ADMIN("admin"),
    @SerializedName("member") MEMBER("member");
}
