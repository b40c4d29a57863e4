package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A premium-offer push ("dataPush" extra): its type, the offered product (idProducto) and for how
 * many hours the offer runs (tiempoOferta).
 */
@Keep
@Parcelize
data class DataPushPremiumNotification(
    val type: Int,
    val idProducto: String,
    val tiempoOferta: String
) : Parcelable
