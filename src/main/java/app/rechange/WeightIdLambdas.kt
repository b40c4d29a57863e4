package app.rechange

import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import java.time.LocalDate

/**
 * The weight id of [userID] on [date] ([WeightModel.generateWeightID]), in the order FilterLambda
 * kind 23 passes them: its string, then the day it maps (guess: the string is the user's id).
 */
fun WeightModel.Companion.fromDate(userID: String, date: LocalDate): String =
    WeightModel.generateWeightID(date, userID)
