/*
 * Turns a font into an Android Typeface and supplies codec adapters, a database open helper and a
 * loader, choosing the path by SDK level, the font's variation settings and the stored kind. The
 * kind and context are fixed at construction, and the context is swapped for the application
 * context when the kind is FACTORY_KIND_COIL_IMAGE_LOADER. createTypeface reuses one shared Paint
 * from c2.B_2.a to apply variation settings. The companion maps image MIME types to support flags.
 */
package app.importdata3

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import java.io.IOException
import java.io.InputStream
import androidx.compose.ui.text.font.Font

class ContextFactory private constructor(val kind: Int, val context: Context) :
    M5.a_2,
    i7.s_2,
    s4.i_2 {

  /**
   * Hands the context and kind straight to the primary constructor, so the application-context
   * swap of the other constructor does not happen here.
   */
  constructor(context: Context, kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(kind, context)

  constructor(context: Context, factoryKind: Int) :
      this(
          factoryKind,
          if (factoryKind == FACTORY_KIND_COIL_IMAGE_LOADER) context.applicationContext else context
      )

  /**
   * Returns null for a null font. A font with no variation settings gets its plain loaded typeface
   * back; otherwise the typeface comes from the shared Paint once the settings are applied.
   */
  fun createTypeface(font: Font?): Typeface? {
    if (font !is Font) {
      return null
    }
    val base = I2.k_2.a(font.a, context)!!
    val settings = font.c.a
    if (settings.isEmpty()) {
      return base
    }
    // Reuses the Paint stored in c2.B_2.a, creating and storing one only the first time, so later
    // calls share it.
    val paint = c2.B_2.a.get() ?: Paint().also { c2.B_2.a.set(it) }
    // Clears settings left by an earlier call before the new base typeface is set, so they do not
    // carry over.
    paint.fontVariationSettings = null
    paint.typeface = base
    val density = a.a_2.b(context)
    // Below Android 12, or when the adjustment is undefined, this is 0 and the settings come from
    // n2.a_2.a with the context's density.
    val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
        context.resources.configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) {
      context.resources.configuration.fontWeightAdjustment
    } else {
      0
    }
    val variationSettings = if (fontWeightAdjustment == 0) {
      n2.a_2.a(settings, null, app.follow.ui.K_2(density), 31)
    } else {
      // Explicit variation entries cannot be combined with a weight adjustment
      if (settings.size > 0) {
        throw ClassCastException()
      }
      val adjustedWeight = (fontWeightAdjustment + 400.0f).coerceIn(1.0f, 1000.0f)
      (if (settings.isNotEmpty()) "," else "") + "'wght' " + adjustedWeight
    }
    paint.fontVariationSettings = variationSettings
    // Setting variation settings on a Paint gives it a new varied typeface, and that typeface is
    // what the caller receives.
    return paint.typeface
  }

  @Throws(IOException::class)
  override fun k(configuration: z.e0_2): s4.j_2 {
    // Takes the e9.v_2(26) path below Android 12 unless the named system feature is present;
    // otherwise it builds an asynchronous adapter for the format's track type.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
        (context == null || !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen"))) {
      e9.v_2(26).k(configuration)
    } else {
      val trackType = app.util2.E.h((configuration.c as g4.p_2).n)
      j4.a_2.s(
          LOG_TAG,
          "Creating an asynchronous MediaCodec adapter for track type " +
              j4.x_2.v(trackType))
      l7.y_2(
              0xc,
              s4.b(trackType, 0),
              s4.b(trackType, 1),
          )
          .k(configuration)
    }
  }

  override fun b(configuration: A4.c_2): M5.b {
    val context = context
    val callback = configuration.e as D5.v_2
    val name = configuration.d as String?
    require(!(name == null || name.isEmpty())) { "Must set a non-null database name to a configuration that uses the no backup directory." }
    // Rebuilds the configuration with its last flag set to true, the variant the require message
    // ties to the no backup directory.
    val noBackupConfiguration = A4.c_2(context, name, callback, true)
    return N5.h_2(
        noBackupConfiguration.c as Context,
        noBackupConfiguration.d as String,
        noBackupConfiguration.e as D5.v_2,
        noBackupConfiguration.b_2)
  }

  override fun n(registry: i7.x_2): i7.r_2 {
    // Kind 3 builds i7.b from the registry's Int-to-InputStream entry, and every other kind gets
    // i7.n_2 with the context.
    return when (kind) {
      3 -> {
        i7.b(context, registry.a(Int::class.javaObjectType, InputStream::class.java))
      }
      else -> {
        i7.n_2(context, 1)
      }
    }
  }

  companion object {

    /**
     * Null or non-image MIME types give 0. JPEG, PNG, WebP, BMP, HEIF and HEIC give 4. AVIF gives
     * 4 on Android 14 or later and 1 before that. Any other image type gives 1.
     */
    fun getImageFormatFlags(format: g4.p_2): Int {
      val mimeType: String? = format.n
      return if ((mimeType != null) && app.util2.E.j(mimeType)) {
        val baseTrackSupport: Int =
            when (mimeType) {
              "image/avif" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    4
                else 1
              }
              "image/heif",
              "image/heic",
              "image/bmp",
              "image/jpeg",
              "image/png",
              "image/webp" -> 4
              else -> 1
            }
        n4.e_2.f(baseTrackSupport, 0, 0, 0)
      } else {
        n4.e_2.f(0, 0, 0, 0)
      }
    }

    private const val LOG_TAG = "DMCodecAdapterFactory"

    private const val FACTORY_KIND_COIL_IMAGE_LOADER = 1
  }
}
