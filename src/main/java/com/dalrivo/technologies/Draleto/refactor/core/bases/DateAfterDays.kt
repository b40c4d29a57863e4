package com.dalrivo.technologies.Draleto.refactor.core.bases

import app.notifications4.DateUtils
import java.util.Date

/**
 * This moment moved by [days] calendar days: -1 is the same time yesterday (the streak widget's
 * record to recover), 1 tomorrow (the end of a one-day discount).
 */
fun dateAfterDays(days: Int): Date = DateUtils.addDays(days, Date())
