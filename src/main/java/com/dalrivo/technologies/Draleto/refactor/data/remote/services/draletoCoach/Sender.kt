package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import com.google.gson.annotations.SerializedName

/** Who wrote a coach chat message (ReplyResponse.sender): the coach's model or the user. */
enum class Sender {
    @SerializedName("model")
    MODEL,

    @SerializedName("user")
    USER,
}
