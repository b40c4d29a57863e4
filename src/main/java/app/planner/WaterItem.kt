package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/** Guess: the plan list's water row, whose progress card reads the day's [record]. */
data class WaterItem(val record: DailyRecord)
