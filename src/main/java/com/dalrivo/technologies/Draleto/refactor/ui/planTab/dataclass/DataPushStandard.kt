package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A standard push's payload ("dataPush" extra): only its type, which says the screen to open.
 */
@Keep
@Parcelize
data class DataPushStandard(
    val type: Int
) : Parcelable
