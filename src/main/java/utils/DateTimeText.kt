package utils

import app.notifications4.DateUtils
import java.util.Date

/** The date that formatDateTime wrote as this text ([DateUtils.parseDateTime]). */
fun String.parseDateTime(): Date = DateUtils.parseDateTime(this)
