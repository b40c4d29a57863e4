package app.notifications4

import java.util.Date

/**
 * A meal's stored UTC registration date as the local date its meal UID is built from
 * ([DateUtils.toSystemZoneFromUtc]); Breakfast's recipe path calls it by this name.
 */
fun Date.formatDateUtc(): Date = DateUtils.toSystemZoneFromUtc(this)
