package app.paywall4

import android.content.Context
import androidx.activity.ComponentActivity

/** [ActivityContextResolver.resolveActivity] in receiver form: the activity hosting this context, or null. */
fun Context.resolveActivity(): ComponentActivity? = ActivityContextResolver.resolveActivity(this)
