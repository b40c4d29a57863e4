/*
 * Ties a screenshot callback to a host activity's lifecycle. onStart creates a ScreenshotCallback
 * and registers it with the platform, and onStop unregisters it and clears the stored reference.
 * kind picks which activity type host is cast to and which field holds the callback:
 * comparisonState for compare foods, sharedPrefsHelper for the menu, and screenshotCallback for
 * the meal plan builder and coach. The stored field acts as a registered flag, so a repeated
 * onStart registers once, and onStop with nothing stored only logs. Registration happens only on
 * API level 34 (UPSIDE_DOWN_CAKE) and above.
 */
package app.compare

import android.os.Build
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodActivity
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachActivity
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderActivity
import androidx.appcompat.app.AppCompatActivity as ScreenshotHost

class ScreenshotLifecycleObserver(
    private val host: ScreenshotHost,
    private val kind: Int
) : DefaultLifecycleObserver {
    /**
     * Runs each time the owner enters STARTED, provided this observer has been added to the host's
     * lifecycle.
     */
    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                // The log below is written on every API level, though registration happens only on
                // 34 and above.
                super.onStart(owner)
                Log.d("ScreenshotListener", "Lifecycle onStart: Registering callback.")
                // registerScreenCaptureCallback exists only from API 34. Older devices skip
                // registration, the field stays null, and no screenshot is handled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val _host = host as CompareFoodActivity
                    // A non-null field means a callback is already registered, so a second onStart
                    // before onStop does not add a duplicate.
                    if (_host.comparisonState == null) {
                        _host.comparisonState = ScreenshotCallback(_host, 0)
                        // The main executor makes onScreenCaptured run on the UI thread. The
                        // non-null assertion holds because the field was assigned just above.
                        _host.registerScreenCaptureCallback(
                            _host.mainExecutor,
                            _host.comparisonState!!
                        )
                    }
                }
            }
            1 -> {
                super.onStart(owner)
                Log.d("ScreenshotListener", "Lifecycle onStart: Registering callback.")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val _host = host as MealPlanBuilderActivity
                    // Same guard as kind 0, using screenshotCallback.
                    if (_host.screenshotCallback == null) {
                        _host.screenshotCallback =
                            ScreenshotCallback(_host, 1)
                        _host.registerScreenCaptureCallback(
                            _host.mainExecutor,
                            _host.screenshotCallback!!
                        )
                    }
                }
            }
            2 -> {
                super.onStart(owner)
                Log.d("ScreenshotListener", "Lifecycle onStart: Registering callback.")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val _host = host as MenuActivity
                    // The menu keeps its callback in sharedPrefsHelper, which the kind 2 branch of
                    // onStop reads and clears.
                    if (_host.sharedPrefsHelper == null) {
                        _host.sharedPrefsHelper =
                            ScreenshotCallback(_host, 2)
                        _host.registerScreenCaptureCallback(
                            _host.mainExecutor,
                            _host.sharedPrefsHelper!!
                        )
                    }
                }
            }
            else -> {
                super.onStart(owner)
                Log.d("ScreenshotListener", "Lifecycle onStart: Registering callback.")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val _host = host as DraletoCoachActivity
                    if (_host.screenshotCallback == null) {
                        // Any kind other than 0 to 2 builds callback kind 3, which
                        // ScreenshotCallback's else branch handles as the coach host.
                        _host.screenshotCallback =
                            ScreenshotCallback(_host, 3)
                        _host.registerScreenCaptureCallback(
                            _host.mainExecutor,
                            _host.screenshotCallback!!
                        )
                    }
                }
            }
        }
    }

    /**
     * Mirrors onStart: it unregisters the stored callback and nulls the field so the next onStart
     * registers a fresh one.
     */
    override fun onStop(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                super.onStop(owner)
                Log.d("ScreenshotListener", "Lifecycle onStop: Unregistering callback.")
                val _host = host as CompareFoodActivity
                // let runs only when a callback is stored, so onStop without an earlier
                // registration does nothing beyond logging.
                _host.comparisonState?.let { callback ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        _host.unregisterScreenCaptureCallback(callback)
                    }
                    // Without this, the null check in onStart would skip re-registration when the
                    // activity starts again after being stopped.
                    _host.comparisonState = null // Clean up the reference
                }
            }
            1 -> {
                super.onStop(owner)
                Log.d("ScreenshotListener", "Lifecycle onStop: Unregistering callback.")
                val _host = host as MealPlanBuilderActivity
                _host.screenshotCallback?.let { callback ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        _host.unregisterScreenCaptureCallback(callback)
                    }
                    _host.screenshotCallback = null
                }
            }
            2 -> {
                super.onStop(owner)
                Log.d("ScreenshotListener", "Lifecycle onStop: Unregistering callback.")
                val _host = host as MenuActivity
                // Reads the same sharedPrefsHelper field that onStart kind 2 filled.
                _host.sharedPrefsHelper?.let { callback ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        _host.unregisterScreenCaptureCallback(callback)
                    }
                    _host.sharedPrefsHelper = null
                }
            }
            else -> {
                super.onStop(owner)
                Log.d("ScreenshotListener", "Lifecycle onStop: Unregistering callback.")
                val _host = host as DraletoCoachActivity
                // Matches the else branch of onStart, which stored the kind 3 callback in
                // screenshotCallback.
                _host.screenshotCallback?.let { callback ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        _host.unregisterScreenCaptureCallback(callback)
                    }
                    _host.screenshotCallback = null
                }
            }
        }
    }
}
