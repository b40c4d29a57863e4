package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** How the user interacted with a viewed post; [value] is what goes over the wire. */
enum class PostViewInteractionType(val value: String) {
    OpenComments("open_comments"),
    OpenImage("open_image")
}
