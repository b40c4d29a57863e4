package extensions

import app.notifications4.DateUtils
import java.util.Date

/** A stored UTC date as the same moment in the system zone ([DateUtils.utcToLocal]), as the weight screen formats it. */
fun Date.utcToLocal(): Date = DateUtils.utcToLocal(this)
