/*
 * Keeps the seven DayOfWeek constants, Monday to Sunday, as EnumEntries built once at class
 * initialisation.
 */
package app.plan.week;

import java.time.DayOfWeek;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class WeekDaysCache {
    public static final EnumEntries weekDays = EnumEntriesKt.enumEntries(DayOfWeek.values());
}
