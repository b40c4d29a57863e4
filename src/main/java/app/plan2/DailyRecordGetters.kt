package app.plan2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProgress
import java.util.Date

// The diary page (DailyPagerContent) reads the day's record through its Java getter names; these
// hand on to the Kotlin properties of the same name.

/** [DailyRecord.dailyRecordID]. */
fun DailyRecord.getDailyRecordID(): String = dailyRecordID

/** [DailyRecord.realRegistrationDate]: the day the record's id names, else its registration date. */
fun DailyRecord.getRealRegistrationDate(): Date = realRegistrationDate

/** [DailyRecord.mealProgress]. */
fun DailyRecord.getMealProgress(): MealProgress = mealProgress

/** [MealProgress.consumedCalories]. */
fun MealProgress.getConsumedCalories(): Double = consumedCalories
