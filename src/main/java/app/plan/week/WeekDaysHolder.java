/*
 * Keeps the seven DayOfWeek constants, Monday to Sunday, as EnumEntries built when the class
 * initialises.
 */
package app.plan.week;

import java.time.DayOfWeek;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class WeekDaysHolder {
    public static final EnumEntries weekDays = EnumEntriesKt.enumEntries(DayOfWeek.values());
}
