package app.fensatix

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.ExceptionAnalyzer
import app.uihelpers.ScreenHelpers
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap

object FensaTixReporter {
    var enabled = false

    // Objects that have crashed; held weakly so they can still be collected
    val shieldedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean?>())

    fun reportCrash(`object`: Any, throwable: Throwable?) {
        // When disabled nothing is recorded, so isCrashed stays false for every object.
        if (!enabled) {
            return
        }

        // The object is recorded before the check below, so isCrashed reports it even when no
        // analysis is saved.
        shieldedObjects.add(`object`)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
    }

    fun isCrashed(`object`: Any): Boolean {
        return shieldedObjects.contains(`object`)
    }

    /** [isCrashed] under the names the guarded blocks ask it by. */
    fun isCrashing(`object`: Any): Boolean = isCrashed(`object`)

    fun isObjectCrashing(`object`: Any): Boolean = isCrashed(`object`)

    /** [reportCrash] under the names the guarded blocks hand their throwable to. */
    fun handleThrowable(`object`: Any, throwable: Throwable?) = reportCrash(`object`, throwable)

    fun report(`object`: Any, throwable: Throwable?) = reportCrash(`object`, throwable)
}
