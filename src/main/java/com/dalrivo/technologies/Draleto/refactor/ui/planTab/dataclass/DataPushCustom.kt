package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * A custom push's payload: its strategy, the HTML notification it shows, the view or blog post it
 * opens and the scheduled event it belongs to; urlCustom is the blog page's full address. Passed
 * in Bundles and Intents both as Serializable and as Parcelable.
 */
@Keep
@Parcelize
data class DataPushCustom(
    var strategy: String,
    var notificationId: String?,
    var openView: String?,
    var blogURL: String?,
    var blogType: String?,
    var blogId: String?,
    var scheduledEventId: String?,
    var urlCustom: String? = null
) : Parcelable, Serializable
