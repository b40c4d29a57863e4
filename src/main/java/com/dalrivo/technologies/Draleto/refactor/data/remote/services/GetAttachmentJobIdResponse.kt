package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.gson.annotations.SerializedName

/** The job that the coach server runs for a message's attachments (DraletoCoachApi.fetchJobId). */
data class GetAttachmentJobIdResponse(
    @SerializedName("job_id")
    val jobId: Long? = null
)
