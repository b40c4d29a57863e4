/*
 * Describes one product upload: two pictures, each as an ID, a URL and raw bytes, plus notes,
 * barcode, status fields and a response message.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import java.util.Date

/**
 * The generated equals and hashCode compare the ByteArray fields by reference, not by content.
 */
data class UploadedProductsModel(
    val uid: Int = 0,
    val uploadedDate: Date?,

    val packagePictureID: String?,
    val packagePictureURL: String?,
    val packagePictureData: ByteArray?,

    val nutritionLabelPictureID: String?,

    val nutritionLabelPictureURL: String?,

    val nutritionLabelPictureData: ByteArray?,

    val notes: String?,
    val barcode: String?,

    var saveInFavorite: Boolean = true,

    var reportID: Int = -1,

    var status: Int = 2,
    val messageResponse: String,

    val isUploaded: Boolean
)
