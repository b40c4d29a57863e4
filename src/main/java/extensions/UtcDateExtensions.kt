package extensions

import app.notifications4.DateUtils
import java.util.Date

/**
 * A stored UTC date as the same moment in the system zone ([DateUtils.toSystemZoneFromUtc]), the
 * date that the planner meals (Dinner, Lunch) build their recipe's meal UID from.
 */
fun Date.convertUtcToLocal(): Date = DateUtils.toSystemZoneFromUtc(this)

/** [convertUtcToLocal] under the name Lunch calls it by. */
fun Date.convertUTCDateToLocalDate(): Date = convertUtcToLocal()
