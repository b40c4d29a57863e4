package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import com.google.gson.annotations.SerializedName

/** The payload of a finished coach meal-plan job (PollMealPlanJob): the plan's chat messages. */
data class MealPlanMessageResponse(
    @SerializedName("messages")
    val messages: List<ReplyResponse> = emptyList(),
)
