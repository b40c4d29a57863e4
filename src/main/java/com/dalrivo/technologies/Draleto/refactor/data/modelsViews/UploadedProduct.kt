package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Date

/**
 * A product the user sent for the food database: its package and nutrition label photos, barcode
 * and notes, and once reviewed its status (0 pending, 1 accepted, 2 rejected), the review message
 * and the ids of the food it became. [reportID] is "-1" unless the upload reports an existing food.
 */
@Keep
data class UploadedProduct(
    var uploadedDate: Date? = null,
    var sentFrom: String = "",
    var packagePictureURL: String? = null,
    var packagePictureID: Int? = null,
    var nutritionLabelPictureURL: String? = null,
    var nutritionLabelPictureID: Int? = null,
    var barcode: String? = null,
    var notes: String? = null,
    var saveInFavorite: Boolean = false,
    var sentBy: String = "",
    var status: Int = 0,
    var messageResponse: String = "",
    var favoriteItem: Boolean = false,
    var objectID: String = "",
    var favoriteID: String = "",
    var acceptedFreePremium: Boolean = false,
    var reportID: String = "-1",
    /** The name of the food that this upload reports, when it reports one. */
    var foodReported: String? = null,
    var forceUploading: Boolean = false
) : Serializable
