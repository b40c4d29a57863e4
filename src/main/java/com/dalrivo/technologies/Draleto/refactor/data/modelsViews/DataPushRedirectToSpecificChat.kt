package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** A coach-chat push ("dataPush" extra): its type and the chat to open. */
@Keep
@Parcelize
data class DataPushRedirectToSpecificChat(
    val type: Int,
    val chatId: Long?
) : Parcelable
