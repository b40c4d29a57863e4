package app.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import app.notifications4.DateUtils

/**
 * [size] sp that ignores the user's font scale ([textSize]): MealComposables' PREMIUM tag text,
 * which sits on a fixed 48 x 12 dp tag image and must not outgrow it.
 */
@Composable
fun fontSizeFor(size: Int): TextUnit = textSize(size)

/** The day name of a Calendar.DAY_OF_WEEK value in the language of [context] ("Monday"), for a record's date line. */
fun getWeekDayName(dayOfWeek: Int, context: Context): String = DateUtils.getLongDayName(dayOfWeek, context)
