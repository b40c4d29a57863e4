/*
 * Gives an empty, open Parcelable base for deep-link responses, so each subclass parcels only its
 * own constructor properties.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class DeepLinkSingularGeneralResponse : Parcelable
