/*
 * Carries a medal's id, user id, category and registration date, passing them in order to build a
 * Medal.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Medal

import java.util.Date

data class MedalModel(val medalID: String, val userID: String, val category: Int, val registrationDate: Date) {
    fun toMedal(): Medal {
        return Medal(medalID, userID, category, registrationDate)
    }

}
