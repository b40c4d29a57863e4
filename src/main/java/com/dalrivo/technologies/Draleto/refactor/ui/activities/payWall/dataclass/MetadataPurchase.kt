/*
 * Serializable pair of OS and app version strings, exempted from code shrinking by @Keep.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class MetadataPurchase(
    val osVersion: String,
    val appVersion: String
):Serializable
