package helpers

import android.content.Context
import androidx.activity.ComponentActivity
import app.paywall4.ActivityContextResolver

/** The component activity behind this context ([ActivityContextResolver.findComponentActivity]), as the weight screen scopes its view models. */
fun Context.findComponentActivity(): ComponentActivity? = ActivityContextResolver.findComponentActivity(this)
