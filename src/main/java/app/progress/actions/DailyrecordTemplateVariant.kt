package app.progress.actions

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate

/** Whether the template shares a whole day (variant "day") rather than a single meal. */
fun DailyrecordTemplate.isDayVariant(): Boolean = variant == "day"
