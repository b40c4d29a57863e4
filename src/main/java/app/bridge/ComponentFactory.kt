/*
 * One class implements several unrelated single-method interfaces, and the constructor's kind
 * decides which branch each of those methods takes. The methods are independent: none reads
 * anything another writes, and kind is the only field. The branches cover executor lookup,
 * extractor arrays, reflective extractor constructors, window-inset padding and a feature-flag
 * toggle guarded by FensaTixReporter.
 */
package app.bridge

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.fensatix.FensaTixReporter
import com.facebook.internal.p_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as j_2
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import containers.ContainerExtractor
import executors.MainExecutor
import extractor.Extractor
import extractor.ExtractorsFactory
import features.FeatureToggle
import functions.MapFunction
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ScheduledExecutorService
import mappers.Mapper
import providers.ProviderHandler
import providers.ProviderRef
import results.ActivityResult
import results.ActivityResultCallback
import streams.StreamExtractor
import tracks.TrackExtractor
import values.ValueHolder

/**
 * Several small callbacks in one class; [kind] selects the behaviour of each method.
 */
public class ComponentFactory public constructor(
  public val kind: Int,
) : RegistrarProcessor,
  ProviderHandler,
  InstanceFactory,
  OnApplyWindowInsetsListener,
  ActivityResultCallback<Any?>,
  ExtractorsFactory,
  MapFunction,
  Mapper,
  p_2 {
  /**
   * The owner argument is dropped; only kind is kept.
   */
  public constructor(owner: j_2, kind: Int) : this(kind)

  /**
   * Returns the registrar's own components for every kind.
   */
  override fun processRegistrar(registrar: ComponentRegistrar): List<Any?> = registrar.components

  /**
   * Kinds 18 and 23 only check that the model is a List or null, and return null. Every other kind
   * resolves a ValueHolder, so any other model type throws ClassCastException.
   */
  override fun apply(model: Any?): Any? = when (kind) {
    18 -> {
      model as List<*>?
      null
    }
    23 -> {
      model as List<*>?
      null
    }
    else -> (model as ValueHolder).resolve()
  }

  /**
   * Each kind yields a one-element array: StreamExtractor for 13, ContainerExtractor for 24 and
   * TrackExtractor otherwise.
   */
  override fun createExtractors(): Array<Extractor> = when (kind) {
    13 -> arrayOf<Extractor>(StreamExtractor())
    24 -> arrayOf<Extractor>(ContainerExtractor())
    else -> arrayOf<Extractor>(TrackExtractor())
  }

  /**
   * Ignores kind. Both branches write the flag the same way and differ only in the value. A write
   * is skipped while isCrashing returns true for FeatureToggle, and any throwable from the write
   * goes to handleThrowable instead of propagating.
   */
  override fun c(enabled: Boolean) {
    if (enabled) {
      if (!FensaTixReporter.isCrashing(FeatureToggle::class.java)) {
        try {
          FeatureToggle.enabled.set(true)
        } catch (error: Throwable) {
          FensaTixReporter.handleThrowable(FeatureToggle::class.java, error)
        }
      }
    } else {
      if (!FensaTixReporter.isCrashing(FeatureToggle::class.java)) {
        try {
          FeatureToggle.enabled.set(false)
        } catch (error: Throwable) {
          FensaTixReporter.handleThrowable(FeatureToggle::class.java, error)
        }
      }
    }
  }

  /**
   * Kinds 4, 5 and 6 return the scheduled executors held in ExecutorsRegistrar.a, c and b
   * respectively; any other kind returns MainExecutor.INSTANCE. The container argument is never
   * read.
   */
  override fun create(container: ComponentContainer): Any? = when (kind) {
    4 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
    5 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
    6 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
    else -> MainExecutor.INSTANCE
  }

  override fun handle(provider: ProviderRef) {}

  /**
   * Looks up the constructor of an optional extractor that ships in a separate module.
   */
  @Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class,
  )
  /**
   * Kind 2 asks FlacLibrary.isAvailable through reflection. Because the result is compared with
   * true, a false or null answer gives null; otherwise the result is the constructor taking an
   * int. Every other kind returns MidiExtractor's no-argument constructor. A missing class
   * surfaces as ClassNotFoundException rather than null.
   */
  public fun getExtractorConstructor(): Constructor<*>? = when (kind) {
    2 -> if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
        .getMethod("isAvailable").invoke(null)
    ) {
      Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java)
        .getConstructor(Int::class.javaPrimitiveType)
    } else {
      null
    }
    else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java)
      .getConstructor()
  }

  /**
   * Only casts the result by kind; a value of the wrong type throws ClassCastException, and
   * nothing else is done.
   */
  override fun onActivityResult(result: Any?) {
    when (kind) {
      10 -> result as ActivityResult
      12 -> result as Boolean
      else -> result as ActivityResult
    }
  }

  /**
   * Every branch returns the insets unchanged so they keep propagating. Kinds 8 and 9 copy the
   * bottom of mask 2 into bottom padding and zero the top. Kinds 19 to 21 and the default copy the
   * top of mask 519 into top padding and zero the bottom. Left and right padding are always kept,
   * and kind 11 reads a value without touching the view.
   */
  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    when (kind) {
      8 -> {
        val barInsets = insets.getInsets(2)
        val bottom = barInsets.bottom
        view.setPadding(view.paddingLeft, 0, view.paddingRight, bottom)
        return insets
      }
      9 -> {
        val barInsets = insets.getInsets(2)
        val bottom = barInsets.bottom
        view.setPadding(view.paddingLeft, 0, view.paddingRight, bottom)
        return insets
      }
      11 -> {
        val top = insets.getInsets(1).top
        return insets
      }
      19 -> {
        val barInsets = insets.getInsets(519)
        insets.getInsets(2)
        val top = barInsets.top
        view.setPadding(view.paddingLeft, top, view.paddingRight, 0)
        return insets
      }
      20 -> {
        val barInsets = insets.getInsets(519)
        val top = barInsets.top
        view.setPadding(view.paddingLeft, top, view.paddingRight, 0)
        return insets
      }
      21 -> {
        val barInsets = insets.getInsets(519)
        insets.getInsets(2)
        val top = barInsets.top
        view.setPadding(view.paddingLeft, top, view.paddingRight, 0)
        return insets
      }
      else -> {
        // Here barInsets comes from g(519) on the insets' a field rather than from getInsets.
        val impl = insets.a
        val barInsets = impl.g(519)
        impl.g(2)
        val top = barInsets.top
        view.setPadding(view.paddingLeft, top, view.paddingRight, 0)
        return insets
      }
    }
  }
}
