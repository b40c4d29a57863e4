package utils

import app.notifications4.DateUtils
import java.util.Date

/**
 * A meal's stored UTC registration date as the local date its meal UID is built from
 * ([DateUtils.toSystemZoneFromUtc]), as MidAfternoon's recipe path calls it.
 */
fun Date.toMealUidDate(): Date = DateUtils.toSystemZoneFromUtc(this)
