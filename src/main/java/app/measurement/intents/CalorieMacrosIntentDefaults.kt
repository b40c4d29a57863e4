package app.measurement.intents

import android.content.Context
import android.content.Intent
import app.measurement.FeatureProvider

/**
 * [FeatureProvider.createCalorieMacrosIntent] in its compiled default-arguments form: [mask] 2
 * (launchMode's bit) leaves launchMode at its default and [source] is the extra_source; 4 (source's
 * bit) leaves source out too.
 */
fun FeatureProvider.Companion.createCalorieMacrosIntentWithDefaults(context: Context, source: String?, mask: Int): Intent =
    if (mask and 4 != 0) createCalorieMacrosIntent(context) else createCalorieMacrosIntent(context, source = source)
