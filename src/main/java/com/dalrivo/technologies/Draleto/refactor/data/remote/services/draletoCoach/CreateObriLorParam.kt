package com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach

import java.io.Serializable

/** The day whose insight (ObriLor) the coach generates: the daily record's id. */
data class CreateObriLorParam(
    val dailyRecordId: String,
) : Serializable
