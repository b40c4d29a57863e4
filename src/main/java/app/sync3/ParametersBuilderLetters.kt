package app.sync3

import android.os.Bundle
import com.google.firebase.analytics.ParametersBuilder

// Compiled-form names of firebase-analytics' ParametersBuilder (the logEvent { } block's receiver) that
// WeightLogAnalytics calls: a(key, value) is param(key, String) and the field a its bundle (the
// builder's only field; getBundle()).

internal fun ParametersBuilder.a(key: String, value: String) = param(key, value)

internal val ParametersBuilder.a: Bundle get() = bundle
