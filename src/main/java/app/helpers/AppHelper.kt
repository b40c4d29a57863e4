/*
 * AppHelper implements a set of unrelated callbacks: image processing, Qonversion entitlement
 * updates, Facebook Graph "me" requests, module versions and Gson instance construction. Most of
 * these callbacks are empty or forward to another object. The only instance state is the integer
 * type fixed at construction, and apply reads it to decide whether an input becomes an
 * ImagePacket. The companion object holds stateless lookups for countries, food categories,
 * colours and locales, plus a factory that packs date-picker arguments into a Bundle. Only
 * getLocale and its callers read outside state, namely the current session user's language.
 */
package app.helpers

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import capture.CaptureException
import categories.CategoryOption
import foodcategory.FoodCategory
import androidx.core.util.Preconditions
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.internal.Utility
import com.facebook.ProfileManager
import com.google.gson.internal.ObjectConstructor
import com.qonversion.android.sdk.dto.entitlements.QEntitlement
import com.qonversion.android.sdk.listeners.QEntitlementsUpdateListener
import db.Action
import delegates.Delegate
import enums.AlternateMainCategory
import enums.ColorTag
import app.meal.AppConfig as Country
import units.LocaleType
import foodgroup.FoodGroup as MainCategory
import exifreader.ExifSource
import formats.ImageFormats
import fasting.dialog.DateTimePickerFragment as DateRangeFragment
import app.views.ZoomGestureListener
import imageinfo.CaptureResultImageInfo
import imageinfo.captureResult
import images.ImageListener
import images.ImageRequest
import images.ImageResponse
import imageutils.ExifMetadata
import imageutils.Transforms
import impl.CaptureMetadata
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import app.meal.LanguageHelper
import app.permission.UserSession as SessionData
import mappers.CategoryMapper
import modules.ModuleLoader
import modules.ModuleVersions
import org.json.JSONObject
import packets.ImagePacket
import processing.ProcessingInput
import quirks.QuirkRegistry
import results.EmptyCaptureMetadata
import zoom.ZoomListener

/**
 * The type value picks behaviour in apply: 6 turns a ProcessingInput into an ImagePacket, and
 * every other value passes the input through unchanged. The secondary constructors fix it at 19
 * and 3.
 */
class AppHelper(@JvmField val type: Int) : JavaResolverCache, ImageListener, Delegate, QEntitlementsUpdateListener,
    ModuleVersions, Utility.GraphMeRequestWithCacheCallback,
    ObjectConstructor<Any>, Action {

    /**
     * Reads the context's touch slop and builds a GestureDetector around a ZoomGestureListener
     * that holds this helper; neither result is kept in a field.
     */
    constructor(
        context: Context,
        scaleListener: ZoomListener,
    ) : this(19) {
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, ZoomGestureListener(this, 1))
    }

    constructor(ints: IntArray, animator: ValueAnimator?) : this(3)

    override fun run() {}
    override fun onRequest(b1: ImageRequest): ImageResponse? {
        return null
    }

    /**
     * Returns a new, empty ConcurrentHashMap on every call, so each object Gson builds through
     * this constructor gets its own map.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    override fun apply(image: Any): Any {
        return when (type) {
            6 -> createImagePacket(image as ProcessingInput)
            else -> image
        }
    }

    /**
     * Builds the packet in one of two ways. A JPEG processed without the rotation quirk gets its
     * size, crop, rotation and transform corrected by its EXIF rotation. Any other image keeps the
     * request's values unchanged. Every JPEG must yield EXIF, or a precondition fails.
     */
    private fun createImagePacket(input: ProcessingInput): ImagePacket {
        val image = input.image
        val request = input.request
        val exif: ExifMetadata? = if (ImageFormats.isJpeg(image.getFormat())) {
            try {
                // Rewinding first makes the copy start at position 0 whatever was read before. The
                // array is sized to the buffer's capacity rather than its remaining bytes.
                val buffer = image.getPlanes()[0].getBuffer()
                buffer.rewind()
                val bytes = ByteArray(buffer.capacity())
                buffer.get(bytes)
                val stream = ByteArrayInputStream(bytes)
                val metadata = ExifMetadata(ExifSource(stream))
                // leave the plane readable from the start again
                image.getPlanes()[0].getBuffer().rewind()
                metadata
            } catch (e: IOException) {
                // Any read failure becomes a CaptureException, so callers see one error type for
                // this capture step.
                throw CaptureException("Failed to extract EXIF data.", e)
            }
        } else {
            null
        }
        // without the rotation quirk, a JPEG's crop and transform are corrected by its EXIF rotation
        if (QuirkRegistry.quirks.get(ImageCaptureRotationOptionQuirk::class.java) == null &&
            ImageFormats.isJpeg(image.getFormat())
        ) {
            Preconditions.checkNotNull(exif, "JPEG image must have exif.")
            val size = Size(image.getWidth(), image.getHeight())
            // The rotation still left after the EXIF rotation is applied. For example, request 90
            // minus EXIF 0 gives 90, which is sideways, so a 4000x3000 image gets a rotatedSize of
            // 3000x4000. Request 90 minus EXIF 90 gives 0, and the size is kept.
            val rotation = request.rotationDegrees - exif!!.getRotation()
            val rotatedSize = if (Transforms.isSideways(Transforms.normalizeDegrees(rotation))) {
                Size(size.height, size.width)
            } else {
                size
            }
            // The matrix maps the unrotated frame onto the rotated one by the remaining rotation,
            // without mirroring. It is reused both for the crop rectangle and for the sensor
            // transform.
            val matrix = Transforms.rectToRectMatrix(
                RectF(0f, 0f, size.width.toFloat(), size.height.toFloat()),
                RectF(0f, 0f, rotatedSize.width.toFloat(), rotatedSize.height.toFloat()),
                rotation,
                false
            )
            val cropRect = RectF(request.cropRect)
            matrix.mapRect(cropRect)
            // Sorting keeps left no greater than right and top no greater than bottom before the
            // rectangle is rounded to whole pixels.
            cropRect.sort()
            val rect = Rect()
            cropRect.round(rect)
            // The packet reports the EXIF rotation, not the request's rotation, because the
            // remaining difference is already folded into the matrix.
            val exifRotation = exif.getRotation()
            val transform = Matrix(request.sensorToBufferTransform)
            // postConcat applies the rotation after the sensor-to-buffer mapping, so sensor
            // coordinates land in the rotated frame.
            transform.postConcat(matrix)
            // Only a CaptureResultImageInfo carries capture metadata; any other image info gets an
            // empty placeholder.
            val captureResult: CaptureMetadata = if (image.getImageInfo() is CaptureResultImageInfo) {
                (image.getImageInfo() as CaptureResultImageInfo).captureResult
            } else {
                EmptyCaptureMetadata()
            }
            return ImagePacket(image, exif, image.getFormat(), rotatedSize, rect, exifRotation, transform, captureResult)
        }
        // This path covers non-JPEG images and JPEGs processed while the rotation quirk is
        // registered.
        val cropRect = request.cropRect
        val captureResult: CaptureMetadata = if (image.getImageInfo() is CaptureResultImageInfo) {
            (image.getImageInfo() as CaptureResultImageInfo).captureResult
        } else {
            EmptyCaptureMetadata()
        }
        val rotationDegrees = request.rotationDegrees
        val transform = request.sensorToBufferTransform
        val size = Size(image.getWidth(), image.getHeight())
        if (ImageFormats.isJpeg(image.getFormat())) {
            Preconditions.checkNotNull(exif, "JPEG image must have Exif.")
        }
        return ImagePacket(image, exif, image.getFormat(), size, cropRect, rotationDegrees, transform, captureResult)
    }

    fun getDefaultScale(width: Float, height: Float): Float {
        return 1f
    }
    override fun onChanged(value: Int) {}

    override fun onBitmapLoaded(b1: ImageRequest, bitmap: Bitmap?, extras: MutableMap<*, *>?, index: Int) {}
    /**
     * Logs the whole entitlement map on each update and changes no state.
     */
    override fun onEntitlementsUpdated(entitlements: Map<String, QEntitlement>) {
        Log.d(
            "Premium_Version",
            "\"---------- update listener qonversion set ----------------\n $entitlements"
        )
    }
    /**
     * Both version lookups pass their arguments straight to ModuleLoader.
     */
    override fun getLocalVersion(context: Context?, packageName: String?): Int {
      return ModuleLoader.getLocalVersion(context,packageName)
    }
    override fun getRemoteVersion(context: Context?, packageName: String?, webFallback: Boolean): Int {
        return ModuleLoader.getRemoteVersion(context,packageName,webFallback)
    }

    override fun onFailure(error: FacebookException?) {
        Log.e("O", "Got unexpected exception: $error")
    }
    /**
     * A null response object leaves userId null, so the method logs a warning and sets no profile.
     * Otherwise the new Profile replaces ProfileManager's current profile.
     */
    override fun onSuccess(`object`: JSONObject?) {
        val userId = `object`?.optString("id")
        if (userId == null) {
            Log.w("O", "No user ID returned on Me request")
            return
        }
        val link = `object`?.optString("link")
        // With a null default, a missing picture field yields null, so no picture Uri is parsed.
        val picture = `object`?.optString("profile_picture", null)
        val user = Profile(
            userId,
            `object`?.optString("first_name"),
            `object`?.optString("middle_name"),
            `object`?.optString("last_name"),
            `object`?.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        ProfileManager.getInstance().currentProfile = user
    }

    companion object {
        @JvmStatic
        fun getCountries(): List<String> = Country.countryCodes

        /**
         * The colour of a calendar day's dot for its DailyRecord.statusMealProgressCalendar (0 in
         * range, 1 nothing logged, 2 under the range, 3 over it). Guess: green, grey, orange and red.
         */
        @JvmStatic
        fun getLabelResId(status: Int): Int = when (status) {
            0 -> com.dalrivo.technologies.Draleto.R.color.green
            2 -> com.dalrivo.technologies.Draleto.R.color.orange
            3 -> com.dalrivo.technologies.Draleto.R.color.red
            else -> com.dalrivo.technologies.Draleto.R.color.grey
        }

        @JvmStatic
        fun isRestrictedCountry(country: String): Boolean {
            val restrictedCountries = listOf("CN", "ZA", "NZ", "AU")
            return restrictedCountries.contains(country)
        }

        @JvmStatic
        fun getCountryName(context: Context, languages: String, country: String): String {
            val localizedContext = LanguageHelper.localizedContext(context, languages)
            // An unknown code is returned as given, for example "ZZ" stays "ZZ". A known code's
            // label is read from the context localized to the given languages.
            val countryEntry = Country.entries.find { it.code == country } ?: return country
            return localizedContext.getString(countryEntry.labelRes)
        }

        /**
         * Category names must match exactly, accents included. Null and any unlisted name fall to
         * the else value, which equals the value of the "Carne de Pavo" group.
         */
        @JvmStatic
        fun getCategoryColor(category: String?): Int = when (category) {
            "Comida Instant\u00e1nea" -> 2131099846
            "Aceites", "Frutas", "Helados", "Otros", "Pastas", "Quesos" -> 2131099847
            "Bebidas", "Comida R\u00e1pida", "Leche", "Salsas y Condimentos", "Suplementos", "Yogurt" -> 2131099848
            "Bebidas Alcoh\u00f3licas", "Productos de Soya", "Restaurantes", "Verduras" -> 2131099849
            "Caf\u00e9 e Infusiones", "Frutos Secos", "Galletas y Snacks", "Granos", "Huevo", "Panes y Harinas",
            "Semillas" -> 2131099850
            "Carne de Cerdo", "Embutidos", "Pescados y Mariscos", "Comida Instant\u00e1nea" -> 2131099851
            "Carne de Pavo", "Carne de Pollo", "Mezclas Instant\u00e1neas", "Untables" -> 2131099852
            "Carne de Res", "Cereales", "Chocolates y Dulces", "Conservas", "Hamburguesas",
            "Menestras" -> 2131099853
            else -> 2131099852
        }

        @JvmStatic
        fun getColorForId(id: Int): Int =
            ColorTag.entries.firstOrNull { it.id == id }?.colorRes ?: 2131100010

        @JvmStatic
        fun findCategory(category: String?): CategoryOption {
            // Null or blank input gives EMPTY without searching. Otherwise the first option in
            // declaration order whose label or category equals the input, ignoring case, wins. No
            // match also gives EMPTY.
            return if (category.isNullOrBlank()) CategoryOption.EMPTY
            else CategoryOption.entries.find {
                it.label.equals(category, ignoreCase = true) ||
                        it.category.equals(category, ignoreCase = true)
            } ?: CategoryOption.EMPTY
        }


        @JvmStatic
        fun getCategoryForMain(mainCategory: String): FoodCategory {
            // Returns OTHERS when the main label is unknown or when no FoodCategory maps to it.
            // When several FoodCategories map to the main category, the first in declaration order
            // is returned.
            val main = MainCategory.entries.find { it.label == mainCategory } ?: return FoodCategory.OTHERS
            return FoodCategory.entries.firstOrNull { CategoryMapper.toMainCategory(it) == main }
                ?: FoodCategory.OTHERS
        }

         @JvmStatic
        fun getLocale(helper: AppHelper): Locale = if ((SessionData.user?.language ?: "EN") == "EN")
            Locale.US else Locale.getDefault()

        /** [getLocale] under the name the progress screens' date formats call it by. */
        @JvmStatic
        fun toLocale(helper: AppHelper): Locale = getLocale(helper)

        /**
         * Tries three lookups in order: a main category label, then a food category label mapped
         * to its main category, then an AlternateMainCategory label. A value that matches none of
         * these resolves to the constant named "OTROS". If an alternate's name is not a
         * MainCategory constant, valueOf throws IllegalArgumentException.
         */
        @JvmStatic
        fun getMainCategoryName(value: String): String {
            val mainByValue = MainCategory.entries.find { it.label == value }?.label
            if (mainByValue != null) return mainByValue

            val minorByValue = FoodCategory.entries.find { it.label == value }
                ?.let { CategoryMapper.toMainCategory(it) }?.label
            if (minorByValue != null) return minorByValue

            return MainCategory.valueOf(
                AlternateMainCategory.entries.find { it.label == value }?.name ?: "OTROS"
            ).label

        }

        /**
         * The getter builds a new array on each access, so a caller that changes its copy does not
         * affect other callers.
         */
        @JvmStatic
        val europeanCountryCodes: Array<String>
            get() = arrayOf(
                "AL", "AD", "AT", "BY", "BE", "BA", "BG", "HR", "CY", "CZ",
                "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT",
                "XK", "LV", "LI", "LT", "LU", "MT", "MD", "MC", "ME", "NL", "MK",
                "NO", "PL", "PT", "RO", "RU", "SM", "RS", "SK", "SI", "ES", "SE", "CH", "UA", "GB", "VA"
            )

        /**
         * Any code listed in Country.countryCodes gets "ES", and every other string gets "EN".
         */
        @JvmStatic
        fun getLanguageForCountry(country: String): String = when (country) {
            in Country.countryCodes -> "ES"
            else -> "EN"
        }

        @JvmStatic
        fun newDateRangeFragment(
            startDate: Long,
            endDate: Long,
            isEndDate: Boolean,
            id: Int,
            isEditingDashBoard: Boolean,
            defaultMask: Int
        ): DateRangeFragment {
            // bit 0x10 set: isInfinite left at its default (false); bit 0x20 set: isEditingDashBoard left at false
            val isInfinite = (defaultMask and 0x10) == 0
            // For example, the five-argument overload passes 0x10, which leaves isInfinite false
            // and passes isEditingDashBoard through. A mask of 0 makes isInfinite true, and 0x30
            // also forces editingDashBoard to false.
            val editingDashBoard = if ((defaultMask and 0x20) != 0) false else isEditingDashBoard
            // The argument keys below are the names under which the fragment is given its values.
            val bundle = Bundle()
            println("startDate $startDate")
            println("endDate $endDate")
            val fragment = DateRangeFragment()
            bundle.putInt("ARGS_ID", id)
            bundle.putBoolean("ARGS_IS_END_DATE", isEndDate)
            bundle.putBoolean("ARGS_IS_EDITING_DASHBOARD", editingDashBoard)
            bundle.putLong("ARGS_INIT_DATE", startDate)
            bundle.putLong("ARGS_END_DATE", endDate)
            bundle.putBoolean("ARGS_IS_INFINITE", isInfinite)
            fragment.arguments = bundle
            return fragment
        }
    
        @JvmStatic
        val isMainThread: Boolean
            get() = Looper.myLooper() == Looper.getMainLooper()

        /**
         * The date range picker with its fast left finite (mask 0x10 of [newDateRangeFragment], as
         * app.ui.picker.newDateRangeFragment passes it); FastTimeDialog's date and time buttons open it.
         */
        @JvmStatic
        fun newDateRangeFragment(
            startDate: Long,
            endDate: Long,
            isEndDate: Boolean,
            id: Int,
            isEditingDashBoard: Boolean
        ): DateRangeFragment = newDateRangeFragment(startDate, endDate, isEndDate, id, isEditingDashBoard, 0x10)

        /**
         * The locale of the progress widgets' date labels for [type]: [getLocale], the app's rule (US
         * English for an English-speaking user, the device locale otherwise). Guess: DEFAULT is that rule.
         */
        @JvmStatic
        fun localeFor(type: LocaleType): Locale = getLocale(Country.helper)
    }

}
