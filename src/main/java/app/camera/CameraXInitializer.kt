/*
 * Applies one of three conversions to the model, chosen by kind, using the stored context. Kind 1
 * stores the given CameraXProvider and the application context on the shared CameraXRegistry
 * instance and returns that instance. The default branch builds a NavController, adds a
 * ScreenCallback and an ActivityCallback, and only then restores the Bundle. Kind 0 casts to
 * Context and throws RuntimeException.
 */
package app.camera

import android.content.Context
import android.os.Bundle
import app.datastore.provider.AppUtils
import camerax.CameraXProvider
import navigation.NavController
import navigators.ActivityCallback
import navigators.ScreenCallback
import registry.CameraXRegistry

/**
 * Several callbacks in one class; [kind] selects which one [invoke] runs.
 */
public class CameraXInitializer public constructor(
  public val context: Context,
  public val kind: Int,
) : (Any?) -> Any? {
  public override fun invoke(model: Any?): Any? {
    when (kind) {
      0 -> {
        model as Context
        throw RuntimeException("Stub!")
      }
      1 -> {
        val cameraXProvider = model as CameraXProvider
        // The registry is one shared instance, so each call overwrites cameraX and context for
        // everyone who holds it.
        val registry = CameraXRegistry.instance
        registry.cameraX = cameraXProvider
        val appContext = AppUtils.getApplicationContext(this.context)
        registry.context = appContext
        return registry
      }
      else -> {
        val bundle = model as Bundle
        val navController = NavController(context)
        navController.callbacks.add(ScreenCallback())
        navController.callbacks.add(ActivityCallback())
        navController.restoreState(bundle)
        return navController
      }
    }
  }
}
