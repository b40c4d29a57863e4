package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.dataclass

import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The photos of a reported food (its nutrition label and front package, as uri strings) and the
 * report's id, handed to the scan screens in their intent (as Serializable or Parcelable extra).
 */
@Keep
@Parcelize
data class ScanFoodReportedData(
    val nutritionalLabelUriString: String?,
    val packageLabelUriString: String?,
    val reportID: String
) : Parcelable, Serializable
