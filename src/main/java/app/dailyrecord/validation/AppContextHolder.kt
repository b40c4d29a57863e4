/*
 * Holds a single Android Context supplied through its constructor.
 */
package app.dailyrecord.validation

import android.content.Context

class AppContextHolder(val context: Context)
