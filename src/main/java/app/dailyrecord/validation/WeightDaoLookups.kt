package app.dailyrecord.validation

import app.dailyrecord3.WeightDaoImpl
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import java.util.Date

/**
 * The signed-in user's newest weight at or before [date] (WeightDaoImpl.getRecordByDate), or null:
 * WeightProgressRepository passes a millisecond before the new weight to get the one before it.
 */
internal fun WeightDaoImpl.getLatestBefore(date: Date): WeightModel? = getRecordByDate(date)
