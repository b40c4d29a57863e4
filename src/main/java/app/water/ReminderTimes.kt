package app.water

import java.util.Date

/** Today at 9 PM, the water reminders' default end ([getEveningReminderTime]), read as a value. */
val EveningReminderTime: Date
    get() = getEveningReminderTime()

/** Today at 9 AM, the water reminders' default start ([getMorningReminderTime]), read as a value. */
val MorningReminderTime: Date
    get() = getMorningReminderTime()
