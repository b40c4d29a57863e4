package app.inject

import dagger.internal.DoubleCheck
import dagger.internal.Provider

/** The provider helpers of the generated graph code (AnalyticsBridge's AppGraph constructor). */
object Providers {

    /** A provider that builds its value once and hands the same one out after: Dagger's [DoubleCheck.provider]. */
    fun <T> cached(delegate: Provider<T>): Provider<T> = DoubleCheck.provider(delegate)
}
