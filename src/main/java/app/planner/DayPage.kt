package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/** One page of the diary's day pager (DailyPagerContent): the [dailyRecord] of the day it shows. */
class DayPage(val dailyRecord: DailyRecord)
