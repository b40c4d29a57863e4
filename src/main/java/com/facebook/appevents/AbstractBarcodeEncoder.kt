/*
 * Turns the module array from encodeToBits into a centered, integer-scaled bar image 200 pixels
 * tall; the companion holds static helpers that the class itself never calls. They cover Firebase
 * Storage URL normalization and blocking token lookups, Facebook access-token parsing, reflective
 * serializer lookup, subtitle cue emission, analytics events through the LoggerAnalytics wrapper,
 * float-in-long bit packing, and Compose screens. Most composables open a restart group and fold
 * their changed flags into a dirty mask to decide whether to skip. They remember lambdas keyed on
 * what those lambdas capture and re-register themselves with the force bit set.
 * encodeIntAsLongBits supplies text sizes, getWeekdayName supplies day labels, and
 * ConfirmationDialogs serves both dialog wrappers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.facebook.appevents

import B0.a1_2
import Ci.R0_2
import I.w0_2
import I.y0_2
import Ja.v0_2
import O1.l0_2
import Od.D0_2
import P0.n0_2
import app.ui.modalBottomSheet
import androidx.compose.material3.SheetState
import S0.h2_2
import layout.ProgressIndicators
import Um.a0
import Vd.C_2
import androidx.compose.runtime.ScopeUpdateScope
import app.paywall4.UiHelpers
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalMap
import Xf.c0_2
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.Z_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.internal.InternalAuthProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.trackVisibility
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutritionScoreWidgetAndroid
import app.dailyrecord2.M_2
import app.calorie.J_2
import app.calorie.i0_2
import app.calorie.k0_2
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.text.DateFormatSymbols
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import k0.H0_2
import k0.y_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.KProperty0
import animation.N_2
import app.flow2.o1_2
import app.sync3.AnalyticsLogger as S1_2
import org.json.JSONArray
import org.json.JSONObject
import nutrition.model.NutritionFoodDetail
import nutrition.model.NutritionScoreDetailFoodQuality
import nutrition.model.NutritionScoreFoodQualityUIState
import app.notifications4.ViewExtensions
import androidx.compose.ui.layout.MeasurePolicy
import app.format.ToastState
import app.chat.PremiumComposables
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.lambdas.q0_2
import app.lambdas.x0_2
import w0.A0_2
import zm.L_2
import zm.Q_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import app.compose.actions.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import layout.TextComposables
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.draw.shadow
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.barcodeencoder.letters.e
import app.barcodeencoder.letters.g
import app.barcodeencoder.letters.h
import app.barcodeencoder.letters.m
import app.barcodeencoder.letters.p
import app.barcodeencoder.letters.copy

/**
 * Subclasses supply encodeToBits and resolvePosition and may override defaultMargin. p, an
 * override of a supertype member, is the concrete entry point that turns the bits into a yc.b
 * image.
 */
public abstract class m_2 : vc.d_2, y0_2 {
   /**
    * Margin in modules, used only when the hints carry no MARGIN entry. It is counted once into
    * fullWidth in p, and because the bars are centered, about half of the width left over ends up
    * on each side.
    */
   public open val defaultMargin: Int
      get() {
         return 10;
      }

   /**
    * Returns one entry per module, true where a bar is drawn; p scales each entry to an
    * equal-width column. An empty result with a zero margin makes fullWidth zero, and the division
    * in p then throws ArithmeticException.
    */
   public abstract fun encodeToBits(contents: String): BooleanArray;

   /**
    * Abstract like encodeToBits, so every concrete subclass must supply it; p does not call it.
    */
   public abstract fun resolvePosition(items: List<*>, anchor: w0_2): Int;

   /**
    * Validates contents, picks the margin, encodes, then paints each true module as a full-height
    * column. Example: 95 modules with margin 10 give fullWidth 105, outputWidth 200, multiple 1
    * and a start x of 52. 40 modules give fullWidth 50, multiple 4 and start x 20, so the
    * 160-pixel symbol sits 20 pixels from each edge.
    */
   public override fun p(contents: String, format: Int, hints: EnumMap<*, *>): yc.b {
      // Empty input is rejected with IllegalArgumentException before any encoding work is done.
      if (contents.isEmpty()) {
         throw IllegalArgumentException("Found empty contents");
      }

      val fallbackMargin: Int = this.defaultMargin;
      val marginKey = vc.a_2.MARGIN;
      // A MARGIN hint overrides defaultMargin. Its value goes through toString and
      // Integer.parseInt, so any value whose text is not a whole number, such as 4.5, throws
      // NumberFormatException.
      val margin: Int = if (hints.containsKey(marginKey)) Integer.parseInt(hints[marginKey]!!.toString()) else fallbackMargin;
      val code: BooleanArray = this.encodeToBits(contents);
      val inputWidth: Int = code.size;
      val fullWidth: Int = margin + inputWidth;
      // The image is never narrower than 200 pixels. It grows to fullWidth when the symbol plus
      // margin is wider, and multiple then becomes 1.
      val outputWidth: Int = Math.max(200, fullWidth);
      // Height is fixed at 200 whatever the content, since max(1, 200) always yields 200.
      val outputHeight: Int = Math.max(1, 200);
      // Integer division, so the scale is the largest whole factor that fits: fullWidth 105 gives
      // 1 and fullWidth 50 gives 4. Width that does not divide evenly is absorbed by the centering
      // offset.
      val multiple: Int = outputWidth / fullWidth;
      // Centers the scaled symbol only, not the margin. With 95 modules at scale 1 the offset is
      // (200 - 95) / 2 = 52, leaving 53 pixels on the right because of integer rounding.
      var outputX: Int = (outputWidth - inputWidth * multiple) / 2;
      val output = yc.b(outputWidth, outputHeight);
      var inputX = 0;

      // Walks the modules left to right. outputX advances by multiple for every module, drawn or
      // not, so gaps keep the same width as bars.
      while (inputX < inputWidth) {
         if (code[inputX]) {
            // Each true module hands output.d its x, a y of 0, the width multiple and the full
            // output height.
            output.d(outputX, 0, multiple, outputHeight);
         }

         inputX++;
         outputX += multiple;
      }

      return output;
   }

   public companion object {
      /**
       * Rebuilds a Parcelable from bytes in Parcel.marshall form using the given creator. The
       * result is cast to I8.c_2, so a creator that builds another type throws ClassCastException.
       * A null creator fails in checkNotNull with NullPointerException before any Parcel is
       * obtained.
       */
      @JvmStatic
      fun unmarshallParcelable(data: ByteArray, creator: Parcelable.Creator<*>): I8.c_2 {
         Preconditions.checkNotNull(creator);
         val parcel: Parcel = Parcel.obtain();
         parcel.unmarshall(data, 0, data.size);
         // unmarshall leaves the read position at the end of the data, so it must be reset to 0,
         // or createFromParcel would start reading past everything just loaded.
         parcel.setDataPosition(0);
         val result = creator.createFromParcel(parcel) as I8.c_2;
         // Returns the Parcel to the shared pool once the object has been read from it.
         parcel.recycle();
         return result;
      }

      /**
       * With shouldRound the value first passes through UnitConverter.caloriesToKilojoules,
       * otherwise it is rounded as is. Kotlin's roundToInt rounds halves toward positive infinity
       * (2.5 to 3, -2.5 to -2) and throws IllegalArgumentException for NaN.
       */
      @JvmStatic
      fun roundToInt(value: Double, shouldRound: Boolean): Int {
         if (shouldRound) {
            return app.util.UnitConverter.caloriesToKilojoules(value).roundToInt();
         }
         return value.roundToInt();
      }

      /**
       * Int counterpart of roundToInt. With shouldRound the value is boxed, passed through
       * caloriesToKilojoules and rounded; without it, the value is returned unchanged.
       */
      @JvmStatic
      fun roundIntIfEnabled(value: Int, shouldRound: Boolean): Int {
         return if (shouldRound) app.util.UnitConverter.caloriesToKilojoules(Integer.valueOf(value)).roundToInt() else value;
      }

      /**
       * Wraps the Z_2 block for this view in a lazy Sequence. No ancestor is visited until the
       * sequence is iterated, and each new iteration runs the block again from the start.
       */
      @JvmStatic
      fun View.viewAncestors(): Sequence<View> {
         @Suppress("UNCHECKED_CAST")
         return sequence(Z_2(this, null) as suspend SequenceScope<View>.() -> Unit);
      }

      /**
       * Returns the token the Facebook SDK currently holds, or null when none is set.
       */
      @JvmStatic
      fun getCurrentAccessToken(): com.facebook.AccessToken? {
         return com.facebook.AccessToken.getCurrentAccessToken();
      }

      /**
       * Blocks the calling thread for up to 30 seconds while the App Check task from
       * va.c_2.b(false) completes, then returns the token text in a. A null appCheck returns null
       * at once. Tasks.await throws IllegalStateException on the main thread, so callers must run
       * this on a background thread.
       */
      @JvmStatic
      fun getAppCheckToken(appCheck: xa.b?): String? {
         if (appCheck == null) {
            return null;
         }
         try {
            // The cast to va.c_2 throws ClassCastException for any other xa.b implementation, and
            // that exception is not among the ones caught below.
            val result = Tasks.await((appCheck as va.c_2).b(false), 30000L, TimeUnit.MILLISECONDS) as va.a_2;
            // A result that carries an error in b is still returned through a. Only a warning is
            // logged, whose text says a placeholder token is used in that case.
            if (result.b != null) {
               Log.w("StorageUtil", "Error getting App Check token; using placeholder token instead. Error: " + result.b);
            }
            return result.a;
         } catch (e: ExecutionException) {
            // All three catch blocks behave alike: they log at error level and return null, so
            // callers cannot tell a timeout from a failed or interrupted task.
            Log.e("StorageUtil", "Unexpected error getting App Check token: " + e);
            return null;
         } catch (e: InterruptedException) {
            Log.e("StorageUtil", "Unexpected error getting App Check token: " + e);
            return null;
         } catch (e: TimeoutException) {
            Log.e("StorageUtil", "Unexpected error getting App Check token: " + e);
            return null;
         }
      }

      /**
       * Blocks for up to 30 seconds on the provider's getAccessToken(false) task and returns its
       * token. It returns null when auth is null, when the token is empty, or when the wait fails.
       * The main-thread rule for Tasks.await applies here as in getAppCheckToken.
       */
      @JvmStatic
      fun getAuthToken(auth: InternalAuthProvider?): String? {
         try {
            val token: String?;
            if (auth != null) {
               token = Tasks.await(auth.getAccessToken(false), 30000L, TimeUnit.MILLISECONDS).token;
            } else {
               token = null;
            }

            // TextUtils.isEmpty treats null and zero-length text alike, so a null provider falls
            // through to the warning below instead of returning early.
            if (!TextUtils.isEmpty(token)) {
               return token;
            }
            Log.w("StorageUtil", "no auth token for request");
         } catch (e: ExecutionException) {
            Log.e("StorageUtil", "error getting token $e");
         } catch (e: InterruptedException) {
            Log.e("StorageUtil", "error getting token $e");
         } catch (e: TimeoutException) {
            Log.e("StorageUtil", "error getting token $e");
         }
         // Reached after the warning or after any logged exception; a usable token returns from
         // inside the try.
         return null;
      }

      /**
       * Returns the 53-bit significand of a finite double as a Long: the 52 stored fraction bits
       * plus the implicit leading 1 for normal values. Examples: 1.0 gives 0x10000000000000
       * (2^52), and 3.0, which is 1.5 x 2^1, gives 0x18000000000000.
       */
      @JvmStatic
      fun getDoubleMantissaBits(value: Double): Long {
         // Hands the message and isNormalDouble's verdict to Xk.b.I before any bits are read.
         Xk.b.I("not a normal value", isNormalDouble(value));
         val exponent: Int = Math.getExponent(value);
         // Keeps the low 52 bits of the raw IEEE 754 layout, the fraction, and drops the sign and
         // exponent bits.
         val mantissa: Long = java.lang.Double.doubleToRawLongBits(value) and 0xfffffffffffffL;
         // Math.getExponent returns -1023 for zero and subnormals, which have no implicit leading
         // bit. Shifting left by one keeps value = significand x 2^(getExponent - 52) true for
         // them as well.
         if (exponent == -1023) {
            return mantissa shl 1;
         }
         // Normal values get bit 52 set for the implicit leading 1, so the same formula holds in
         // both branches.
         return mantissa or 0x10000000000000L;
      }

      /**
       * Narrows the double to Float, losing precision beyond about seven significant digits, then
       * packs its raw bits into the low 32 bits with 1 in the upper 32 bits via
       * combineLongAndFloatBits.
       */
      @JvmStatic
      fun encodeDoubleAsFloatBits(value: Double): Long {
         return combineLongAndFloatBits(4294967296L, value.toFloat());
      }

      /**
       * Packs value.toFloat() into the low 32 bits with 1 above them; the composables in this file
       * pass the result as text sizes and line heights. Example: 22 becomes 22.0f, whose bits are
       * 0x41B00000, so the result is 0x141B00000. An Int beyond 2^24 in size can lose precision in
       * the Float conversion.
       */
      @JvmStatic
      fun encodeIntAsLongBits(value: Int): Long {
         return combineLongAndFloatBits(4294967296L, value.toFloat());
      }

      /**
       * True when a token is held and the current time is not after its expiry, so a token that
       * expires at exactly this millisecond still counts as valid. Only expires is consulted, not
       * the data-access expiration time.
       */
      @JvmStatic
      fun isAccessTokenValid(): Boolean {
         val accessToken: com.facebook.AccessToken? = com.facebook.AccessToken.getCurrentAccessToken();
         return accessToken != null && !Date().after(accessToken.expires);
      }

      /**
       * Math.getExponent returns 1024 only for NaN and the infinities, so this is true for every
       * finite double, zero and subnormals included.
       */
      @JvmStatic
      fun isNormalDouble(value: Double): Boolean {
         return Math.getExponent(value) <= 1023;
      }

      /**
       * Codes 20 to 24, 29 and 30 are Character's seven punctuation categories: dash, start, end,
       * connector, other, initial quote and final quote. Letters, digits, spaces and symbols such
       * as + or $ return false.
       */
      @JvmStatic
      fun isPunctuationCharType(codePoint: Int): Boolean {
         val charType: Int = Character.getType(codePoint);
         return charType == 23 || charType == 20 || charType == 22 || charType == 30 || charType == 29 || charType == 24 || charType == 21;
      }

      /**
       * Looks up a day name for a Calendar-style day number, 1 for Sunday through 7 for Saturday
       * as DateFormatSymbols indexes them, in the default locale, and capitalizes its first
       * character. Example with a Spanish default locale: 2 gives lunes, returned as Lunes.
       */
      @JvmStatic
      fun getWeekdayName(dayOfWeek: Int, abbreviated: Boolean): String {
         // Both arrays are fetched on every call; abbreviated only decides which one is indexed.
         var weekdays = DateFormatSymbols.getInstance(Locale.getDefault()).weekdays;
         val shortWeekdays = DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays;
         if (abbreviated) {
            weekdays = shortWeekdays;
         }

         // getOrNull turns a day number outside the array's range into the empty-string return
         // below instead of an ArrayIndexOutOfBoundsException.
         var name = weekdays.getOrNull(dayOfWeek);
         if (name != null) {
            if (name.length > 0) {
               // Locale.ROOT is used for the first letter so its case mapping does not depend on
               // locale-specific rules; the rest of the name keeps the locale's own casing.
               val firstLetter: String = name[0].toString().uppercase(Locale.ROOT);
               name = firstLetter + name.substring(1);
            }
            return name;
         }
         return "";
      }

      /**
       * Sends one analytics event with the before and after calorie targets and their difference,
       * but only when both values are known; a null on either side sends nothing. Example: before
       * 2000.0 and after 1800.0 log a variation of -200.0.
       */
      @JvmStatic
      fun logCalorieTargetVariation(context: Context, source: String?, before: Double?, after: Double?) {
         if (before != null && after != null) {
            // Any exception, including one from FirebaseAnalytics.getInstance, is dropped
            // silently, so a logging failure never reaches the caller.
            try {
               val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context);
               val bundle = Bundle();
               bundle.putString("source", source);
               bundle.putDouble("before_targetCalories", before);
               bundle.putDouble("after_targetCalories", after);
               bundle.putDouble("variation_targetCalories", after - before);
               analytics.logEvent("dailyrecord_target_calories_variation", bundle);
            } catch (e: Exception) {
            }
         }
      }

      // Turns a gs:// or http(s) Firebase Storage URL into its gs://bucket/path form.
      @JvmStatic
      fun normalizeStorageUri(url: String?): Uri? {
         // Null or empty input returns null instead of throwing.
         if (TextUtils.isEmpty(url)) {
            return null;
         }

         // Vb.b.j supplies the authority that the http branch searches for inside the URL's host.
         val defaultBaseUri: Uri = Vb.b.j;
         val isGsUrl: Boolean = url!!.lowercase(Locale.getDefault()).startsWith("gs://");
         var objectPath = "";
         if (isGsUrl) {
            // substring(5) drops the five-character scheme prefix; i_2.X then processes the
            // remaining bucket-and-path text.
            val bucketAndPath: String = i_2.X(url.substring(5));
            if (!TextUtils.isEmpty(bucketAndPath)) {
               // Percent-encodes everything, then turns %2F back into slashes so path separators
               // survive while spaces and other reserved characters stay encoded. For example, my
               // bucket/a b.png becomes my%20bucket/a%20b.png.
               val encoded: String = Uri.encode(bucketAndPath);
               Preconditions.checkNotNull(encoded);
               objectPath = encoded.replace("%2F", "/");
            }
            // The rebuilt text is parsed again, so its first segment becomes the authority, that
            // is, the bucket. If bucketAndPath was empty, the URI holds only the scheme.
            return Uri.parse("gs://" + objectPath);
         }

         val uri: Uri = Uri.parse(url);
         val scheme: String? = uri.scheme;
         // Only http and https pass, compared in lower case. Any other scheme, or none at all, is
         // logged and rejected with IllegalArgumentException.
         if (scheme == null || !com.google.android.gms.common.internal.Objects.equal(scheme.lowercase(Locale.getDefault()), "http") && !com.google.android.gms.common.internal.Objects.equal(scheme.lowercase(Locale.getDefault()), "https")) {
            Log.w("StorageUtil", "FirebaseStorage is unable to support the scheme:" + scheme);
            throw IllegalArgumentException("Uri scheme");
         }

         // hostIndex is where the expected authority starts inside this URL's lower-cased
         // authority: 0 when the host is exactly that authority, larger when a bucket name
         // precedes it, -1 when it is absent. A URL with no authority throws NullPointerException
         // at the !!.
         val hostIndex: Int = uri.authority!!.lowercase(Locale.getDefault()).indexOf(defaultBaseUri.authority!!);
         val encodedPath: String? = uri.encodedPath;
         Preconditions.checkNotNull(encodedPath);
         // Encoded slashes are restored first so the /b/ and /o/ markers and the object's path
         // segments can be found with plain indexOf.
         var path: String = encodedPath!!.replace("%2F", "/");
         val bucket: String;
         // Path-style URL on the expected host, with the bucket and object read from
         // /b/<bucket>/o/<object>. Trace: /v0/b/my-bucket/o/images/a.png gives bucketMarker 3,
         // bucketStart 6 and bucketEnd 15, so the bucket is my-bucket. objectStart is 15 + 3 = 18,
         // so the object path is images/a.png.
         if (hostIndex == 0 && path.startsWith("/")) {
            val bucketMarker: Int = path.indexOf("/b/", 0);
            val bucketStart: Int = bucketMarker + 3;
            val bucketEnd: Int = path.indexOf("/", bucketStart);
            var objectStart: Int = path.indexOf("/o/", 0);
            // A path with no /b/ marker, or with no slash after the bucket name, cannot name an
            // object and is rejected after a warning.
            if (bucketMarker == -1 || bucketEnd == -1) {
               Log.w(
                  "StorageUtil",
                  "Firebase Storage URLs must point to an object in your Storage Bucket. Please obtain a URL using the Firebase Console or getDownloadUrl()."
               );
               throw IllegalArgumentException("Firebase Storage URLs must point to an object in your Storage Bucket. Please obtain a URL using the Firebase Console or getDownloadUrl().");
            }
            bucket = path.substring(bucketStart, bucketEnd);
            // Without an /o/ marker the object path stays empty, and the result points at the
            // bucket root.
            if (objectStart != -1) {
               objectStart += 3;
               objectPath = path.substring(objectStart);
            }
            path = objectPath;
         } else {
            // Host-style URL, where the bucket is the label before the expected authority, as in
            // my-bucket.<authority>. hostIndex 0 or 1 leaves no room for a bucket plus its dot,
            // and -1 means the host does not match; all of these are rejected. A path-style host
            // whose path does not start with a slash also lands here with 0.
            if (hostIndex <= 1) {
               Log.w(
                  "StorageUtil",
                  "Firebase Storage URLs must point to an object in your Storage Bucket. Please obtain a URL using the Firebase Console or getDownloadUrl()."
               );
               throw IllegalArgumentException("Firebase Storage URLs must point to an object in your Storage Bucket. Please obtain a URL using the Firebase Console or getDownloadUrl().");
            }
            // Cuts off the dot before the expected authority: for my-bucket.<authority> hostIndex
            // is 10, and the bucket is the first 9 characters. In this branch the path is the
            // whole decoded path, unlike the path-style branch.
            bucket = uri.authority!!.substring(0, hostIndex - 1);
         }
         // A path such as /v0/b//o/x yields an empty bucket, which checkNotEmpty rejects with
         // IllegalArgumentException.
         Preconditions.checkNotEmpty(bucket, "No bucket specified");
         // encodedPath takes the slash-restored path as already encoded, so any other percent
         // escapes from the input URL are kept unchanged.
         return Uri.Builder().scheme("gs").authority(bucket).encodedPath(path).build();
      }

      /**
       * Returns the value stored under key with surrounding whitespace removed. It returns null
       * when the key is absent, maps to null, or holds only whitespace, and behaves exactly like
       * getTrimmedStringFromMap.
       */
      @JvmStatic
      fun getTrimmedValueFromMap(key: String, map: Map<*, *>): String? {
         // The cast throws ClassCastException when the stored value is not a String, for example
         // an Int.
         val value = map[key] as String?;
         if (value != null) {
            val trimmed: String = value.trim().toString();
            // A whitespace-only value trims to nothing and returns null rather than an empty
            // string.
            if (trimmed.length > 0) {
               return trimmed;
            }
         }
         return null;
      }

      /**
       * Emits one cue group for event eventIndex, spanning to the next event. It uses
       * e(eventIndex) as the start and the cues g returns for that start. Nothing is emitted when
       * those cues are empty or when the span to the next event is not positive.
       */
      @JvmStatic
      fun Y4.d_2.emitSegment(eventIndex: Int, output: j4.f_2<in Y4.a_2>) {
         val startTime: Long = this.e(eventIndex);
         val cues = this.g(startTime);
         if (!cues.isEmpty()) {
            // Non-empty cues at the last event have no following event to end them, so this throws
            // IllegalStateException instead of choosing a duration.
            if (eventIndex == this.h() - 1) {
               throw IllegalStateException();
            }

            // Example: e(eventIndex) 10 and e(eventIndex + 1) 25 give a duration of 15.
            val duration: Long = this.e(eventIndex + 1) - this.e(eventIndex);
            // Equal consecutive times give 0 and are skipped, so zero-length groups never reach
            // output.
            if (duration > 0L) {
               output.accept(Y4.a_2(cues, startTime, duration));
            }
         }
      }

      /**
       * ORs the float's raw bits into the low 32 bits of longBits. The 0xffffffffL mask stops a
       * negative float, whose Int bits are negative, from sign-extending into the upper half. For
       * example, -1.0f has bits 0xBF800000, which without the mask would become 0xFFFFFFFFBF800000
       * and overwrite longBits.
       */
      @JvmStatic
      fun combineLongAndFloatBits(longBits: Long, floatValue: Float): Long {
         return longBits or (java.lang.Float.floatToRawIntBits(floatValue).toLong() and 0xffffffffL);
      }

      /**
       * Stores value as a nested Bundle under key, replacing any entry already held there.
       */
      @JvmStatic
      fun Bundle.putBundleValue(key: String, value: Bundle) {
         this.putBundle(key, value);
      }

      /**
       * Trimmed string under key, or null when the key is absent, maps to null, or holds only
       * whitespace. The cast throws ClassCastException for a non-String value.
       */
      @JvmStatic
      fun getTrimmedStringFromMap(key: String, map: Map<*, *>): String? {
         val value = map[key] as String?;
         if (value != null) {
            val trimmed: String = value.trim().toString();
            if (trimmed.length > 0) {
               return trimmed;
            }
         }
         return null;
      }

      /**
       * Finds a serializer for this class by reflection. It tries, in order: an enum serializer
       * for unannotated enums, the Companion object through Q_2.a, an object's INSTANCE
       * serializer, a named companion or nested $serializer, vm.d_2 driven by annotations, and
       * finally the zm.Z_2.a map. The first non-null result wins, and null means every step
       * failed.
       */
      @JvmStatic
      fun KClass<*>.getSerializerOrNull(): vm.a_2<*>? {
         // An empty argument array, so Q_2.a and findNestedSerializer are asked for serializers
         // without any type-argument serializers.
         val args = emptyArray<vm.a_2<Any?>>();
         val javaClass: Class<*> = this.java;
         var serializer: vm.a_2<*>?;
         // Enums carrying neither the vm.g_2 nor the vm.c_2 annotation get I5.a_2 built from their
         // canonical name and constants. Annotated enums fall through to the general search.
         if (javaClass.isEnum && javaClass.getAnnotation(vm.g_2::class.java) == null && javaClass.getAnnotation(vm.c_2::class.java) == null) {
            val enumConstants = javaClass.enumConstants;
            val canonicalName: String = javaClass.canonicalName;
            @Suppress("UNCHECKED_CAST")
            serializer = I5.a_2(canonicalName, enumConstants as Array<Enum<*>>);
         } else {
            var companionInstance: Any? = null;

            // The Companion field is read reflectively. A class without one, or one whose field
            // cannot be read, leaves companionInstance null instead of throwing.
            try {
               val companionField: Field = javaClass.getDeclaredField("Companion");
               companionField.isAccessible = true;
               companionInstance = companionField.get(null);
            } catch (e: Throwable) {
            }

            if (companionInstance == null) {
               serializer = null;
            } else {
               serializer = Q_2.a(companionInstance, *args);
            }

            // Each fallback runs only when every earlier step returned null.
            if (serializer == null) {
               serializer = findInstanceSerializer(javaClass);
               if (serializer == null) {
                  serializer = findNestedSerializer(javaClass, args);
                  if (serializer == null) {
                     // A class with the vm.c_2 annotation, or with a vm.g_2 annotation whose with
                     // value is vm.d_2, gets a vm.d_2 built for its KClass.
                     if (javaClass.getAnnotation(vm.c_2::class.java) != null) {
                        serializer = vm.d_2(javaClass.kotlin);
                     } else {
                        val annotation = javaClass.getAnnotation(vm.g_2::class.java);
                        if (annotation != null && annotation.with == vm.d_2::class) {
                           serializer = vm.d_2(javaClass.kotlin);
                        }
                     }
                  }
               }
            }
         }

         // Last resort: the zm.Z_2.a map keyed by this KClass, where a key that is not present
         // gives null.
         if (serializer == null) {
            return zm.Z_2.a[this] as vm.a_2<*>?;
         }
         return serializer;
      }

      // Serializer of an object declaration, read through its single static INSTANCE field.
      private fun findInstanceSerializer(javaClass: Class<*>): vm.a_2<*>? {
         // Classes without a canonical name, such as local and anonymous classes, and classes
         // under java. or kotlin. are skipped at once.
         val canonicalName: String? = javaClass.canonicalName;
         if (canonicalName == null || canonicalName.startsWith("java.", false) || canonicalName.startsWith("kotlin.", false)) {
            return null;
         }

         // singleOrNull returns null for zero matches or for several, so the class must declare
         // exactly one static INSTANCE field typed as the class itself.
         val instanceField: Field = javaClass.declaredFields.singleOrNull {
            it.name == "INSTANCE" && it.type == javaClass && Modifier.isStatic(it.modifiers)
         } ?: return null;
         val instance: Any? = instanceField.get(null);
         // Class.methods lists public methods, including inherited ones. Exactly one public
         // no-argument serializer() returning vm.a_2 must exist, or the lookup gives null.
         val serializerMethod = javaClass.methods.singleOrNull {
            it.name == "serializer" && it.parameterTypes.isEmpty() && it.returnType == vm.a_2::class.java
         } ?: return null;
         // as? yields null rather than throwing when the call returns something that is not a
         // vm.a_2.
         return serializerMethod.invoke(instance) as? vm.a_2<*>;
      }

      // Serializer from a named companion object, else from the generated $serializer class.
      private fun findNestedSerializer(javaClass: Class<*>, args: Array<vm.a_2<Any?>>): vm.a_2<*>? {
         // Takes the first nested class carrying the L_2 annotation and then reads the static
         // field of this class that is named after it.
         val companionClass: Class<*>? = javaClass.declaredClasses.firstOrNull { it.getAnnotation(L_2::class.java) != null };
         val companionInstance: Any?;
         if (companionClass != null) {
            val simpleName: String = companionClass.simpleName;
            // Any failure while reading that field becomes null, and the search moves on to
            // $serializer.
            companionInstance = try {
               val companionField: Field = javaClass.getDeclaredField(simpleName);
               companionField.isAccessible = true;
               companionField.get(null);
            } catch (e: Throwable) {
               null;
            };
         } else {
            companionInstance = null;
         }

         if (companionInstance != null) {
            val serializer = Q_2.a(companionInstance, *args);
            if (serializer != null) {
               return serializer;
            }
         }

         try {
            // With no nested class named $serializer this gives null, and the safe calls on the
            // next line then return null too.
            val serializerClass: Class<*>? = javaClass.declaredClasses.singleOrNull { it.simpleName == "\$serializer" };
            val instance: Any? = serializerClass?.getField("INSTANCE")?.get(null);
            return instance as? vm.a_2<*>;
         } catch (e: NoSuchFieldException) {
            // getField throws NoSuchFieldException when $serializer has no public INSTANCE; that
            // case returns null, while other reflection errors propagate to the caller.
            return null;
         }
      }

      /**
       * Sets the analytics user id and a set of user properties from user. Then, when method is
       * non-empty, it logs a sign-up or login event. user.preferences must be non-null, since the
       * !! below throws NullPointerException otherwise.
       */
      @JvmStatic
      fun S1_2.logUserProfileEvents(userId: String, user: User, method: String, defaultsMask: Int) {
         // The bit worth 8 in defaultsMask selects the event: clear means login, set means
         // sign_up. Example: a mask of 12 has that bit set and logs sign_up, while a mask of 4
         // logs login.
         val isLogin: Boolean = (defaultsMask and 8) == 0;

         // E() wraps the logger's FirebaseAnalytics in LoggerAnalytics, where c is setUserId, d is
         // setUserProperty on the value's text, and b is logEvent.
         this.E().c(userId);
         val sex: String;
         // Only the exact value Hombre maps to male. Any other gender, including null or a
         // different casing, is reported as female.
         if (user.gender == "Hombre") {
            sex = "male";
         } else {
            sex = "female";
         }

         val age: String = user.getAge().toString();
         val isPremium: String = user.isPremium.toString();
         // When the stored useCaseSelected preference equals both, the property is both whatever
         // user.useCase holds. Any other stored value, or none, reports user.useCase.
         val useCaseSelected: String? = this.sharedPreferencesDraleto.prefs.getString("useCaseSelected", "");
         var useCase = "both";
         if ((useCaseSelected ?: "") != "both") {
            useCase = user.useCase.toString();
         }

         val activationState: String = user.activationState.toString();
         val goal: String = user.diet.goal;
         val isStrength: String = (user.preferences?.exercisePreferences?.isStrength ?: false).toString();
         // From here preferences must be present; the safe calls on the lines above tolerate null,
         // but this line does not.
         val preferences = user.preferences!!;
         val bmi: Double = CaloriesAndMacrosPreferences.Companion.fetchBMI(
            preferences.caloriesAndMacrosPreference.weightForCaloriesCalculation,
            user.height
         );
         val bmiRange: String;
         // BMI bands with inclusive lower bounds: 18.4 is Underweight, 18.5 to 24.9 Normal, 25.0
         // to 29.9 Overweight, and 30.0 and above Obese. A NaN BMI fails every comparison and
         // lands in Obese.
         if (bmi < 18.5) {
            bmiRange = "Underweight";
         } else if (bmi < 25.0) {
            bmiRange = "Normal";
         } else if (bmi < 30.0) {
            bmiRange = "Overweight";
         } else {
            bmiRange = "Obese";
         }

         val macrosDistributionType: String? = user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType;
         val usingEquivalentServingSizes: String = user.diet.isUsingEquivalentServingSizes.toString();
         val speed: String = user.diet.weightChangeVelocity;
         val exerciseConfig: String? = user.preferences?.exercisePreferences?.setting;
         val activityLevelValue: Int? = user.preferences?.exercisePreferences?.phyisicalActivityLevel;
         val activityLevel: String?;
         if (activityLevelValue != null) {
            // A known activity level is translated through Rk.c_2.v and its d field; a null result
            // there also leaves activityLevel null.
            activityLevel = Rk.c_2.v(activityLevelValue)?.d;
         } else {
            activityLevel = null;
         }

         // The debug log lists only the core properties; the optional ones set below do not appear
         // in it.
         val message = StringBuilder("sex ");
         message.append(sex);
         message.append(" age ");
         message.append(age);
         message.append(" isPremium ");
         message.append(isPremium);
         message.append(" useCase ");
         message.append(useCase);
         message.append(" activationState ");
         message.append(activationState);
         message.append(" goal ");
         message.append(goal);
         Log.d("LogEvent", message.toString());
         // Properties are sent one by one, each turned into text by LoggerAnalytics.d. The goal
         // property reads user.diet.goal again, the same value held in goal.
         this.E().d("sex", sex);
         this.E().d("age", age);
         this.E().d("premium", isPremium);
         this.E().d("useCase", useCase);
         this.E().d("activationState", activationState);
         this.E().d("goal", user.diet.goal);
         this.E().d("lift", isStrength);
         this.E().d("mail", user.email);
         this.E().d("BMIRange", bmiRange);
         // Optional properties are sent only when a value is present; a null skips the call
         // entirely.
         if (macrosDistributionType != null) {
            this.E().d("dietType", macrosDistributionType);
         }

         this.E().d("equivalentServing", usingEquivalentServingSizes);
         this.E().d("speed", speed);
         if (exerciseConfig != null) {
            this.E().d("exerciseConfig", exerciseConfig);
         }

         // The activity level is sent only when exerciseConfig is exactly Fácil, accent included,
         // and a level name was resolved.
         if (exerciseConfig == "Fácil" && activityLevel != null) {
            this.E().d("activityLevel", activityLevel);
         }

         this.E().d("height", user.height.toString());
         this.E().d("initialWeight", user.diet.initialWeight.toString());
         // The latest weight is sent only when it carries a value.
         if (user.getLastWeight().value != null) {
            this.E().d("weight", user.getLastWeight().value.toString());
         }

         // Sends how many meal proportions are enabled, as text, not the proportions themselves.
         this.E().d("numberOfMeals", user.diet.getMealProportionsEnabled().size.toString());
         val suggestionKind: String;
         // Suggestion type 0 is reported as recipes; every other number is reported as foods.
         if (user.diet.plannerSuggestionType == 0) {
            suggestionKind = "recipes";
         } else {
            suggestionKind = "foods";
         }

         this.E().d("suggestionKind", suggestionKind);
         this.E().d("variety", user.diet.getMealVarietyValidated());
         this.E().d("automaticPlan", user.diet.isPlannerOn.toString());
         val energyUnit: String? = user.preferences?.metricPreferences?.energyUnit;
         if (energyUnit != null) {
            this.E().d("energyUnit", energyUnit);
         }

         // An empty method sends neither event, so the user properties above can be refreshed
         // without logging a login or sign-up.
         if (method.length > 0) {
            // The two ifs are exclusive because they test the same flag. sign_up uses a hand-built
            // Bundle and login uses bundleOf, both with method as the single key.
            if (!isLogin) {
               val analytics: FirebaseAnalytics = this.E().analytics;
               val bundle = Bundle();
               bundle.putString("method", method);
               analytics.logEvent("sign_up", bundle);
            }

            if (isLogin) {
               val analytics: FirebaseAnalytics = this.E().analytics;
               val bundle: Bundle = androidx.core.os.bundleOf("method" to method);
               analytics.logEvent("login", bundle);
            }
         }
      }

      /**
       * Logs one event about a barcode result, for freelancer users only; non-freelancers return
       * before anything is built, so the freelancer entry is always true when sent. The response
       * entry mirrors the success flag as success or fail.
       */
      @JvmStatic
      fun S1_2.logBelraVoFreelancer(belraVoSuccess: Boolean, barcode: String, isFreelancer: Boolean, country: String) {
         if (!isFreelancer) {
            return;
         }

         val response: String;
         if (belraVoSuccess) {
            response = "success";
         } else {
            response = "fail";
         }

         val bundle = Bundle();
         bundle.putBoolean("belraVoSuccess", belraVoSuccess);
         bundle.putString("barcode", barcode);
         bundle.putBoolean("freelancer", isFreelancer);
         bundle.putString("country", country);
         bundle.putString("response", response);
         val message = StringBuilder("---------- setBelraVoFreelancer ");
         message.append(belraVoSuccess);
         message.append(" ");
         message.append(bundle);
         message.append("==============");
         Log.d("logEvent", message.toString());
         // LoggerAnalytics.b takes the bundle first and forwards it to logEvent under the given
         // event name.
         this.E().b(bundle, "belraVoFreelancer");
      }

      /**
       * Logs a response event for a recipe, named by premium, with timing, title, macros and
       * ingredients. It runs only when sourceName is empty and returns at once otherwise.
       */
      @JvmStatic
      fun S1_2.logBelderiaResponse(time: Double, title: String, premium: Boolean, sourceName: String, recipe: Recipe) {
         if (sourceName != "") {
            return;
         }

         val bundle = Bundle();
         // time is passed through UnitConverter.roundTo(time, 1) before it is stored.
         bundle.putDouble("time", app.util.UnitConverter.roundTo(time, 1));
         // Titles are cut to their first 100 characters; shorter titles are kept whole.
         bundle.putString("title", title.take(100));
         bundle.putBoolean("premium", premium);
         // i0 and k0 receive the bundle before the macro and ingredient entries below are added to
         // it.
         S1_2.i0(bundle, null);
         this.k0(bundle, if (premium) "belderiaResponse" else "belderiaResponseFree");

         try {
            // A failure while computing the nutrition label only prints its stack trace, and the
            // event is still sent without the caloriesAndMacros entry.
            val label: NutritionLabel = recipe.fetchNutritionLabelCalculated(recipe.foods);
            // Example text: calories 500, proteins 30, carbs 60 and fats 15 produce 500 K - 30 P -
            // 60 C - 15 F, each number printed with its own toString.
            bundle.putString(
               "caloriesAndMacros",
               "${label.calories} K - ${label.proteins} P - ${label.carbs} C - ${label.fats} F"
            );
         } catch (e: Exception) {
            e.printStackTrace();
         }

         // Ingredient keys are numbered from 1 in list order (ingredient1, ingredient2, and so
         // on), and each holds food.foodToLog(true).
         recipe.foods.forEachIndexed { index, food ->
            bundle.putString("ingredient${index + 1}", food.foodToLog(true));
         }

         // premium picks both the debug text and the event name, matching the name already given
         // to k0 above.
         if (premium) {
            Log.d("LogEvent", "====== belderiaResponse ======== " + bundle);
            this.E().b(bundle, "belderiaResponse");
         } else {
            Log.d("LogEvent", "====== belderiaResponseFree ======== " + bundle);
            this.E().b(bundle, "belderiaResponseFree");
         }
      }

      /**
       * Casts the receiver to S1_2 and calls k1 with the screen name and null; a receiver of any
       * other type throws ClassCastException. Nothing in the body itself suspends.
       */
      @JvmStatic
      suspend fun od.q_2.navigateToScreen(screenName: String) {
         (this as S1_2).k1(screenName, null);
      }

      @JvmStatic
      fun Drawable.tintDrawable(color: Int) {
         // Delegates to Drawable.setTint on this instance.
         this.setTint(color);
      }

      /**
       * Any K2.a_2 yields null, and the cast to K2.b throws ClassCastException for a K2.a_2 that
       * is not also a K2.b. Every other drawable, and null, is returned unchanged.
       */
      @JvmStatic
      fun Drawable?.unwrapDrawable(): Drawable? {
         if (this is K2.a_2) {
            this as K2.b;
            return null;
         }
         return this;
      }

      /**
       * Logs the fixed event with trigger set to link, so every call sends the same event with the
       * same parameters.
       */
      @JvmStatic
      fun S1_2.logTriggerOneYearPlan() {
         Log.d("LogEvent", "======== logevent TRIGGER ONE YEAR PLAN =======");
         val analytics: FirebaseAnalytics = this.E().analytics;
         val bundle: Bundle = androidx.core.os.bundleOf("trigger" to "link");
         if ("".length > 0) {
            bundle.putString("expiration_date", "");
         }

         analytics.logEvent("trigger1YearPlan", bundle);
      }

      /**
       * Asks every placed instance of NutritionScoreWidgetAndroid to refresh by broadcasting the
       * standard APPWIDGET_UPDATE action along with their ids.
       */
      @JvmStatic
      fun Context.updateNutritionWidgets() {
         val intent = Intent(this, NutritionScoreWidgetAndroid::class.java);
         intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
         // getAppWidgetIds lists the ids of placed widgets for this provider, and the !! throws if
         // the manager returns null.
         val ids: IntArray = AppWidgetManager.getInstance(this).getAppWidgetIds(ComponentName(this, NutritionScoreWidgetAndroid::class.java))!!;
         // With no widget placed anywhere, nothing is broadcast.
         if (ids.size == 0) {
            return;
         }
         // appWidgetIds is the value of AppWidgetManager.EXTRA_APPWIDGET_IDS, the extra an
         // AppWidgetProvider reads in its update handling.
         intent.putExtra("appWidgetIds", ids);
         this.sendBroadcast(intent);
      }

      /**
       * Writes alternating runs into this array starting at offset, beginning with startValue, and
       * returns the total run length, not the end index. Example: offset 0, runs [2, 1, 3] and
       * startValue true fill true, true, false, true, true, true and return 6. Writing past the
       * end throws ArrayIndexOutOfBoundsException.
       */
      @JvmStatic
      fun BooleanArray.fillBooleanRuns(offset: Int, runLengths: IntArray, startValue: Boolean): Int {
         var position: Int = offset;
         var value: Boolean = startValue;
         var total = 0;

         for (runLength in runLengths) {
            var filled = 0;

            while (filled < runLength) {
               this[position] = value;
               filled++;
               position++;
            }

            total += runLength;
            // The value flips after every run, including zero-length ones, so a 0 entry swaps
            // colors without writing anything.
            value = value xor true;
         }

         return total;
      }

      /**
       * Prepends a plus sign and appends the unit after a space, so 5 with kg gives +5 kg. The
       * plus sign is added whatever text the receiver holds.
       */
      @JvmStatic
      fun String.formatSignedValue(unit: String): String {
         return "+$this $unit";
      }

      /**
       * Builds +value followed by a space at 14 sp, then the unit at 11 sp, so 3 and g render as a
       * larger +3 followed by a smaller g.
       */
      @JvmStatic
      fun formatSignedAnnotatedValue(value: Int, unit: String): AnnotatedString {
         val builder = AnnotatedString.Builder();
         // pushStyle returns an index. Popping that same index in finally keeps the style from
         // spilling into the unit text even if append throws.
         val valueStyle: Int = builder.pushStyle(androidx.compose.ui.text.SpanStyle(fontSize = 14.sp));
         try {
            builder.append("+" + value + " ");
         } finally {
            builder.pop(valueStyle);
         }
         val unitStyle: Int = builder.pushStyle(androidx.compose.ui.text.SpanStyle(fontSize = 11.sp));
         try {
            builder.append(unit);
         } finally {
            builder.pop(unitStyle);
         }
         return builder.toAnnotatedString();
      }

      /**
       * Checks the byte at bits 32 to 39 of a packed value, the byte that encodeIntAsLongBits sets
       * to 1; when it is zero, the message goes to l2.i_2.a. A value from encodeIntAsLongBits(14)
       * has 1 there and passes.
       */
      @JvmStatic
      fun checkSpecified(value: Long) {
         if ((value and 0xff00000000L) == 0L) {
            l2.i_2.a("Cannot perform operation for Unspecified type.");
         }
      }

      /**
       * Applies the same byte check to both values. It then compares what l2.o.b extracts from
       * each through l2.p_2.a, and reports both through l2.p_2.b when that comparison returns
       * false.
       */
      @JvmStatic
      fun checkSpecifiedPair(first: Long, second: Long) {
         if ((first and 0xff00000000L) == 0L || (second and 0xff00000000L) == 0L) {
            l2.i_2.a("Cannot perform operation for Unspecified type.");
         }

         if (!l2.p_2.a(l2.o.b(first), l2.o.b(second))) {
            l2.i_2.a("Cannot perform operation for " + l2.p_2.b(l2.o.b(first)) + " and " + l2.p_2.b(l2.o.b(second)));
         }
      }

      /**
       * Rebuilds a com.facebook.AccessToken from its JSON form. Required keys that are absent or
       * of the wrong type throw JSONException. expired_permissions, data_access_expiration_time
       * and graph_domain may be left out.
       */
      @JvmStatic
      fun parseAccessToken(jsonObject: JSONObject): com.facebook.AccessToken {
         // Only versions up to 1 are accepted; a higher number throws FacebookException before any
         // other key is read.
         if (jsonObject.getInt("version") > 1) {
            throw com.facebook.FacebookException("Unknown AccessToken serialization format.");
         }
         val tokenString: String = jsonObject.getString("token");
         // expires_at and last_refresh are handed straight to Date, which reads them as
         // milliseconds since the epoch.
         val expiresAt = Date(jsonObject.getLong("expires_at"));
         val permissionsArray: JSONArray = jsonObject.getJSONArray("permissions");
         val declinedPermissionsArray: JSONArray = jsonObject.getJSONArray("declined_permissions");
         // An absent expired_permissions array becomes an empty list below rather than null.
         val expiredPermissionsArray: JSONArray? = jsonObject.optJSONArray("expired_permissions");
         val lastRefresh = Date(jsonObject.getLong("last_refresh"));
         val sourceName: String = jsonObject.getString("source");
         // valueOf throws IllegalArgumentException for a source name that is not an
         // AccessTokenSource constant.
         val source = com.facebook.AccessTokenSource.valueOf(sourceName);
         val applicationId: String = jsonObject.getString("application_id");
         val userId: String = jsonObject.getString("user_id");
         // An absent data_access_expiration_time defaults to 0, which gives a Date at the epoch.
         val dataAccessExpirationTime = Date(jsonObject.optLong("data_access_expiration_time", 0L));
         // optString with a null fallback gives null when graph_domain is absent.
         val graphDomain: String? = jsonObject.optString("graph_domain", null);
         val permissions = com.facebook.internal.Utility.jsonArrayToStringList(permissionsArray);
         val declinedPermissions = com.facebook.internal.Utility.jsonArrayToStringList(declinedPermissionsArray);
         val expiredPermissions: List<String>;
         if (expiredPermissionsArray == null) {
            expiredPermissions = ArrayList<String>();
         } else {
            expiredPermissions = com.facebook.internal.Utility.jsonArrayToStringList(expiredPermissionsArray);
         }

         // Arguments follow the constructor's order, which differs from the JSON read order: the
         // application id comes before the user id, and the source comes before the dates.
         return com.facebook.AccessToken(
            tokenString,
            applicationId,
            userId,
            permissions,
            declinedPermissions,
            expiredPermissions,
            source,
            expiresAt,
            lastRefresh,
            dataAccessExpirationTime,
            graphDomain
         );
      }

      /**
       * Emits cue groups for the whole subtitle starting at options.a and, when options.b is set,
       * wraps around to emit what lies before that start. When options.a equals
       * -9223372036854775807, emission starts at event 0 with no partial first segment.
       */
      @JvmStatic
      fun emitCues(subtitle: Y4.d_2, options: Y4.i_2, output: j4.f_2<in Y4.a_2>) {
         val startTime: Long = options.a;
         var index = 0;
         var startIndex: Int;
         if (startTime == -9223372036854775807L) {
            startIndex = 0;
         } else {
            // b(startTime) gives the first event index to emit. -1 is turned into h(), the count
            // that both loops use as their end.
            startIndex = subtitle.b(startTime);
            if (startIndex == -1) {
               startIndex = subtitle.h();
            }
            // If the previous event starts exactly at startTime, that event is used instead, so a
            // start that lands on an event boundary begins with that whole event.
            if (startIndex > 0 && subtitle.e(startIndex - 1) == startTime) {
               startIndex--;
            }
         }

         var emittedPartial = false;
         // Partial first segment: when cues exist at startTime and startTime falls strictly before
         // the next event, a group from startTime up to that event is sent. Example: startTime 15
         // and e(startIndex) 20 send a group starting at 15 and lasting 5.
         if (startTime != -9223372036854775807L && startIndex < subtitle.h()) {
            val cues = subtitle.g(startTime);
            val nextEventTime: Long = subtitle.e(startIndex);
            if (!cues.isEmpty()) {
               val requestedStart: Long = options.a;
               if (requestedStart < nextEventTime) {
                  output.accept(Y4.a_2(cues, requestedStart, nextEventTime - requestedStart));
                  emittedPartial = true;
               }
            }
         }

         // Emits every event from startIndex to the end through emitSegment.
         var eventIndex: Int = startIndex;
         while (eventIndex < subtitle.h()) {
            subtitle.emitSegment(eventIndex, output);
            eventIndex++;
         }

         // Wrap-around: events before startIndex are emitted afterwards, in order. When a partial
         // segment was sent, startIndex is first stepped back, so the event containing startTime
         // is emitted only as the closing piece below.
         if (options.b) {
            if (emittedPartial) {
               startIndex--;
            }
            while (index < startIndex) {
               subtitle.emitSegment(index, output);
               index++;
            }
            if (emittedPartial) {
               // Closing piece of the split event, from its start up to startTime. Continuing the
               // example with e(startIndex) now 10, this sends a group starting at 10 and lasting
               // 5, so the two partial groups together cover 10 to 20.
               output.accept(Y4.a_2(subtitle.g(startTime), subtitle.e(startIndex), startTime - subtitle.e(startIndex)));
            }
         }
      }

      /**
       * Maps the receiver's ordinal to a range status: 0 gives IN_RANGE, 1 HIGH and 2 TOO_HIGH.
       * Any further constant throws NoWhenBranchMatchedException, so adding one needs a branch
       * here.
       */
      @JvmStatic
      fun di.d_2.toRangeStatus(): si.c_2 {
         val ordinal: Int = this.ordinal;
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal != 2) {
                  throw NoWhenBranchMatchedException();
               }
               return si.c_2.TOO_HIGH;
            }
            return si.c_2.HIGH;
         }
         return si.c_2.IN_RANGE;
      }

      /**
       * Builds four remembered callbacks around onEvent, the J_2 variants 2 to 5, and hands them
       * together with uiState's c and d flags to ConfirmationDialogs.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun DayPickerDialogs(uiState: k0_2, onEvent: a1_2, composerParam: Composer, changed: Int) {
         val composer = composerParam as Composer;
         // Group keys identify this function's slots in the composition. Each start call must be
         // matched by its end call on every path, in the same order.
         composer.startRestartGroup(2104553403);
         composer.startReplaceGroup(-250394359);
         val firstChanged: Boolean = composer.changed(onEvent);
         var firstConfirm: Any? = composer.rememberedValue();
         val empty = Composer.Empty;
         // Remember pattern used throughout: a stored value is reused until composer.changed
         // reports a different onEvent, and Composer.Empty marks the first composition. Each of
         // the four lambdas lives in its own replace group, so their slots never mix.
         if (firstChanged || firstConfirm === empty) {
            firstConfirm = J_2(onEvent, 2);
            composer.updateRememberedValue(firstConfirm);
         }
         val onConfirmFirst = firstConfirm as Function0<Unit>;
         composer.endReplaceGroup();
         composer.startReplaceGroup(-250391723);
         val secondChanged: Boolean = composer.changed(onEvent);
         var firstDismiss: Any? = composer.rememberedValue();
         if (secondChanged || firstDismiss === empty) {
            firstDismiss = J_2(onEvent, 3);
            composer.updateRememberedValue(firstDismiss);
         }
         val onDismissFirst = firstDismiss as Function0<Unit>;
         composer.endReplaceGroup();
         composer.startReplaceGroup(-250388694);
         val thirdChanged: Boolean = composer.changed(onEvent);
         var secondConfirm: Any? = composer.rememberedValue();
         if (thirdChanged || secondConfirm === empty) {
            secondConfirm = J_2(onEvent, 4);
            composer.updateRememberedValue(secondConfirm);
         }
         val onConfirmSecond = secondConfirm as Function0<Unit>;
         composer.endReplaceGroup();
         composer.startReplaceGroup(-250385994);
         val fourthChanged: Boolean = composer.changed(onEvent);
         var secondDismiss: Any? = composer.rememberedValue();
         if (fourthChanged || secondDismiss === empty) {
            secondDismiss = J_2(onEvent, 5);
            composer.updateRememberedValue(secondDismiss);
         }
         val onDismissSecond = secondDismiss as Function0<Unit>;
         composer.endReplaceGroup();
         // Passing 0 as changed leaves every parameter slot uncertain, so ConfirmationDialogs
         // compares all six arguments itself.
         ConfirmationDialogs(uiState.c, uiState.d, onConfirmFirst, onDismissFirst, onConfirmSecond, onDismissSecond, composer, 0);
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            // The restart lambda replays this call with the same arguments. changed or 1 sets the
            // force bit, so the replay recomposes instead of skipping.
            restartScope.updateScope { c: Composer, _: Int -> DayPickerDialogs(uiState, onEvent, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * Shows up to two confirmation dialogs, one per flag, each with its own confirm and dismiss
       * callbacks. The dismiss callback is passed twice to na.b.g, in both of its last callback
       * positions. All texts come from string resources read through LocalContext.
       */
      @JvmStatic
      fun ConfirmationDialogs(
         showFirst: Boolean,
         showSecond: Boolean,
         onConfirmFirst: Function0<Unit>,
         onDismissFirst: Function0<Unit>,
         onConfirmSecond: Function0<Unit>,
         onDismissSecond: Function0<Unit>,
         composerParam: Composer,
         changed: Int
      ) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(730432358);
         // Each parameter owns three bits starting at bit 1. In the first slot, 2 means same as
         // last time and 4 means changed, and each further parameter shifts this left by 3:
         // showSecond 32/16, and so on up to onDismissSecond 131072/65536. Bit 0 is the force bit
         // carried in changed.
         val dirty: Int = changed or (if (composer.changed(showFirst)) 4 else 2) or (if (composer.changed(showSecond)) 32 else 16) or
            (if (composer.changedInstance(onConfirmFirst)) 256 else 128) or (if (composer.changedInstance(onDismissFirst)) 2048 else 1024) or
            (if (composer.changedInstance(onConfirmSecond)) 16384 else 8192) or (if (composer.changedInstance(onDismissSecond)) 131072 else 65536);
         // 0x5b6db selects the force bit and the same and changed bits of all six slots. 74898 is
         // 2+16+128+1024+8192+65536, every slot reporting same, and only then, with a composer
         // that allows skipping, is the body skipped.
         if ((dirty and 0x5b6db) == 74898 && composer.skipping) {
            composer.skipToGroupEnd();
         } else {
            composer.startReplaceGroup(-1749479697);
            if (showFirst) {
               // (dirty shl 9) and 0x3f0000 moves the onConfirmFirst and onDismissFirst slots from
               // bits 7 to 12 into bits 16 to 21, the slots of na.b.g's sixth and seventh
               // arguments. (dirty shl 12) and 0x1c00000 copies onDismissFirst into bits 22 to 24
               // for the eighth argument.
               na.b.g(
                  composer.consume(LocalContext).resources.getString(2132083146), null, composer.consume(LocalContext).resources.getString(2132083145), composer.consume(LocalContext).resources.getString(2132083184),
                  composer.consume(LocalContext).resources.getString(2132083256), onConfirmFirst, onDismissFirst, onDismissFirst, false, false, 0L, 0L, 0L, 0L, 0L, null,
                  0.0f, 0.0f, false, null, composer, ((dirty shl 9) and 0x3f0000) or ((dirty shl 12) and 0x1c00000), 0, 1048322
               );
            }
            composer.endReplaceGroup();
            if (showSecond) {
               // Same layout for the second dialog: shl 3 lifts onConfirmSecond and
               // onDismissSecond from bits 13 to 18 into 16 to 21, and shl 6 copies
               // onDismissSecond into 22 to 24.
               na.b.g(
                  composer.consume(LocalContext).resources.getString(2132083137), null, composer.consume(LocalContext).resources.getString(2132083136), composer.consume(LocalContext).resources.getString(2132088383),
                  composer.consume(LocalContext).resources.getString(2132083256), onConfirmSecond, onDismissSecond, onDismissSecond, false, false, 0L, 0L, 0L, 0L, 0L,
                  null, 0.0f, 0.0f, false, null, composer, ((dirty shl 3) and 0x3f0000) or ((dirty shl 6) and 0x1c00000), 0, 1048322
               );
            }
         }
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> ConfirmationDialogs(showFirst, showSecond, onConfirmFirst, onDismissFirst, onConfirmSecond, onDismissSecond, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * Draws nothing while uiState.b is false. Otherwise a full-height box with a themed
       * background holds a toast host pinned to the bottom center and a column for the day
       * content.
       */
      @JvmStatic
      fun DayPickerScreen(uiState: k0_2, toastState: ToastState, onEvent: a1_2, onCloseParent: Function0<Unit>, composerParam: Composer, changed: Int) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(1844238406);
         // The early path still closes the restart group and registers the restart lambda, so a
         // later change to uiState can bring the content back.
         if (!uiState.b) {
            val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
            if (restartScope != null) {
               restartScope.updateScope { c: Composer, _: Int -> DayPickerScreen(uiState, toastState, onEvent, onCloseParent, c, updateChangedFlags(changed or 1)) }
               return;
            }
         } else {
            val emptyModifier = androidx.compose.ui.Modifier;
            // Only the height is filled; the width follows the parent's constraints and the box
            // content.
            val boxModifier = emptyModifier.fillMaxHeight(1.0f).background(Color(composer.consume(LocalContext).getColor(2131099744)), RectangleShape);
            val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false);
            val boxHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val boxNodeModifier = composer.materialize(boxModifier);
            val nodeFactory = ComposeUiNode.Constructor;
            // Node emission pattern repeated for every layout here: startReusableNode, then
            // createNode on first composition or useNode when reusing. The Updater then sets the
            // measure policy, composition locals, composite key hash and modifier on the node, and
            // each node is later closed with endNode.
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy;
            Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy);
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals;
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals);
            val setHash = ComposeUiNode.SetCompositeKeyHash;
            Updater<ComposeUiNode>(composer).set(boxHash, setHash);
            val updateNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion;
            Updater<ComposeUiNode>(composer).init(updateNode);
            val setModifier = ComposeUiNode.SetModifier;
            Updater<ComposeUiNode>(composer).set(boxNodeModifier, setModifier);
            // ToastHost is emitted before the column, so inside the box it is drawn beneath the
            // column rather than above it.
            PremiumComposables.ToastHost(toastState, with(BoxScopeInstance) { emptyModifier.align(Alignment.BottomCenter) }, 110f, composer, 384, 0);
            val fillSize = androidx.compose.ui.Modifier.fillMaxSize();
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start);
            val columnHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val columnNodeModifier = composer.materialize(fillSize);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy);
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals);
            Updater<ComposeUiNode>(composer).set(columnHash, setHash); Updater<ComposeUiNode>(composer).init(updateNode);
            Updater<ComposeUiNode>(composer).set(columnNodeModifier, setModifier);
            // ed.o.a draws the day content with the same fill-size modifier as its column.
            ed.o.a(uiState, onEvent, fillSize, composer, 392);
            // The value returned by UiHelpers.rememberBooleanPair is used as this call's restart
            // scope.
            val restartScope: ScopeUpdateScope? = UiHelpers.rememberBooleanPair(composer, true, true);
            if (restartScope != null) {
               restartScope.updateScope { c: Composer, _: Int -> DayPickerScreen(uiState, toastState, onEvent, onCloseParent, c, updateChangedFlags(changed or 1)) }
            }
         }
      }

      /**
       * Same structure as DayPickerDialogs for another screen: four remembered eg.x_2 callbacks,
       * variants 4 to 7, each rebuilt when onEvent changes, then ConfirmationDialogs driven by
       * uiState's c and d flags.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun SwitchDialogs(uiState: i0_2, onEvent: Function1<Any?, Unit>, composerParam: Composer, changed: Int) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(1113711489);
         composer.startReplaceGroup(-1501901286);
         val firstChanged: Boolean = composer.changed(onEvent);
         var firstConfirm: Any? = composer.rememberedValue();
         val empty = Composer.Empty;
         if (firstChanged || firstConfirm === empty) {
            firstConfirm = eg.x_2(onEvent, 4);
            composer.updateRememberedValue(firstConfirm);
         }
         val onConfirmFirst = firstConfirm as Function0<Unit>;
         composer.endReplaceGroup();
         composer.startReplaceGroup(-1501898426);
         val secondChanged: Boolean = composer.changed(onEvent);
         var firstDismiss: Any? = composer.rememberedValue();
         if (secondChanged || firstDismiss === empty) {
            firstDismiss = eg.x_2(onEvent, 5);
            composer.updateRememberedValue(firstDismiss);
         }
         val onDismissFirst = firstDismiss as Function0<Unit>;
         composer.endReplaceGroup();
         composer.startReplaceGroup(-1501895173);
         val thirdChanged: Boolean = composer.changed(onEvent);
         var secondConfirm: Any? = composer.rememberedValue();
         if (thirdChanged || secondConfirm === empty) {
            secondConfirm = eg.x_2(onEvent, 6);
            composer.updateRememberedValue(secondConfirm);
         }
         val onConfirmSecond = secondConfirm as Function0<Unit>;
         composer.endReplaceGroup();
         composer.startReplaceGroup(-1501892249);
         val fourthChanged: Boolean = composer.changed(onEvent);
         var secondDismiss: Any? = composer.rememberedValue();
         if (fourthChanged || secondDismiss === empty) {
            secondDismiss = eg.x_2(onEvent, 7);
            composer.updateRememberedValue(secondDismiss);
         }
         val onDismissSecond = secondDismiss as Function0<Unit>;
         composer.endReplaceGroup();
         ConfirmationDialogs(uiState.c, uiState.d, onConfirmFirst, onDismissFirst, onConfirmSecond, onDismissSecond, composer, 0);
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> SwitchDialogs(uiState, onEvent, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * Remembers a change handler around onEvent and builds the section body as a tracked
       * composable lambda. Both go to SwitchHeader, with uiState.a as the checked state.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun ToggleSection(uiState: i0_2, onEvent: Function1<Any?, Unit>, modifier: androidx.compose.ui.Modifier, composerParam: Composer, changed: Int) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(1179270221);
         composer.startReplaceGroup(-1207896023);
         // Decides from the onEvent slot (bits 4 to 6) whether to rebuild. A caller-reported
         // changed (32) rebuilds; same (16) or static (48) trusts the caller; any other pattern
         // asks composer.changed. For 0, 0 xor 0x30 is 48, which is above 32, so the composer is
         // asked.
         val invalid: Boolean = (((changed and 0x70) xor 0x30) > 32 && composer.changed(onEvent)) || (changed and 0x30) == 32;
         var toggleHandler: Any? = composer.rememberedValue();
         if (invalid || toggleHandler === Composer.Empty) {
            toggleHandler = c0_2(onEvent, 17);
            composer.updateRememberedValue(toggleHandler);
         }
         val onCheckedChange = toggleHandler as Function1<Any?, Unit>;
         composer.endReplaceGroup();
         // Wraps Eh.y_2 variant 29, which captures uiState and onEvent, as a tracked composable
         // lambda under a fixed key.
         val content = composableLambda(composer, 1119207796, true, Eh.y_2(29, uiState, onEvent));
         // (changed shr 6) and 0xe moves the caller's modifier flags from bits 7 to 9 into slot 0,
         // where SwitchHeader keeps modifier. 0xc00 marks the content slot at bits 10 to 12 as
         // static (0b011).
         SwitchHeader(modifier, uiState.a, onCheckedChange, content, composer, ((changed shr 6) and 0xe) or 0xc00);
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> ToggleSection(uiState, onEvent, modifier, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * Column holding a full-width row with the title text and a switch, followed by content. The
       * title comes from a string resource; the switch shows checked and reports changes through
       * onCheckedChange.
       */
      @JvmStatic
      fun SwitchHeader(modifier: androidx.compose.ui.Modifier, checked: Boolean, onCheckedChange: Function1<Any?, Unit>, content: ComposableLambda, composerParam: Composer, changed: Int) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(-1456554728);
         var dirty: Int;
         // A slot the caller already filled is kept. Only an uncertain (zero) slot is resolved by
         // asking the composer, so a caller that knows a value is unchanged saves the comparison.
         if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed;
         } else {
            dirty = changed;
         }
         if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(checked)) 32 else 16);
         }
         if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changedInstance(onCheckedChange)) 256 else 128);
         }
         if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024);
         }
         // 0x16db covers the force bit and four slots, and 1170 is 2+16+128+1024, all four
         // unchanged.
         if ((dirty and 0x16db) == 1170 && composer.skipping) {
            composer.skipToGroupEnd();
         } else {
            val fillModifier = modifier.fillMaxWidth(1.0f);
            val columnArrangement = Arrangement.Top;
            val startAlignment = Alignment.Start;
            val columnPolicy = ColumnMeasurePolicy(columnArrangement, startAlignment);
            val columnHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val columnNodeModifier = composer.materialize(fillModifier);
            val nodeFactory = ComposeUiNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy;
            Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy);
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals;
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals);
            val setHash = ComposeUiNode.SetCompositeKeyHash;
            Updater<ComposeUiNode>(composer).set(columnHash, setHash);
            val updateNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion;
            Updater<ComposeUiNode>(composer).init(updateNode);
            val setModifier = ComposeUiNode.SetModifier;
            Updater<ComposeUiNode>(composer).set(columnNodeModifier, setModifier);
            val emptyModifier = androidx.compose.ui.Modifier;
            val rowModifier = emptyModifier.fillMaxWidth(1.0f);
            // SpaceBetween pushes the title to the start of the row and the switch to its end.
            val rowPolicy: MeasurePolicy = RowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically);
            val rowHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val rowNodeModifier = composer.materialize(rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy);
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals);
            Updater<ComposeUiNode>(composer).set(rowHash, setHash); Updater<ComposeUiNode>(composer).init(updateNode);
            Updater<ComposeUiNode>(composer).set(rowNodeModifier, setModifier);
            // 12 dp of end padding keeps a long title from touching the switch.
            val titleModifier = emptyModifier.padding(end = 12f.dp);
            val titlePolicy = ColumnMeasurePolicy(columnArrangement, startAlignment);
            val titleHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val titleLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val titleNodeModifier = composer.materialize(titleModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            Updater<ComposeUiNode>(composer).set(titlePolicy, setPolicy);
            Updater<ComposeUiNode>(composer).set(titleLocals, setLocals);
            Updater<ComposeUiNode>(composer).set(titleHash, setHash); Updater<ComposeUiNode>(composer).init(updateNode);
            Updater<ComposeUiNode>(composer).set(titleNodeModifier, setModifier);
            val title: String = composer.consume(LocalContext).resources.getString(2132083134);
            val titleStyle = unnamed.TextStyles.secondary16().copy(fontSize = 16.sp, lineHeight = 22.sp);
            (@Composable { Text(title, color = Color(composer.consume(LocalContext).getColor(2131099869)), style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0);
            // Closes the title column; the next endNode closes the row and the last one the outer
            // column, so content sits below the row.
            composer.endNode();
            // dirty and 0x3f0 passes the checked and onCheckedChange slots through unchanged,
            // since those are also H2.d_2.h's second and third arguments.
            H2.d_2.h(null, checked, onCheckedChange, 0L, 0.0f, false, 0L, composer, dirty and 0x3f0, 121);
            composer.endNode();
            // (dirty shr 9) and 0xe moves content's own slot from bits 10 to 12 into slot 0 for
            // its invocation.
            content.invoke(composer, (dirty shr 9) and 0xe);
            composer.endNode();
         }
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> SwitchHeader(modifier, checked, onCheckedChange, content, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * Draws an indeterminate progress indicator in a fixed color with the given modifier. It
       * skips when the modifier slot reports same and no force bit is set.
       */
      @JvmStatic
      fun LoadingIndicator(modifier: androidx.compose.ui.Modifier, composerParam: Composer, changed: Int) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(-297830692);
         // 0xb keeps the force bit, the same and changed bits of slot 0 and that slot's stability
         // bit; 2 means modifier unchanged.
         if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd();
         } else {
            ProgressIndicators.indeterminate(2f, 0.0f, 0, 438, 56, Color(4294951680L).value.toLong(), 0L, composer, modifier);
         }
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> LoadingIndicator(modifier, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * One draggable step card holding, in a row, a handle icon, the 1-based step number and the
       * step text. Its shadow animates with isDragging, a tap calls onTap with the index, and
       * dragging is wired through Um.Z_2 with haptic start and end callbacks.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun CookingStepRow(
         scope: a0,
         index: Int,
         step: String,
         isDragging: Boolean,
         onDragStarted: Function0<Unit>,
         onTap: Function1<Any?, Unit>,
         composerParam: Composer,
         changed: Int
      ) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(-1937425777);
         // animateDpAsState moves the elevation toward 4 dp while dragging and back to 0 when
         // released, instead of jumping.
         val elevation: State<*> = (@Composable { animateDpAsState((if (isDragging) 4f else 0f).dp) } as (Composer, Int) -> State<Dp>)(composer, 0);
         val haptics = composer.consume(LocalHapticFeedback) as HapticFeedback;
         composer.startReplaceGroup(1811182194);
         val emptyModifier = androidx.compose.ui.Modifier;
         val fillWidth = emptyModifier.fillMaxWidth(1.0f);
         val elevationValue: Float = (elevation.value as Dp).value;
         val cornerRadius = 8f;
         // Shadow and background use the same 8 dp rounded shape, so the shadow follows the card's
         // corners.
         val cardModifier = (fillWidth.shadow(elevationValue.dp, RoundedCornerShape(cornerRadius.dp))).background(Color(composer.consume(LocalContext).getColor(2131099737)), RoundedCornerShape(cornerRadius.dp));
         val spacing = 10f;
         val paddedModifier = cardModifier.padding(vertical = spacing.dp);
         composer.startReplaceGroup(643655216);
         // Rebuilt when either onTap or index changes, since D0_2 captures both. Keying on onTap
         // alone would keep the old index after the steps are reordered.
         val tapInvalid: Boolean = composer.changed(onTap) or composer.changed(index);
         var tapHandler: Any? = composer.rememberedValue();
         if (tapInvalid || tapHandler === Composer.Empty) {
            tapHandler = D0_2(index, 2, onTap);
            composer.updateRememberedValue(tapHandler);
         }
         val onClick = tapHandler as Function0<Unit>;
         composer.endReplaceGroup();
         val clickableModifier = ViewExtensions.onClickModifier(paddedModifier, onClick);
         // S0.I0_2 variant 16 pairs onDragStarted with the haptics service, and Wd.d_2 takes the
         // haptics for the drag end.
         val dragStart = S0.I0_2(16, onDragStarted, haptics);
         val dragEnd = Wd.d_2(haptics, 0);
         // n1.a_2.a applies Um.Z_2, built from the list scope and both drag callbacks, on top of
         // the clickable modifier.
         val draggableModifier = n1.a_2.a(clickableModifier, Um.Z_2(scope, dragStart, dragEnd));
         composer.endReplaceGroup();
         val centerVertically = Alignment.CenterVertically;
         val rowPolicy: MeasurePolicy = RowMeasurePolicy(Arrangement.Start, centerVertically);
         val rowHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
         val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
         val rowNodeModifier = composer.materialize(draggableModifier);
         val nodeFactory = ComposeUiNode.Constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }
         Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy);
         Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals);
         Updater<ComposeUiNode>(composer).set(rowHash, ComposeUiNode.SetCompositeKeyHash);
         Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion);
         Updater<ComposeUiNode>(composer).set(rowNodeModifier, ComposeUiNode.SetModifier);
         // The handle is 24 dp, labeled Drag to reorder for accessibility, with its own click
         // handler C_2 variant 14.
         val handleModifier = ViewExtensions.onClickModifier(emptyModifier.size(24f.dp), C_2(14));
         (@Composable { Image((@Composable { painterResource(2131232382) } as (Composer, Int) -> Painter)(composer, 0), "Drag to reorder", modifier = handleModifier) } as (Composer, Int) -> Unit)(composer, 0);
         (@Composable { Spacer(emptyModifier.width(4f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
         // index counts from 0, so the first step shows 1.
         val stepNumber: String = (index + 1).toString();
         val numberStyle = unnamed.TextStyles.tertiary20();
         (@Composable { Text(stepNumber, color = Color(composer.consume(LocalContext).getColor(2131099869)), style = numberStyle) } as (Composer, Int) -> Unit)(composer, 0);
         (@Composable { Spacer(emptyModifier.width(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0);
         val stepStyle = unnamed.TextStyles.secondary14();
         (@Composable { Text(step, color = Color(composer.consume(LocalContext).getColor(2131099869)), style = stepStyle) } as (Composer, Int) -> Unit)(composer, 0);
         composer.endNode();
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> CookingStepRow(scope, index, step, isDragging, onDragStarted, onTap, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * Remembers a move handler around onMove and passes the steps to Um.c0_2.a, together with a
       * row lambda that Wd.f_2 builds from onDrag and onTap.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun CookingStepsList(
         cookingSteps: List<*>,
         onMove: Function2<Any?, Any?, Unit>,
         onTap: Function1<Any?, Unit>,
         onDrag: Function0<Unit>,
         composerParam: Composer,
         changed: Int
      ) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(-1330586719);
         // zIndex 1 draws the list above siblings that share its parent.
         val listModifier = androidx.compose.ui.Modifier.zIndex(1.0f);
         composer.startReplaceGroup(820335997);
         val moveChanged: Boolean = composer.changed(onMove);
         var moveHandler: Any? = composer.rememberedValue();
         if (moveChanged || moveHandler === Composer.Empty) {
            // Wd.c_2 variant 0 wraps onMove and is rebuilt only when onMove changes.
            moveHandler = Wd.c_2(0, onMove);
            composer.updateRememberedValue(moveHandler);
         }
         val onMoveItem = moveHandler as Function2<Any?, Any?, Unit>;
         composer.endReplaceGroup();
         // C_2 variant 13 and the tracked row lambda are passed along with the move handler and
         // the zIndex modifier.
         Um.c0_2.a(
            cookingSteps, onMoveItem, listModifier, null, null, C_2(13),
            composableLambda(composer, -648563372, true, Wd.f_2(onDrag, onTap)), composer, 1769864
         );
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> CookingStepsList(cookingSteps, onMove, onTap, onDrag, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * Fades content in and out over 400 ms, following a MutableState seeded from visible. A
       * launched effect built from visible, onShown and that state runs once per entry into
       * composition.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun DelayedVisibility(visible: Boolean, onShown: Function0<Unit>, content: Function0<Unit>, composerParam: Composer, changed: Int) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(-651011907);
         // visible gets no composer check, so its slot comes only from the caller; onShown (32/16)
         // and content (256/128) are compared here.
         val dirty: Int = (if (composer.changedInstance(onShown)) 32 else 16) or changed or (if (composer.changedInstance(content)) 256 else 128);
         // 0x2db covers the force bit and three slots, and 146 is 2+16+128, all three unchanged.
         if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd();
         } else {
            composer.startReplaceGroup(-1365671451);
            val remembered: Any? = composer.rememberedValue();
            val empty = Composer.Empty;
            // The state is created from visible at first composition only. Later values of visible
            // reach it only through the effect block, which captures the state.
            val visibleState = (if (remembered === empty) mutableStateOf(visible).also { composer.updateRememberedValue(it) } else remembered) as MutableState<Any?>;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1365669229);
            // The effect block is rebuilt when the onShown slot reads 32, changed; the visible it
            // captures is whatever value was current at that rebuild.
            val invalid: Boolean = (dirty and 0x70) == 32;
            var effect: Any? = composer.rememberedValue();
            if (invalid || effect === empty) {
               effect = app.segmented.C_2(visible, onShown, visibleState, null);
               composer.updateRememberedValue(effect);
            }
            // LaunchedEffect is keyed on Unit, so it launches once when this call enters the
            // composition; a rebuilt effect block does not restart an effect that is already
            // running.
            val effectBlock = effect as Function2<Any?, Any?, Any?>;
            composer.endReplaceGroup();
            (@Composable { LaunchedEffect(Unit, effectBlock as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0);
            (@Composable { AnimatedVisibility(visibleState.value as Boolean, enter = fadeIn(tween(durationMillis = 400)), exit = fadeOut(tween(durationMillis = 400)), content = (composableLambda(composer, -1775198315, true, R0_2(13, content))) as @Composable AnimatedVisibilityScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0);
         }
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> DelayedVisibility(visible, onShown, content, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * Lays out content with the q0_2 measure policy built from offsetX, offsetY and the
       * horizontal alignment. A defaulted alignment becomes Alignment.Start.
       */
      @JvmStatic
      fun OffsetLayout(offsetX: Float, offsetY: Float, alignment: Alignment.Horizontal?, content: ComposableLambda, composerParam: Composer, changed: Int, defaults: Int) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(-1831940630);
         var dirty: Int;
         if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(offsetX)) 4 else 2) or changed;
         } else {
            dirty = changed;
         }
         // The defaults bit worth 4 marks the third parameter, alignment, as not supplied. Its
         // slot is then set to static (0x180), so it never counts as changed.
         val alignmentDefault: Int = defaults and 4;
         if (alignmentDefault != 0) {
            dirty = dirty or 0x180;
         } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(alignment)) 256 else 128);
         }
         var horizontalAlignment: Alignment.Horizontal? = alignment;
         // Skips when all four slots read unchanged (1170 under mask 0x16db) and the composer
         // allows it.
         if ((dirty and 0x16db) == 1170 && composer.skipping) {
            composer.skipToGroupEnd();
         } else {
            if (alignmentDefault != 0) {
               horizontalAlignment = Alignment.Start;
            }
            composer.startReplaceGroup(-1671885092);
            // The policy is rebuilt when the alignment slot reads 256 or the offsetX slot reads 4,
            // each meaning changed.
            val invalid: Boolean = ((dirty and 0x380) == 256) or ((dirty and 0xe) == 4);
            var policy: Any? = composer.rememberedValue();
            if (invalid || policy === Composer.Empty) {
               policy = q0_2(offsetX, offsetY, horizontalAlignment);
               composer.updateRememberedValue(policy);
            }
            val measurePolicy = policy as MeasurePolicy;
            composer.endReplaceGroup();
            val emptyModifier = androidx.compose.ui.Modifier;
            val layoutHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val layoutLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val layoutNodeModifier = composer.materialize(emptyModifier);
            val nodeFactory = ComposeUiNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy);
            Updater<ComposeUiNode>(composer).set(layoutLocals, ComposeUiNode.SetResolvedCompositionLocals);
            Updater<ComposeUiNode>(composer).set(layoutHash, ComposeUiNode.SetCompositeKeyHash);
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion);
            Updater<ComposeUiNode>(composer).set(layoutNodeModifier, ComposeUiNode.SetModifier);
            // 6 marks content's slot as static (0b011 at bits 1 to 3) for its own invocation.
            content.invoke(composer, 6);
            composer.endNode();
         }
         // The resolved alignment, Start when defaulted, is what the restart lambda replays.
         val finalAlignment: Alignment.Horizontal? = horizontalAlignment;
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> OffsetLayout(offsetX, offsetY, finalAlignment, content, c, updateChangedFlags(changed or 1), defaults) }
         }
      }

      /**
       * Full-screen setup page. A scrolling column shows a close row, an image, a headline, a
       * description and three SettingRows bound to uiState a, b and c. A gradient box at the
       * bottom, drawn over the column, holds a continue button enabled by uiState.e.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun FeatureSetupScreen(
         uiState: Pe.u_2,
         onFirstRowClick: Pe.G0_2,
         onSecondRowClick: Pe.G0_2,
         onThirdRowClick: Pe.G0_2,
         onContinue: Pe.G0_2,
         onClose: Pe.G0_2,
         composerParam: Composer,
         changed: Int
      ) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(1597452815);
         // Six parameter slots, 4/2 for uiState up to 131072/65536 for onClose, combined with the
         // caller's bits.
         val dirty: Int = changed or (if (composer.changed(uiState)) 4 else 2) or (if (composer.changedInstance(onFirstRowClick)) 32 else 16) or
            (if (composer.changedInstance(onSecondRowClick)) 256 else 128) or (if (composer.changedInstance(onThirdRowClick)) 2048 else 1024) or
            (if (composer.changedInstance(onContinue)) 16384 else 8192) or (if (composer.changedInstance(onClose)) 131072 else 65536);
         // Skips only when all six slots report unchanged (74898 under mask 0x5b6db) and the
         // composer allows it.
         if ((0x5b6db and dirty) == 74898 && composer.skipping) {
            composer.skipToGroupEnd();
         } else {
            // rememberScrollState keeps the scroll position across recompositions, and the same
            // state drives the column's verticalScroll.
            val scrollState: ScrollState = (@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composer, 0);
            val backgroundColor: Color = Color(composer.consume(LocalContext).getColor(2131099761));
            val emptyModifier = androidx.compose.ui.Modifier;
            val fillSize = androidx.compose.ui.Modifier.fillMaxSize();
            val rootModifier = fillSize.background(backgroundColor, RectangleShape);
            val topStart = Alignment.TopStart;
            val rootPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(topStart, false);
            val rootHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val rootLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val rootNodeModifier = composer.materialize(rootModifier);
            val nodeFactory = ComposeUiNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy;
            Updater<ComposeUiNode>(composer).set(rootPolicy, setPolicy);
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals;
            Updater<ComposeUiNode>(composer).set(rootLocals, setLocals);
            val setHash = ComposeUiNode.SetCompositeKeyHash;
            Updater<ComposeUiNode>(composer).set(rootHash, setHash);
            val updateNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion;
            Updater<ComposeUiNode>(composer).init(updateNode);
            val setModifier = ComposeUiNode.SetModifier;
            Updater<ComposeUiNode>(composer).set(rootNodeModifier, setModifier);
            // BoxScopeInstance is kept so the bottom box can be aligned to BottomCenter after the
            // column has closed.
            val boxScope: BoxScope = BoxScopeInstance;
            val scrollModifier = fillSize.verticalScroll(scrollState);
            val centerHorizontally = Alignment.CenterHorizontally;
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally);
            val columnHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val columnNodeModifier = composer.materialize(scrollModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy);
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals);
            Updater<ComposeUiNode>(composer).set(columnHash, setHash); Updater<ComposeUiNode>(composer).init(updateNode);
            Updater<ComposeUiNode>(composer).set(columnNodeModifier, setModifier);
            (@Composable { Spacer(emptyModifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())) } as (Composer, Int) -> Unit)(composer, 0);
            // The status-bar spacer emitted just above places the close row below the system bar;
            // the whole row is the tap target for onClose.
            val closeRowModifier = emptyModifier.fillMaxWidth(1.0f);
            composer.startReplaceGroup(-1908402435);
            // The close handler is rebuilt when onClose's slot (bits 16 to 18) reads 131072,
            // changed.
            val closeInvalid: Boolean = (dirty and 0x70000) == 131072;
            var closeHandler: Any? = composer.rememberedValue();
            if (closeInvalid || closeHandler === Composer.Empty) {
               closeHandler = Kd.s_2(onClose, 25);
               composer.updateRememberedValue(closeHandler);
            }
            val onCloseClick = closeHandler as Function0<Unit>;
            composer.endReplaceGroup();
            val clickableRow = ViewExtensions.onClickModifier(closeRowModifier, onCloseClick);
            val horizontalPadding = 20f;
            val verticalPadding = 15f;
            // 20 dp start and 15 dp top padding. The same value 20 is reused as the close icon's
            // size and, later, as the bottom box's side padding.
            val closeRowPadded = clickableRow.padding(start = horizontalPadding.dp, top = verticalPadding.dp);
            val closeRowPolicy: MeasurePolicy = RowMeasurePolicy(Arrangement.Start, Alignment.Top);
            val closeRowHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val closeRowLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val closeRowNodeModifier = composer.materialize(closeRowPadded);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            Updater<ComposeUiNode>(composer).set(closeRowPolicy, setPolicy);
            Updater<ComposeUiNode>(composer).set(closeRowLocals, setLocals);
            Updater<ComposeUiNode>(composer).set(closeRowHash, setHash); Updater<ComposeUiNode>(composer).init(updateNode);
            Updater<ComposeUiNode>(composer).set(closeRowNodeModifier, setModifier);
            (@Composable { Image((@Composable { painterResource(2131233354) } as (Composer, Int) -> Painter)(composer, 0), null, modifier = emptyModifier.size(horizontalPadding.dp).zIndex(1.0f)) } as (Composer, Int) -> Unit)(composer, 0);
            composer.endNode();
            (@Composable { Spacer(emptyModifier.height(30f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
            (@Composable { Image((@Composable { painterResource(2131232644) } as (Composer, Int) -> Painter)(composer, 0), null, modifier = emptyModifier.size(70f.dp).zIndex(1.0f)) } as (Composer, Int) -> Unit)(composer, 0);
            // run emits the 20 dp spacer before returning the string, so the spacer lands between
            // the image and the headline in composition order.
            val headline: String = run { (@Composable { Spacer(emptyModifier.height(horizontalPadding.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132085783) };
            val headlineAlign = TextAlign.Center;
            val headlineFont = FontFamily(Font(2131296268));
            // 22 is packed by encodeIntAsLongBits as the headline's text size; the description
            // uses 15 and the rows 14.
            val headlineSize: Long = encodeIntAsLongBits(22);
            val headlineColor: Long = Color(composer.consume(LocalContext).getColor(2131101680)).value.toLong();
            val headlineStyle = TextComposables.textStyle(headlineColor, headlineSize, null, headlineFont, 0L, null, 0, 0, 0L, null, null, 16777180);
            (@Composable { Text(headline, textAlign = headlineAlign, style = headlineStyle) } as (Composer, Int) -> Unit)(composer, 0);
            val description: String = run { (@Composable { Spacer(emptyModifier.height(12f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132086181) };
            // verticalPadding, 15, doubles as the description's horizontal inset.
            val descriptionModifier = emptyModifier.padding(horizontal = verticalPadding.dp);
            val descriptionAlign = TextAlign.Center;
            val descriptionFont = FontFamily(Font(2131296269));
            val descriptionSize: Long = encodeIntAsLongBits(15);
            val descriptionColor: Long = Color(composer.consume(LocalContext).getColor(2131102790)).value.toLong();
            val descriptionStyle = TextComposables.textStyle(descriptionColor, descriptionSize, null, descriptionFont, 0L, null, 0, 0, 0L, null, null, 16777180);
            (@Composable { Text(description, modifier = descriptionModifier, textAlign = descriptionAlign, style = descriptionStyle) } as (Composer, Int) -> Unit)(composer, 0);
            if (!(1.0f > 0.0)) {
               throw IllegalArgumentException("invalid weight; must be greater than zero");
            }
            (@Composable { Spacer(LayoutWeightElement(1.0f, true)) } as (Composer, Int) -> Unit)(composer, 0);
            // (dirty shl 9) and 0xe000 moves onFirstRowClick's slot from bits 4 to 6 into bits 13
            // to 15, where SettingRow keeps onClick.
            SettingRow(2131233335, composer.consume(LocalContext).resources.getString(2132083691), uiState.a, 2131102790, onFirstRowClick, composer, (dirty shl 9) and 0xe000);
            val rowSpacing = 14f;
            val secondTitle: String = run { (@Composable { Spacer(emptyModifier.height(rowSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132084820) };
            // The second row's value color depends on uiState.d; the other two rows always use the
            // same color resource.
            val secondColor: Int = if (uiState.d) 2131102790 else 2131100030;
            // shl 6 moves onSecondRowClick from bits 7 to 9 into bits 13 to 15; the third row uses
            // shl 3 for bits 10 to 12.
            val secondChanged: Int = (dirty shl 6) and 0xe000;
            SettingRow(2131233311, secondTitle, uiState.b, secondColor, onSecondRowClick, composer, secondChanged);
            SettingRow(
               2131233310, run { (@Composable { Spacer(emptyModifier.height(rowSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132087913) }, uiState.c, 2131102790, onThirdRowClick, composer,
               (dirty shl 3) and 0xe000
            );
            (@Composable { Spacer(emptyModifier.height(140f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.endNode();
            // The 140 dp spacer that ends the column leaves room for the last row to scroll clear
            // of this bottom box, which is drawn over the column's lower part.
            val bottomModifier = with(boxScope) { emptyModifier.align(Alignment.BottomCenter) }.fillMaxWidth(1.0f);
            val gradientColors = arrayOf(
               Color(composer.consume(LocalContext).getColor(2131100659)),
               Color(composer.consume(LocalContext).getColor(2131100654)),
               Color(composer.consume(LocalContext).getColor(2131100654))
            );
            // Bottom padding is the navigation bar inset plus 15 dp, so the button sits above the
            // system bar.
            val bottomPadded = (bottomModifier.background(Brush.verticalGradient(listOf(*gradientColors)))).padding(start = horizontalPadding.dp, end = horizontalPadding.dp, bottom = (((@Composable { WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() } as (Composer, Int) -> Dp)(composer, 0).value + verticalPadding)).dp);
            val bottomPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(topStart, false);
            val bottomHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val bottomLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val bottomNodeModifier = composer.materialize(bottomPadded);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            Updater<ComposeUiNode>(composer).set(bottomPolicy, setPolicy);
            Updater<ComposeUiNode>(composer).set(bottomLocals, setLocals);
            Updater<ComposeUiNode>(composer).set(bottomHash, setHash); Updater<ComposeUiNode>(composer).init(updateNode);
            Updater<ComposeUiNode>(composer).set(bottomNodeModifier, setModifier);
            val buttonText: String = composer.consume(LocalContext).resources.getString(2132083659);
            // (dirty shr 3) and 0x1c00 moves onContinue from bits 13 to 15 into bits 10 to 12 of
            // M_2.h's second flags word, the slot of its fourteenth argument.
            M_2.h(
               null, uiState.e, false, buttonText, null, 0L, null, 0L, false, 0, 0.0f, 0.0f, false, onContinue, composer, 0,
               (dirty shr 3) and 0x1c00, 8181
            );
            // Closes the bottom box; the next call closes the root box.
            composer.endNode();
            composer.endNode();
         }
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> FeatureSetupScreen(uiState, onFirstRowClick, onSecondRowClick, onThirdRowClick, onContinue, onClose, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * A tappable card row: a 40 dp icon, the title, a right-aligned single-line value, and a
       * chevron tinted like the value. Title and value each get their modifier from
       * UiHelpers.buildPaddedModifier.
       */
      @JvmStatic
      fun SettingRow(iconRes: Int, title: String, value: String, valueColorRes: Int, onClick: Function0<Unit>, composerParam: Composer, changed: Int) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(-1650182716);
         var dirty: Int;
         if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(iconRes)) 4 else 2) or changed;
         } else {
            dirty = changed;
         }
         if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(title)) 32 else 16);
         }
         if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(value)) 256 else 128);
         }
         if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.changed(valueColorRes)) 2048 else 1024);
         }
         if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composer.changedInstance(onClick)) 16384 else 8192);
         }
         // 9362 is 2+16+128+1024+8192 under mask 0xb6db, all five slots unchanged.
         if ((0xb6db and dirty) == 9362 && composer.skipping) {
            composer.skipToGroupEnd();
         } else {
            composer.startReplaceGroup(-1411743665);
            val remembered: Any? = composer.rememberedValue();
            // The interaction source is created once and kept, so its pressed state survives
            // recomposition. The null indication passed below draws no press effect.
            val interactionSource = (if (remembered === Composer.Empty) MutableInteractionSource().also { composer.updateRememberedValue(it) } else remembered) as MutableInteractionSource;
            composer.endReplaceGroup();
            val shape = RoundedCornerShape(12.5f.dp);
            val emptyModifier = androidx.compose.ui.Modifier;
            // The 25 dp horizontal padding sits outside the clipped, colored card. The clip then
            // bounds both the background and the touch area, and heightIn keeps the card at least
            // 60 dp tall.
            val cardModifier = ((((emptyModifier.fillMaxWidth(1.0f).padding(horizontal = 25f.dp)).clip(shape)).background(Color(composer.consume(LocalContext).getColor(2131099722)), shape)).clickable(interactionSource, null, onClick = onClick)).heightIn(min = 60f.dp);
            val verticalPadding = 10f;
            // Inner padding of 14 dp at the sides and 10 dp above and below, inside the 60 dp
            // minimum height.
            val paddedModifier = cardModifier.padding(horizontal = 14f.dp, vertical = verticalPadding.dp);
            val centerVertically = Alignment.CenterVertically;
            val rowPolicy: MeasurePolicy = RowMeasurePolicy(Arrangement.Start, centerVertically);
            val rowHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val rowNodeModifier = composer.materialize(paddedModifier);
            val nodeFactory = ComposeUiNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy);
            Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals);
            Updater<ComposeUiNode>(composer).set(rowHash, ComposeUiNode.SetCompositeKeyHash);
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion);
            Updater<ComposeUiNode>(composer).set(rowNodeModifier, ComposeUiNode.SetModifier);
            (@Composable { Image((@Composable { painterResource(iconRes) } as (Composer, Int) -> Painter)(composer, 0), null, modifier = emptyModifier.size(40f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
            val titleModifier = UiHelpers.buildPaddedModifier(emptyModifier, verticalPadding, composer, emptyModifier, 1.0f);
            val titleFont = FontFamily(Font(2131296269));
            val titleSize: Long = encodeIntAsLongBits(14);
            val titleColor: Long = Color(composer.consume(LocalContext).getColor(2131099993)).value.toLong();
            val titleStyle = TextComposables.textStyle(titleColor, titleSize, null, titleFont, 0L, null, 0, 0, 0L, null, null, 16777180);
            (@Composable { Text(title, modifier = titleModifier, style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0);
            // The value is drawn right-aligned on a single line and ellipsized when it is too
            // long.
            val valueModifier = UiHelpers.buildPaddedModifier(emptyModifier, verticalPadding, composer, emptyModifier, 1.0f);
            val valueFont = FontFamily(Font(2131296269));
            val valueSize: Long = encodeIntAsLongBits(14);
            val valueColor: Long = Color(composer.consume(LocalContext).getColor(valueColorRes)).value.toLong();
            val valueStyle = TextComposables.textStyle(valueColor, valueSize, null, valueFont, 0L, null, 0, 0, 0L, null, null, 16777180);
            (@Composable { Text(value, modifier = valueModifier, textAlign = TextAlign.End, overflow = TextOverflow.Ellipsis, maxLines = 1, style = valueStyle) } as (Composer, Int) -> Unit)(composer, 0);
            (@Composable { Spacer(emptyModifier.width(2f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
            val arrowIcon: Painter = (@Composable { painterResource(2131230970) } as (Composer, Int) -> Painter)(composer, 0);
            val arrowModifier = emptyModifier.size(24f.dp);
            // The chevron uses valueColorRes too, so in FeatureSetupScreen the second row's value
            // and arrow change color together.
            val arrowColor: Color = Color(composer.consume(LocalContext).getColor(valueColorRes));
            (@Composable { Image(arrowIcon, null, modifier = arrowModifier, colorFilter = ColorFilter.tint(arrowColor)) } as (Composer, Int) -> Unit)(composer, 0);
            composer.endNode();
         }
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> SettingRow(iconRes, title, value, valueColorRes, onClick, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * Lazy list core. It builds a remembered item provider, semantics state and measure policy
       * from state and the layout options, then attaches semantics, scrolling and overscroll and
       * lays the items out through w0.p_2.a. The defaults bits 0x200 to 0x1000 mark the two
       * alignments and two arrangements as not supplied.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun LazyListLayout(
         modifier: androidx.compose.ui.Modifier,
         state: LazyListState,
         contentPadding: PaddingValues,
         reverseLayout: Boolean,
         isVertical: Boolean,
         flingBehavior: app.flow2.L0_2,
         userScrollEnabled: Boolean,
         overscrollEffect: H0_2,
         horizontalAlignment: Alignment.Horizontal?,
         verticalArrangement: Arrangement.Vertical?,
         verticalAlignment: Alignment.Vertical?,
         horizontalArrangement: Arrangement.Horizontal?,
         content: Function1<Any?, Unit>,
         composerParam: Composer,
         changed: Int,
         changed1: Int,
         defaults: Int
      ) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(924924659);
         var dirty: Int;
         // Each slot keeps what the caller reported and is resolved through composer.changed only
         // when left empty; in this function the masks are two bits wide (6, 0x30, 0x180, ...).
         if ((changed and 6) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed;
         } else {
            dirty = changed;
         }
         if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(state)) 32 else 16);
         }
         if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(contentPadding)) 256 else 128);
         }
         if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(reverseLayout)) 2048 else 1024);
         }
         if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changed(isVertical)) 16384 else 8192);
         }
         if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.changed(flingBehavior)) 131072 else 65536);
         }
         if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.changed(userScrollEnabled)) 1048576 else 524288);
         }
         if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changed(overscrollEffect)) 8388608 else 4194304);
         }
         // Slot bits 25 to 26 are set to 0x2000000, unchanged, whenever the caller left them
         // empty; no argument is compared there.
         if ((changed and 0x6000000) == 0) {
            dirty = dirty or 0x2000000;
         }
         // A defaulted horizontalAlignment forces its slot to 0x30000000, static, so it never
         // counts as changed.
         val alignmentDefault: Int = defaults and 0x200;
         var currentAlignment: Alignment.Horizontal?;
         if (alignmentDefault != 0) {
            dirty = dirty or 0x30000000;
            currentAlignment = horizontalAlignment;
         } else {
            currentAlignment = horizontalAlignment;
            if ((changed and 0x30000000) == 0) {
               dirty = dirty or (if (composer.changed(horizontalAlignment)) 536870912 else 268435456);
            }
         }
         // The second flags word follows the same rule: verticalArrangement in bits 1 to 2,
         // verticalAlignment in 4 to 5, horizontalArrangement in 7 to 8, and content in 10 to 11,
         // checked below.
         val arrangementDefault: Int = defaults and 0x400;
         var dirty1: Int;
         if (arrangementDefault != 0) {
            dirty1 = changed1 or 6;
         } else if ((changed1 and 6) == 0) {
            dirty1 = changed1 or (if (composer.changed(verticalArrangement)) 4 else 2);
         } else {
            dirty1 = changed1;
         }
         val verticalAlignmentDefault: Int = defaults and 0x800;
         if (verticalAlignmentDefault != 0) {
            dirty1 = dirty1 or 0x30;
         } else if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or (if (composer.changed(verticalAlignment)) 32 else 16);
         }
         val horizontalArrangementDefault: Int = defaults and 0x1000;
         if (horizontalArrangementDefault != 0) {
            dirty1 = dirty1 or 0x180;
         } else if ((changed1 and 0x180) == 0) {
            dirty1 = dirty1 or (if (composer.changed(horizontalArrangement)) 256 else 128);
         }
         val dirty2: Int = if ((changed1 and 0xc00) == 0) dirty1 or (if (composer.changedInstance(content)) 2048 else 1024) else dirty1;
         val arrangementResult: Arrangement.Vertical?;
         val alignmentResult: Alignment.Horizontal?;
         val verticalAlignmentResult: Alignment.Vertical?;
         val horizontalArrangementResult: Arrangement.Horizontal?;
         // 306783378 is the unchanged pattern for all ten slots of the first word, and 1170 that
         // for four slots of the second. The body runs when either differs; otherwise
         // composer.shouldExecute decides with the force bit.
         if (composer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty2 and 0x493) != 1170, dirty and 1)) {
            composer.startDefaults();
            val noStickyHeaders: w0.z0_2? = null;
            val dirtyMasked: Int;
            // On a forced recomposition with still-valid defaults, the values passed in are kept.
            // Otherwise each defaulted parameter is replaced by null.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
               composer.skipToGroupEnd();
               arrangementResult = verticalArrangement;
               verticalAlignmentResult = verticalAlignment;
               // 0xf1ffffff clears bits 25 to 27, the slot filled above, before the flags are
               // regrouped for the calls below.
               dirtyMasked = dirty and 0xf1ffffff.toInt();
               horizontalArrangementResult = horizontalArrangement;
            } else {
               dirtyMasked = dirty and 0xf1ffffff.toInt();
               if (alignmentDefault != 0) {
                  currentAlignment = null;
               }
               arrangementResult = if (arrangementDefault != 0) null else verticalArrangement;
               verticalAlignmentResult = if (verticalAlignmentDefault != 0) null else verticalAlignment;
               if (horizontalArrangementDefault != 0) {
                  horizontalArrangementResult = null;
               } else {
                  horizontalArrangementResult = horizontalArrangement;
               }
            }
            composer.endDefaults();
            val stateDirty: Int = dirtyMasked shr 3;
            val stateBits: Int = stateDirty and 0xe;
            val providerDirty: Int = ((dirty2 shr 6) and 0x70) or stateBits;
            // rememberUpdatedState lets the derived states read the newest content lambda without
            // being recreated when only content changes.
            val latestContent: State<Any?> = (@Composable { rememberUpdatedState(content) } as (Composer, Int) -> State<Any?>)(composer, 0);
            // providerDirty puts state's slot at bits 1 to 3, and the provider is rebuilt only
            // when state itself is reported or found changed.
            val providerInvalid: Boolean = (((providerDirty and 0xe) xor 6) > 4 && composer.changed(state)) || (providerDirty and 6) == 4;
            var itemProvider: Any? = composer.rememberedValue();
            val empty = Composer.Empty;
            if (providerInvalid || itemProvider === empty) {
               val intervals = u0.c_2();
               // Both int states inside u0.c_2 start at Int.MAX_VALUE.
               intervals.a = mutableIntStateOf(Int.MAX_VALUE);
               intervals.b = mutableIntStateOf(Int.MAX_VALUE);
               val stateClass = State::class.java;
               // neverEqualPolicy makes each recomputation of the derived states count as a
               // change, even when it yields an equal object, so readers always see the fresh
               // value.
               val neverEqual = neverEqualPolicy<Any?>();
               val contentState = derivedStateOf(neverEqual, x0_2(latestContent, 9));
               val providerState = derivedStateOf(neverEqual, N_2(contentState, state, intervals, 11));
               // h2_2 exposes providerState's value as a KProperty0 with the getter value and
               // getValue(), so each read through the property fetches the current provider.
               itemProvider = h2_2(0, 5, stateClass, providerState, "value", "getValue()Ljava/lang/Object;");
               composer.updateRememberedValue(itemProvider);
            }
            val itemProviderProperty = itemProvider as KProperty0<*>;
            val upperBits: Int = dirtyMasked shr 9;
            val semanticsDirty: Int = stateBits or (upperBits and 0x70);
            val semanticsStateInvalid: Boolean = (((semanticsDirty and 0xe) xor 6) > 4 && composer.changed(state)) || (semanticsDirty and 6) == 4;
            // The semantics state u0.d_2 depends on state and isVertical and is rebuilt when
            // either is reported or found changed.
            val semanticsInvalid: Boolean =
               ((((semanticsDirty and 0x70) xor 0x30) > 32 && composer.changed(isVertical)) || (semanticsDirty and 0x30) == 32) or semanticsStateInvalid;
            var semanticsValue: Any? = composer.rememberedValue();
            if (semanticsInvalid || semanticsValue === empty) {
               semanticsValue = u0.d_2(state, isVertical);
               composer.updateRememberedValue(semanticsValue);
            }
            val semanticState = semanticsValue as w0.l0_2;
            var scopeValue: Any? = composer.rememberedValue();
            // One coroutine scope tied to this call's place in the composition, created on first
            // composition and reused afterwards.
            if (scopeValue === empty) {
               scopeValue = createCompositionCoroutineScope(EmptyCoroutineContext, composer);
               composer.updateRememberedValue(scopeValue);
            }
            val coroutineScope = scopeValue as CoroutineScope;
            val graphicsContext = composer.consume(LocalGraphicsContext) as GraphicsContext;
            // Sticky items stick to the top, except while a scroll capture is in progress, when no
            // sticky placement is passed.
            val stickyHeaders: StickyItemsPlacement? = if (!(composer.consume(LocalScrollCaptureInProgress) as Boolean)) StickyItemsPlacement.StickToTopPlacement else noStickyHeaders;
            val shiftedChanged: Int = dirty2 shl 18;
            // measureDirty regroups the flags into the slot order of the policy inputs below:
            // contentPadding, reverseLayout and isVertical from the first word, with the
            // alignments and arrangements shifted in from both words.
            val measureDirty: Int = (dirtyMasked and 0xfff0) or (upperBits and 0x380000) or (shiftedChanged and 0x1c00000) or
               (shiftedChanged and 0xe000000) or ((dirty2 shl 27) and 0x70000000);
            val stateInvalid: Boolean = (((measureDirty and 0x70) xor 0x30) > 32 && composer.changed(state)) || (measureDirty and 0x30) == 32;
            val policyInvalid: Boolean =
               ((((measureDirty and 0x380) xor 0x180) > 256 && composer.changed(contentPadding)) || (measureDirty and 0x180) == 256) or stateInvalid or
                  ((((measureDirty and 0x1c00) xor 0xc00) > 2048 && composer.changed(reverseLayout)) || (measureDirty and 0xc00) == 2048) or
                  ((((0xe000 and measureDirty) xor 0x6000) > 16384 && composer.changed(isVertical)) || (measureDirty and 0x6000) == 16384) or
                  // composer.changed(0) compares a constant, so it adds nothing after the first
                  // composition.
                  composer.changed(0) or
                  ((((measureDirty and 0x380000) xor 0x180000) > 1048576 && composer.changed(currentAlignment)) || (measureDirty and 0x180000) == 1048576) or
                  ((((measureDirty and 0x1c00000) xor 0xc00000) > 8388608 && composer.changed(verticalAlignmentResult)) || (measureDirty and 0xc00000) == 8388608) or
                  ((((measureDirty and 0xe000000) xor 0x6000000) > 67108864 && composer.changed(horizontalArrangementResult)) || (measureDirty and 0x6000000) == 67108864);
            val measureInvalid: Boolean =
               ((((measureDirty and 0x70000000) xor 0x30000000) > 536870912 && composer.changed(arrangementResult)) || (measureDirty and 0x30000000) == 536870912) or
                  policyInvalid or composer.changed(graphicsContext) or composer.changed(stickyHeaders);
            var measurePolicy: Any? = composer.rememberedValue();
            // The policy object is reused until one of its inputs changes; graphicsContext and
            // stickyHeaders are compared on every pass.
            if (!measureInvalid && measurePolicy !== empty) {
               alignmentResult = currentAlignment;
            } else {
               alignmentResult = currentAlignment;
               measurePolicy = u0.m_2(
                  state, isVertical, contentPadding, reverseLayout, itemProviderProperty, arrangementResult, horizontalArrangementResult,
                  coroutineScope, graphicsContext, stickyHeaders, alignmentResult, verticalAlignmentResult
               );
               composer.updateRememberedValue(measurePolicy);
            }
            val layoutPolicy = measurePolicy as w0.V_2;
            // isVertical picks the orientation used for semantics, bounds handling and scrolling
            // alike.
            val orientation: o1_2 = if (isVertical) o1_2.Vertical else o1_2.Horizontal;
            val scrollModifier: androidx.compose.ui.Modifier;
            if (userScrollEnabled) {
               // Separate replace groups with distinct keys for enabled and disabled scrolling
               // keep the remembered u0.e_2 from being matched to the wrong branch when
               // userScrollEnabled toggles.
               composer.startReplaceGroup(-2077147368);
               val beyondBoundsInvalid: Boolean =
                  ((((stateDirty and 0xe) xor 6) > 4 && composer.changed(state)) || (stateDirty and 6) == 4) or composer.changed(0);
               var beyondBoundsValue: Any? = composer.rememberedValue();
               if (beyondBoundsInvalid || beyondBoundsValue === empty) {
                  beyondBoundsValue = u0.e_2(state);
                  composer.updateRememberedValue(beyondBoundsValue);
               }
               // u0.e_2 is rebuilt when state changes; w0.p_2.m combines it with state.o,
               // reverseLayout and the orientation.
               scrollModifier = w0.p_2.m(beyondBoundsValue as u0.e_2, state.o, reverseLayout, orientation);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(-2076718545);
               composer.endReplaceGroup();
               // With scrolling disabled no extra modifier is added, but the empty group above
               // still keeps the slot structure aligned.
               scrollModifier = androidx.compose.ui.Modifier;
            }
            // The modifier chain runs: the caller's modifier, state.l, state.m, the semantics from
            // w0.p_2.n, the scroll modifier, then state.n.k. y_2.q wraps it with state,
            // overscroll, fling and state.g, before w0.p_2.a lays out the items with state.p and
            // the policy.
            w0.p_2.a(
               itemProviderProperty,
               y_2.q(
                  w0.p_2.n(modifier.then(state.l).then(state.m), itemProviderProperty, semanticState, orientation, userScrollEnabled, reverseLayout)
                     .then(scrollModifier).then(state.n.k),
                  state, orientation, overscrollEffect, userScrollEnabled, reverseLayout, flingBehavior, state.g, null
               ),
               state.p, layoutPolicy, composer, 0
            );
         } else {
            // When skipped, the incoming values stand as the resolved ones, so the restart lambda
            // replays them.
            composer.skipToGroupEnd();
            arrangementResult = verticalArrangement;
            verticalAlignmentResult = verticalAlignment;
            alignmentResult = currentAlignment;
            horizontalArrangementResult = horizontalArrangement;
         }
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            // Replays the call with the resolved values and the same defaults mask; the forced run
            // keeps those values while the composer's defaults remain valid.
            restartScope.updateScope { c: Composer, _: Int -> LazyListLayout(
               modifier, state, contentPadding, reverseLayout, isVertical, flingBehavior, userScrollEnabled, overscrollEffect, alignmentResult,
               arrangementResult, verticalAlignmentResult, horizontalArrangementResult, content, c, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaults
            ) }
         }
      }

      /**
       * Row with a 6 dp colored dot, an 8 dp gap and the title at 14 sp. The parameters come in
       * the order colorRes, changed, composer, title, and only title is compared, in slot 0.
       */
      @JvmStatic
      fun ProcessingLevelHeader(colorRes: Int, changed: Int, composerParam: Composer, title: String) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(782412199);
         val dirty: Int = (if (composer.changed(title)) 4 else 2) or changed;
         // Callers here pass 48, which marks slot 1 static (0b011 at bits 4 to 6). With that, 18
         // under mask 0x5b means title unchanged.
         if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd();
         } else {
            val emptyModifier = androidx.compose.ui.Modifier;
            val rowModifier = emptyModifier.fillMaxWidth(1.0f).padding(horizontal = 18f.dp);
            val centerVertically = Alignment.CenterVertically;
            val rowPolicy: MeasurePolicy = RowMeasurePolicy(Arrangement.Start, centerVertically);
            val rowHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val rowNodeModifier = composer.materialize(rowModifier);
            val nodeFactory = ComposeUiNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy;
            Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy);
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals;
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals);
            val setHash = ComposeUiNode.SetCompositeKeyHash;
            Updater<ComposeUiNode>(composer).set(rowHash, setHash);
            val updateNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion;
            Updater<ComposeUiNode>(composer).init(updateNode);
            val setModifier = ComposeUiNode.SetModifier;
            Updater<ComposeUiNode>(composer).set(rowNodeModifier, setModifier);
            // A 100 dp corner radius on a 6 dp box is clamped to half the size, which gives a full
            // circle.
            val dotModifier = emptyModifier.size(6f.dp).background(Color(composer.consume(LocalContext).getColor(colorRes)), RoundedCornerShape(100f.dp));
            val dotPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false);
            val dotHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val dotLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val dotNodeModifier = composer.materialize(dotModifier);
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            Updater<ComposeUiNode>(composer).set(dotPolicy, setPolicy);
            Updater<ComposeUiNode>(composer).set(dotLocals, setLocals);
            Updater<ComposeUiNode>(composer).set(dotHash, setHash); Updater<ComposeUiNode>(composer).init(updateNode);
            Updater<ComposeUiNode>(composer).set(dotNodeModifier, setModifier);
            // Closes the dot box, which has no children.
            composer.endNode();
            (@Composable { Spacer(emptyModifier.width(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
            (@Composable { BasicText(title, style = unnamed.TextStyles.primary18().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 14.sp)) } as (Composer, Int) -> Unit)(composer, 0);
            composer.endNode();
         }
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> ProcessingLevelHeader(colorRes, updateChangedFlags(changed or 1), c, title) }
         }
      }

      /**
       * Scrolling detail view: a back bar from onBack, the food-quality summary, then one header
       * and list per processing level, with an empty-state message for the first three. The body
       * runs inside a composable lambda invoked with composerParam.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun NutritionScoreDetailContent(
         onBack: Function0<Unit>,
         detailState: NutritionScoreFoodQualityUIState,
         enabled: Boolean,
         onAction: Function1<Any?, Unit>,
         composerParam: Composer,
         changed: Int
      ) {
          (@Composable {
         val composer = composerParam as Composer;
         composer.startRestartGroup(-1512281663);
         // Only onBack is compared, and its slot decides when the back handler is rebuilt.
         val dirty: Int = changed or (if (composer.changedInstance(onBack)) 4 else 2);
         composer.startDefaults();
         // A forced recomposition with valid defaults skips the defaults group; this function has
         // no default parameters to resolve.
         if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd();
         }
         composer.endDefaults();
         val scrollState: ScrollState = (@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composer, 0);
         composer.startReplaceGroup(-1253634421);
         // fi.f_2 wraps the scroll state as the nested-scroll connection. It is created once,
         // which matches rememberScrollState returning the same state on every recomposition.
         var connectionValue: Any? = composer.rememberedValue();
         val empty = Composer.Empty;
         if (connectionValue === empty) {
            connectionValue = fi.f_2(scrollState);
            composer.updateRememberedValue(connectionValue);
         }
         val nestedScrollConnection = connectionValue as fi.f_2;
         composer.endReplaceGroup();
         val emptyModifier = androidx.compose.ui.Modifier;
         val rootModifier = emptyModifier.fillMaxWidth(1.0f).background(Color(composer.consume(LocalContext).getColor(2131102751)), RectangleShape);
         val columnArrangement = Arrangement.Top;
         val startAlignment = Alignment.Start;
         val rootPolicy = ColumnMeasurePolicy(columnArrangement, startAlignment);
         val rootHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
         val rootLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
         val rootNodeModifier = composer.materialize(rootModifier);
         val nodeFactory = ComposeUiNode.Constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }
         val setPolicy = ComposeUiNode.SetMeasurePolicy;
         Updater<ComposeUiNode>(composer).set(rootPolicy, setPolicy);
         val setLocals = ComposeUiNode.SetResolvedCompositionLocals;
         Updater<ComposeUiNode>(composer).set(rootLocals, setLocals);
         val setHash = ComposeUiNode.SetCompositeKeyHash;
         Updater<ComposeUiNode>(composer).set(rootHash, setHash);
         val updateNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion;
         Updater<ComposeUiNode>(composer).init(updateNode);
         val setModifier = ComposeUiNode.SetModifier;
         Updater<ComposeUiNode>(composer).set(rootNodeModifier, setModifier);
         composer.startReplaceGroup(1019857825);
         // Rebuilt when onBack's slot reads 4, changed.
         val backInvalid: Boolean = (dirty and 0xe) == 4;
         var backValue: Any? = composer.rememberedValue();
         if (backInvalid || backValue === empty) {
            backValue = n0_2(7, onBack);
            composer.updateRememberedValue(backValue);
         }
         val onBackPressed = backValue as Function1<Any?, Unit>;
         composer.endReplaceGroup();
         // app.ui.androidView receives the back callback that n0_2 variant 7 builds from onBack.
         app.ui.androidView(onBackPressed, null, null, composer, 0, 6);
         // nestedScroll is applied before verticalScroll, so fi.f_2 takes part in the scroll
         // events of this column.
         val listModifier = emptyModifier.fillMaxWidth(1.0f).nestedScroll(nestedScrollConnection).verticalScroll(scrollState);
         val listPolicy = ColumnMeasurePolicy(columnArrangement, startAlignment);
         val listHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
         val listLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
         val listNodeModifier = composer.materialize(listModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }
         Updater<ComposeUiNode>(composer).set(listPolicy, setPolicy);
         Updater<ComposeUiNode>(composer).set(listLocals, setLocals);
         Updater<ComposeUiNode>(composer).set(listHash, setHash); Updater<ComposeUiNode>(composer).init(updateNode);
         Updater<ComposeUiNode>(composer).set(listNodeModifier, setModifier);
         Log.d("TESTING", "NutritionScoreDetailUIState " + detailState);
         (@Composable { Spacer(emptyModifier.height(5f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
         // 8 sets slot 0's stability bit (0b100) without reporting same or changed.
         CollectionConverter.FoodQualitySection(detailState.nutritionScoreDetailFoodQuality, composer, 8);
         val sectionSpacing = 30f;
         (@Composable { Spacer(emptyModifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0);
         val breakdown: NutritionScoreDetailFoodQuality = detailState.nutritionScoreDetailFoodQuality;
         val unprocessedFoods = breakdown.unprocessedFoods;
         val unprocessed = ProcessingLevel.UNPROCESSED;
         val unprocessedTitle: String = composer.consume(LocalContext).resources.getString(unprocessed.proceesingName);
         // 48 marks slot 1 static, which ProcessingLevelHeader's skip check expects.
         ProcessingLevelHeader(unprocessed.color, 48, composer, unprocessedTitle);
         // Each non-empty list is sorted with the fi.e_2 comparator for its level, 0 to 3, before
         // its rows are drawn. An empty list shows a 14 dp spacer and the same empty-state string.
         if (!unprocessedFoods.isEmpty()) {
            composer.startReplaceGroup(952800030);
            ((unprocessedFoods as Iterable<*>).sortedWith(fi.e_2(0)) as Iterable<*>).forEachIndexed { index, item ->
               val entry = item as NutritionFoodDetail;
               // The amount text is the rounded value and unit: 12.6 with unit g shows 13 g, and
               // 12.5 also shows 13 because halves round up. A NaN value throws
               // IllegalArgumentException.
               val amount = "${entry.nutritionValue.roundToInt()} ${entry.unit}";
               // i_2.j receives the row's index within its own list, which restarts at 0 for each
               // level.
               i_2.j(entry.icon, entry.name, entry.totalSizeSelectedMetric, entry.brand, amount, 0L, 0L, 0L, index, composer, 8);
            }
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(953640192);
            (@Composable { Spacer(emptyModifier.height(14f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
            val emptyTextModifier = emptyModifier.padding(horizontal = 33f.dp);
            val emptyText: String = composer.consume(LocalContext).resources.getString(2132084634);
            (@Composable { BasicText(emptyText, modifier = emptyTextModifier, style = unnamed.TextStyles.secondary16().copy(color = Color(composer.consume(LocalContext).getColor(2131100393)), fontSize = 13.sp)) } as (Composer, Int) -> Unit)(composer, 0);
            composer.endReplaceGroup();
         }
         (@Composable { Spacer(emptyModifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0);
         val processed = ProcessingLevel.PROCESSED;
         val processedTitle: String = composer.consume(LocalContext).resources.getString(processed.proceesingName);
         ProcessingLevelHeader(processed.color, 48, composer, processedTitle);
         val processedFoods = breakdown.processedFoods;
         if (!processedFoods.isEmpty()) {
            composer.startReplaceGroup(954445634);
            ((processedFoods as Iterable<*>).sortedWith(fi.e_2(1)) as Iterable<*>).forEachIndexed { index, item ->
               val entry = item as NutritionFoodDetail;
               val amount = "${entry.nutritionValue.roundToInt()} ${entry.unit}";
               i_2.j(entry.icon, entry.name, entry.totalSizeSelectedMetric, entry.brand, amount, 0L, 0L, 0L, index, composer, 8);
            }
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(955270048);
            (@Composable { Spacer(emptyModifier.height(14f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
            val emptyTextModifier = emptyModifier.padding(horizontal = 33f.dp);
            val emptyText: String = composer.consume(LocalContext).resources.getString(2132084634);
            (@Composable { BasicText(emptyText, modifier = emptyTextModifier, style = unnamed.TextStyles.secondary16().copy(color = Color(composer.consume(LocalContext).getColor(2131100393)), fontSize = 13.sp)) } as (Composer, Int) -> Unit)(composer, 0);
            composer.endReplaceGroup();
         }
         (@Composable { Spacer(emptyModifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0);
         val ultraProcessed = ProcessingLevel.ULTRA_PROCESSED;
         val ultraProcessedTitle: String = composer.consume(LocalContext).resources.getString(ultraProcessed.proceesingName);
         ProcessingLevelHeader(ultraProcessed.color, 48, composer, ultraProcessedTitle);
         val ultraProcessedFoods = breakdown.ultraProcessedFoods;
         if (!ultraProcessedFoods.isEmpty()) {
            composer.startReplaceGroup(956092540);
            ((ultraProcessedFoods as Iterable<*>).sortedWith(fi.e_2(2)) as Iterable<*>).forEachIndexed { index, item ->
               val entry = item as NutritionFoodDetail;
               val amount = "${entry.nutritionValue.roundToInt()} ${entry.unit}";
               i_2.j(entry.icon, entry.name, entry.totalSizeSelectedMetric, entry.brand, amount, 0L, 0L, 0L, index, composer, 8);
            }
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(956922720);
            (@Composable { Spacer(emptyModifier.height(14f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
            val emptyTextModifier = emptyModifier.padding(horizontal = 33f.dp);
            val emptyText: String = composer.consume(LocalContext).resources.getString(2132084634);
            (@Composable { BasicText(emptyText, modifier = emptyTextModifier, style = unnamed.TextStyles.secondary16().copy(color = Color(composer.consume(LocalContext).getColor(2131100393)), fontSize = 13.sp)) } as (Composer, Int) -> Unit)(composer, 0);
            composer.endReplaceGroup();
         }
         composer.startReplaceGroup(-800399093);
         val supplements = breakdown.suplementsFoods;
         // The supplements header and list appear only when the list has entries, unlike the three
         // levels above, which always show a header.
         if (!supplements.isEmpty()) {
            (@Composable { Spacer(emptyModifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0);
            val supplementsLevel = ProcessingLevel.SUPPLEMENTS;
            val supplementsTitle: String = composer.consume(LocalContext).resources.getString(supplementsLevel.proceesingName);
            ProcessingLevelHeader(supplementsLevel.color, 48, composer, supplementsTitle);
            if (!supplements.isEmpty()) {
               composer.startReplaceGroup(957828168);
               ((supplements as Iterable<*>).sortedWith(fi.e_2(3)) as Iterable<*>).forEachIndexed { index, item ->
                  val entry = item as NutritionFoodDetail;
                  val amount = "${entry.nutritionValue.roundToInt()} ${entry.unit}";
                  i_2.j(entry.icon, entry.name, entry.totalSizeSelectedMetric, entry.brand, amount, 0L, 0L, 0L, index, composer, 8);
               }
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(958740312);
               (@Composable { Spacer(emptyModifier.height(14f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
               val emptyTextModifier = emptyModifier.padding(horizontal = 33f.dp);
               val emptyText: String = composer.consume(LocalContext).resources.getString(2132084634);
               (@Composable { BasicText(emptyText, modifier = emptyTextModifier, style = unnamed.TextStyles.secondary16().copy(color = Color(composer.consume(LocalContext).getColor(2131100393)), fontSize = 13.sp)) } as (Composer, Int) -> Unit)(composer, 0);
               composer.endReplaceGroup();
            }
         }
         // The group around supplements closes whether or not it emitted anything, keeping the
         // slots aligned. The spacer after it adds the navigation bar inset plus 20 dp.
         composer.endReplaceGroup();
         (@Composable { Spacer(emptyModifier.height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 20f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
         // As in DayPickerScreen, rememberBooleanPair's result serves as the restart scope.
         val restartScope: ScopeUpdateScope? = UiHelpers.rememberBooleanPair(composer, true, true);
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> NutritionScoreDetailContent(onBack, detailState, enabled, onAction, c, updateChangedFlags(changed or 1)) }
         }
          } as (Composer, Int) -> Unit)(composerParam, 0)
      }

      /**
       * Shows the food-quality sheet only when detailState is present and visible is true.
       * Otherwise nothing is drawn, but the restart lambda is still registered.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun NutritionScoreFoodQualityBottomSheet(detailState: NutritionScoreFoodQualityUIState?, visible: Boolean, onDismiss: Function0<Unit>, composerParam: Composer, changed: Int) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(-556923081);
         // The sheet state is remembered before the early exits, so it keeps its slot and value
         // while the sheet is hidden.
         val sheetState: SheetState = (@Composable { rememberModalBottomSheetState(skipPartiallyExpanded = true) } as (Composer, Int) -> SheetState)(composer, 0);
         // Both early branches end the restart group before any other slot is used.
         if (detailState == null) {
            val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
            if (restartScope != null) {
               restartScope.updateScope { c: Composer, _: Int -> NutritionScoreFoodQualityBottomSheet(detailState, visible, onDismiss, c, updateChangedFlags(changed or 1)) }
               return;
            }
         } else if (!visible) {
            val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
            if (restartScope != null) {
               restartScope.updateScope { c: Composer, _: Int -> NutritionScoreFoodQualityBottomSheet(detailState, visible, onDismiss, c, updateChangedFlags(changed or 1)) }
               return;
            }
         } else {
            // A composition-scoped coroutine scope, remembered once.
            var scopeValue: Any? = composer.rememberedValue();
            val empty = Composer.Empty;
            if (scopeValue === empty) {
               scopeValue = createCompositionCoroutineScope(EmptyCoroutineContext, composer);
               composer.updateRememberedValue(scopeValue);
            }
            val coroutineScope = scopeValue as CoroutineScope;
            composer.startReplaceGroup(-480740891);
            // expandedState starts true on first composition and is shared with the sheet content
            // through Gh.N_2.
            var expandedValue: Any? = composer.rememberedValue();
            if (expandedValue === empty) {
               expandedValue = mutableStateOf(true);
               composer.updateRememberedValue(expandedValue);
            }
            val expandedState = expandedValue as MutableState<Any?>;
            composer.endReplaceGroup();
            val visibleKey: Boolean? = visible;
            composer.startReplaceGroup(-480738691);
            // The effect block fi.g_2 captures visible and sheetState and is rebuilt when either
            // changes. LaunchedEffect, keyed on visible, restarts it whenever visible changes.
            val effectInvalid: Boolean = composer.changed(visible) or composer.changed(sheetState);
            var effectValue: Any? = composer.rememberedValue();
            if (effectInvalid || effectValue === empty) {
               effectValue = fi.g_2(visible, sheetState, null);
               composer.updateRememberedValue(effectValue);
            }
            val effect = effectValue as Function2<Any?, Any?, Any?>;
            composer.endReplaceGroup();
            (@Composable { LaunchedEffect(visibleKey, effect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0);
            // Pads for the navigation bar and reports visibility under the
            // NutritionScoreFoodQualityBottomsheet tag.
            val sheetModifier = androidx.compose.ui.Modifier.navigationBarsPadding().trackVisibility("NutritionScoreFoodQualityBottomsheet");
            val cornerRadius: Float = Yc.a_2.a;
            // Only the top corners are rounded, with radius Yc.a_2.a.
            val sheetShape = RoundedCornerShape(topStart = cornerRadius.dp, topEnd = cornerRadius.dp);
            composer.startReplaceGroup(-480726873);
            val dismissChanged: Boolean = composer.changed(onDismiss);
            var dismissValue: Any? = composer.rememberedValue();
            if (dismissChanged || dismissValue === empty) {
               // O_2 variant 1 wraps onDismiss for the sheet's dismiss request, and onDismiss also
               // goes to the content lambda.
               dismissValue = app.ui.exercises.O_2(1, onDismiss);
               composer.updateRememberedValue(dismissValue);
            }
            val onDismissRequest = dismissValue as Function0<Unit>;
            composer.endReplaceGroup();
            // The content is a tracked composable lambda under a fixed key that closes over
            // onDismiss, detailState and expandedState, with fi.h_2.b passed alongside.
            modalBottomSheet(
               onDismissRequest, sheetModifier, sheetState, 0.0f, true, sheetShape, 0L, 0L, 0.0f, 0L, null, fi.h_2.b, null,
               composableLambda(composer, -1044633451, true, Gh.N_2(onDismiss, detailState, expandedState, 23)), composer, 24576, 3078, 5064
            );
            val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
            if (restartScope != null) {
               restartScope.updateScope { c: Composer, _: Int -> NutritionScoreFoodQualityBottomSheet(detailState, visible, onDismiss, c, updateChangedFlags(changed or 1)) }
            }
         }
      }

      /**
       * Rounded day chip whose background and text colors depend on selected and, for an
       * unselected chip, on the system dark theme.
       */
      @JvmStatic
      fun DayChip(label: String, selected: Boolean, onClick: Function0<Unit>, modifier: androidx.compose.ui.Modifier, composerParam: Composer, changed: Int) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(1667853621);
         val dirty: Int = changed or (if (composer.changed(label)) 4 else 2) or (if (composer.changed(selected)) 32 else 16) or
            (if (composer.changedInstance(onClick)) 256 else 128) or (if (composer.changed(modifier)) 2048 else 1024);
         // Skips when all four slots read unchanged (1170 under mask 0x16db) and the composer
         // allows it.
         if ((dirty and 0x16db) == 1170 && composer.skipping) {
            composer.skipToGroupEnd();
         } else {
            val cornerRadius = 12f;
            // Clipping before background and clickable keeps both the fill and the press ripple
            // inside the 12 dp corners.
            val clippedModifier = modifier.clip(RoundedCornerShape(cornerRadius.dp));
            composer.startReplaceGroup(-186438004);
            val backgroundGroup: Int;
            val backgroundRes: Int;
            // Each color branch has its own replace-group key, so switching between selected, dark
            // and light keeps their color lookups in separate groups.
            if (selected) {
               backgroundGroup = -186436902;
               backgroundRes = 2131099869;
            } else {
               composer.startReplaceGroup(-186435124);
               // isSystemInDarkTheme is queried only for unselected chips.
               val darkTheme: Boolean = (@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0);
               composer.endReplaceGroup();
               if (darkTheme) {
                  backgroundGroup = -186434314;
                  backgroundRes = 2131100697;
               } else {
                  backgroundGroup = -186432380;
                  backgroundRes = 2131099856;
               }
            }
            val backgroundColor: Long = composer.run { startReplaceGroup(backgroundGroup); val c = Color(composer.consume(LocalContext).getColor(backgroundRes)); endReplaceGroup(); c.value.toLong() };
            composer.endReplaceGroup();
            // 10 dp of vertical padding inside the clickable area enlarges the tap target; the
            // width comes from the caller's modifier.
            val chipModifier = ((clippedModifier.background(backgroundColor, RoundedCornerShape(cornerRadius.dp))).clickable(onClick = onClick)).padding(vertical = 10f.dp);
            val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false);
            val boxHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
            val boxLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
            val boxNodeModifier = composer.materialize(chipModifier);
            val nodeFactory = ComposeUiNode.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(nodeFactory);
            } else {
               composer.useNode();
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy);
            Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals);
            Updater<ComposeUiNode>(composer).set(boxHash, ComposeUiNode.SetCompositeKeyHash);
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion);
            Updater<ComposeUiNode>(composer).set(boxNodeModifier, ComposeUiNode.SetModifier);
            val baseStyle = unnamed.TextStyles.secondary16();
            val fontSize: Long = encodeIntAsLongBits(16);
            val lineHeight: Long = encodeIntAsLongBits(20);
            // Size 16 and line height 20, packed by encodeIntAsLongBits, with font weight 590.
            val labelStyle = baseStyle.copy(fontSize = fontSize, fontWeight = FontWeight(590), lineHeight = lineHeight);
            val textGroup: Int;
            val textColorRes: Int;
            // Selected and unselected chips use two different text colors, whatever the theme.
            if (selected) {
               textGroup = 523861081;
               textColorRes = 2131102751;
            } else {
               textGroup = 523862783;
               textColorRes = 2131099889;
            }
            (@Composable { Text(label, color = composer.run { startReplaceGroup(textGroup); val c = Color(composer.consume(LocalContext).getColor(textColorRes)); endReplaceGroup(); c }, style = labelStyle) } as (Composer, Int) -> Unit)(composer, 0);
            composer.endNode();
         }
         val restartScope: ScopeUpdateScope? = composer.endRestartGroup();
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> DayChip(label, selected, onClick, modifier, c, updateChangedFlags(changed or 1)) }
         }
      }

      /**
       * Day-selection screen: a close bar, a header image and title chosen by mode, a summary
       * sentence of the chosen days, a row of one-letter day chips that toggle through onEvent,
       * and a continue button enabled by uiState.c().
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun ChosenDaysContent(uiState: k0_2, onEvent: a1_2, composerParam: Composer, changed: Int) {
         val composer = composerParam as Composer;
         composer.startRestartGroup(1856930817);
         val carbsMode = hf.L_2.CHOSEN_DAYS_CARBS;
         val mode = uiState.o;
         val titleGroup: Int;
         val titleRes: Int;
         // The carbs mode and every other mode use different title and image resources.
         if (mode == carbsMode) {
            titleGroup = -518132912;
            titleRes = 2132083165;
         } else {
            titleGroup = -518046639;
            titleRes = 2132083168;
         }
         // The title lookup sits in a group keyed by branch, so a change of mode replaces that
         // group's content.
         val title: String = composer.run { startReplaceGroup(titleGroup); val s = composer.consume(LocalContext).resources.getString(titleRes); endReplaceGroup(); s };
         val emptyModifier = androidx.compose.ui.Modifier;
         val rootModifier = emptyModifier.background(Color(composer.consume(LocalContext).getColor(2131102751)), RectangleShape);
         val columnArrangement = Arrangement.Top;
         val startAlignment = Alignment.Start;
         val rootPolicy = ColumnMeasurePolicy(columnArrangement, startAlignment);
         val rootHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
         val rootLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
         val rootNodeModifier = composer.materialize(rootModifier);
         val nodeFactory = ComposeUiNode.Constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }
         val setPolicy = ComposeUiNode.SetMeasurePolicy;
         Updater<ComposeUiNode>(composer).set(rootPolicy, setPolicy);
         val setLocals = ComposeUiNode.SetResolvedCompositionLocals;
         Updater<ComposeUiNode>(composer).set(rootLocals, setLocals);
         val setHash = ComposeUiNode.SetCompositeKeyHash;
         Updater<ComposeUiNode>(composer).set(rootHash, setHash);
         val updateNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion;
         Updater<ComposeUiNode>(composer).init(updateNode);
         val setModifier = ComposeUiNode.SetModifier;
         Updater<ComposeUiNode>(composer).set(rootNodeModifier, setModifier);
         composer.startReplaceGroup(-1179157975);
         val closeChanged: Boolean = composer.changed(onEvent);
         var closeValue: Any? = composer.rememberedValue();
         val empty = Composer.Empty;
         if (closeChanged || closeValue === empty) {
            closeValue = J_2(onEvent, 0);
            composer.updateRememberedValue(closeValue);
         }
         val onClose = closeValue as Function0<Unit>;
         composer.endReplaceGroup();
         // J_2 variant 0 around onEvent is the close action passed to K.g_2.w.
         K.g_2.w(null, onClose, "", null, null, null, null, null, 0.0f, null, composer, 384, 1017);
         // Fills the screen with 28 dp side padding and navigation bar padding.
         val bodyModifier = (androidx.compose.ui.Modifier.fillMaxSize().navigationBarsPadding()).padding(horizontal = 28f.dp);
         val sideSpacing = 20f;
         // Adds further bottom padding equal to the navigation bar inset plus 20 dp.
         val insetModifier = bodyModifier.padding(bottom = (((@Composable { WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() } as (Composer, Int) -> Dp)(composer, 0).value + sideSpacing)).dp);
         val bodyPolicy = ColumnMeasurePolicy(columnArrangement, startAlignment);
         val bodyHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
         val bodyLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
         val bodyNodeModifier = composer.materialize(insetModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }
         Updater<ComposeUiNode>(composer).set(bodyPolicy, setPolicy);
         Updater<ComposeUiNode>(composer).set(bodyLocals, setLocals);
         Updater<ComposeUiNode>(composer).set(bodyHash, setHash); Updater<ComposeUiNode>(composer).init(updateNode);
         Updater<ComposeUiNode>(composer).set(bodyNodeModifier, setModifier);
         if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero");
         }
         (@Composable { Spacer(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)) } as (Composer, Int) -> Unit)(composer, 0);
         // The weighted spacers of 1 above and 1.5 below the header split the free height 2 to 3,
         // which places the header a little above center.
         val headerModifier = emptyModifier.fillMaxWidth(1.0f);
         val headerPolicy = ColumnMeasurePolicy(columnArrangement, Alignment.CenterHorizontally);
         val headerHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
         val headerLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
         val headerNodeModifier = composer.materialize(headerModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }
         Updater<ComposeUiNode>(composer).set(headerPolicy, setPolicy);
         Updater<ComposeUiNode>(composer).set(headerLocals, setLocals);
         Updater<ComposeUiNode>(composer).set(headerHash, setHash); Updater<ComposeUiNode>(composer).init(updateNode);
         Updater<ComposeUiNode>(composer).set(headerNodeModifier, setModifier);
         val headerImage: Painter;
         if (mode == carbsMode) {
            composer.startReplaceGroup(944636995);
            headerImage = (@Composable { painterResource(2131231334) } as (Composer, Int) -> Painter)(composer, 0);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(944737528);
            headerImage = (@Composable { painterResource(2131231339) } as (Composer, Int) -> Painter)(composer, 0);
            composer.endReplaceGroup();
         }
         (@Composable { Image(headerImage, null, modifier = emptyModifier.size(76f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
         (@Composable { Spacer(emptyModifier.height(11f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
         val titleModifier = emptyModifier.padding(horizontal = sideSpacing.dp);
         val titleStyle = unnamed.TextStyles.tertiary16().copy(fontSize = 22.sp, lineHeight = 26.sp);
         (@Composable { Text(title, modifier = titleModifier, color = Color(composer.consume(LocalContext).getColor(2131099869)), textAlign = TextAlign.Center, style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0);
         (@Composable { Spacer(emptyModifier.height(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0);
         val summaryModifier = emptyModifier.padding(horizontal = 25f.dp);
         // Two nested replace groups open here. The empty path closes both at once, while the
         // non-empty path closes the inner one now and the outer one once the summary is built;
         // every edit must keep each path balanced.
         composer.startReplaceGroup(1704167295);
         composer.startReplaceGroup(1700485552);
         val selectedDays = uiState.p as Set<Any?>;
         val summary: String;
         // No selection shows the placeholder string.
         if (selectedDays.isEmpty()) {
            summary = composer.consume(LocalContext).resources.getString(2132083166);
            composer.endReplaceGroup();
            composer.endReplaceGroup();
         } else {
            composer.endReplaceGroup();
            // Days are taken in the order of N_2.b_2, not the order of the selection, and selected
            // numbers that the list lacks are ignored.
            val allDays = app.calorie.N_2.b_2 as Iterable<*>;
            val chosenDays = ArrayList<Any?>();
            for (day in allDays) {
               if (selectedDays.contains((day as Number).toInt())) {
                  chosenDays.add(day);
               }
            }
            val dayNames = ArrayList<String>(chosenDays.size);
            for (day in chosenDays) {
               // Summary names use the full, capitalized form from getWeekdayName.
               dayNames.add(getWeekdayName((day as Number).toInt(), false));
            }
            // One day gives its name alone; two give the first name, the and-string, then the
            // second; three or more join all but the last with commas and put the and-string
            // before the last. With an English default locale and days 2, 4 and 6, this reads
            // Monday, Wednesday, the and-string, then Friday.
            val count: Int = dayNames.size;
            if (count != 0) {
               if (count != 1) {
                  if (count != 2) {
                     composer.startReplaceGroup(1700500785);
                     summary = (dayNames.dropLast(1) as Iterable<*>).joinToString(", ") + " " +
                        composer.consume(LocalContext).resources.getString(2132082860) + " " + dayNames.last();
                     composer.endReplaceGroup();
                  } else {
                     composer.startReplaceGroup(1700498321);
                     val first: Any? = dayNames.get(0);
                     val andWord: String = composer.consume(LocalContext).resources.getString(2132082860);
                     val second: Any? = dayNames.get(1);
                     summary = "$first $andWord $second";
                     composer.endReplaceGroup();
                  }
               } else {
                  composer.startReplaceGroup(1700497597);
                  composer.endReplaceGroup();
                  summary = dayNames.first() as String;
               }
            } else {
               // A selection containing none of the listed days ends with zero names and shows the
               // placeholder string.
               summary = composer.run { startReplaceGroup(1700494717); val s = composer.consume(LocalContext).resources.getString(2132083166); endReplaceGroup(); s };
            }
            composer.endReplaceGroup();
         }
         val baseStyle = unnamed.TextStyles.secondary16();
         val summarySize: Long = encodeIntAsLongBits(15);
         val summaryLineHeight: Long = encodeIntAsLongBits(20);
         val summaryStyle = baseStyle.copy(fontSize = summarySize, fontWeight = FontWeight(400), textAlign = TextAlign.Center, lineHeight = summaryLineHeight);
         val summaryGroup: Int;
         val summaryColorRes: Int;
         // The summary color follows the dark theme, each branch in its own keyed group.
         if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composer, 0)) {
            summaryGroup = 2108726106;
            summaryColorRes = 2131102750;
         } else {
            summaryGroup = 2108727197;
            summaryColorRes = 2131100687;
         }
         (@Composable { Text(summary, modifier = summaryModifier, color = composer.run { startReplaceGroup(summaryGroup); val c = Color(composer.consume(LocalContext).getColor(summaryColorRes)); endReplaceGroup(); c }, style = summaryStyle) } as (Composer, Int) -> Unit)(composer, 0);
         composer.endNode();
         val chipsWeight = 1.5f;
         if (!(1.5f > 0.0)) {
            throw IllegalArgumentException("invalid weight; must be greater than zero");
         }
         (@Composable { Spacer(LayoutWeightElement(if (1.5f > Float.MAX_VALUE) Float.MAX_VALUE else chipsWeight, true)) } as (Composer, Int) -> Unit)(composer, 0);
         val chipsModifier = emptyModifier.fillMaxWidth(1.0f);
         // 9.5 dp gaps between chips; each chip takes weight 1, so all chips share the row width
         // equally.
         val chipsPolicy: MeasurePolicy = RowMeasurePolicy(Arrangement.spacedBy(9.5f.dp), Alignment.Top);
         val chipsHash: Int = java.lang.Long.hashCode(composer.compositeKeyHashCode);
         val chipsLocals: CompositionLocalMap = composer.currentCompositionLocalMap;
         val chipsNodeModifier = composer.materialize(chipsModifier);
         val chipsNodeFactory = ComposeUiNode.Constructor;
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(chipsNodeFactory);
         } else {
            composer.useNode();
         }
         Updater<ComposeUiNode>(composer).set(chipsPolicy, ComposeUiNode.SetMeasurePolicy);
         Updater<ComposeUiNode>(composer).set(chipsLocals, ComposeUiNode.SetResolvedCompositionLocals);
         Updater<ComposeUiNode>(composer).set(chipsHash, ComposeUiNode.SetCompositeKeyHash);
         Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion);
         Updater<ComposeUiNode>(composer).set(chipsNodeModifier, ComposeUiNode.SetModifier);
         composer.startReplaceGroup(2108737219);
         // One chip per day in N_2.b_2, where selected reflects membership in uiState.p.
         for (day in app.calorie.N_2.b_2 as List<Number>) {
            val dayValue: Int = day.toInt();
            val selected: Boolean = selectedDays.contains(dayValue);
            if (!(1.0f > 0.0)) {
               throw IllegalArgumentException("invalid weight; must be greater than zero");
            }
            val chipModifier = LayoutWeightElement(1.0f, true);
            // The label is the first character of the full, capitalized name, so in English both
            // Tuesday and Thursday show T.
            val label: String = getWeekdayName(dayValue, false).take(1);
            composer.startReplaceGroup(1781380666);
            // The toggle lambda Bf.m_2 captures onEvent and the day and is rebuilt when either
            // changes. The group key repeats on each iteration, so slots are matched by position
            // in the loop.
            val toggleInvalid: Boolean = composer.changed(onEvent) or composer.changed(dayValue);
            var toggleValue: Any? = composer.rememberedValue();
            if (toggleInvalid || toggleValue === empty) {
               toggleValue = Bf.m_2(onEvent, dayValue, 4);
               composer.updateRememberedValue(toggleValue);
            }
            val onToggle = toggleValue as Function0<Unit>;
            composer.endReplaceGroup();
            // changed 0 lets DayChip compare every argument itself.
            DayChip(label, selected, onToggle, chipModifier, composer, 0);
         }
         composer.endReplaceGroup();
         composer.endNode();
         val buttonText: String = run { (@Composable { Spacer(emptyModifier.height(90f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132083576) };
         // The button's enabled flag comes from uiState.c().
         val canContinue: Boolean = uiState.c();
         composer.startReplaceGroup(-1644423988);
         val continueChanged: Boolean = composer.changed(onEvent);
         var continueValue: Any? = composer.rememberedValue();
         if (continueChanged || continueValue === empty) {
            // J_2 variant 1 wraps onEvent for the continue action and is rebuilt only when onEvent
            // changes.
            continueValue = J_2(onEvent, 1);
            composer.updateRememberedValue(continueValue);
         }
         val onContinue = continueValue as Function0<Unit>;
         composer.endReplaceGroup();
         // 384 marks the third argument, the constant false, as static.
         M_2.h(null, canContinue, false, buttonText, null, 0L, null, 0L, false, 0, 0.0f, 0.0f, false, onContinue, composer, 384, 0, 8177);
         // As elsewhere, rememberBooleanPair's result is used as the restart scope for replaying
         // this call.
         val restartScope: ScopeUpdateScope? = UiHelpers.rememberBooleanPair(composer, true, true);
         if (restartScope != null) {
            restartScope.updateScope { c: Composer, _: Int -> ChosenDaysContent(uiState, onEvent, c, updateChangedFlags(changed or 1)) }
         }
      }

      /** [roundToInt] under the short name the nutrition and stats screens call. */
      @JvmStatic
      fun B(value: Double, shouldRound: Boolean): Int = roundToInt(value, shouldRound)

      /** [roundIntIfEnabled] under the short name the nutrition and goal screens call. */
      @JvmStatic
      fun C(value: Int, shouldRound: Boolean): Int = roundIntIfEnabled(value, shouldRound)

      /** [getWeekdayName] under the short name the nutrition and stats screens call. */
      @JvmStatic
      fun P(dayOfWeek: Int, abbreviated: Boolean): String = getWeekdayName(dayOfWeek, abbreviated)

      /** [formatSignedAnnotatedValue] under the short name the goal screen calls. */
      @JvmStatic
      fun w(value: Int, unit: String): AnnotatedString = formatSignedAnnotatedValue(value, unit)

      /**
       * [NutritionScoreDetailContent] under the short name its restart holder's callers use
       * (ComposeActionLambda3 kind 12, ComposeLambdaWrapper); they cast the state and the action
       * callback to their own types.
       */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun q(onBack: Function0<Unit>, detailState: Any?, enabled: Boolean, onAction: Function1<*, Unit>, composerParam: Composer, changed: Int) =
         NutritionScoreDetailContent(onBack, detailState as NutritionScoreFoodQualityUIState, enabled, onAction as Function1<Any?, Unit>, composerParam, changed)

      /** [CookingStepsList] under the short name the recipe form and ComposeLambdaDispatcher kind 15 call. */
      @JvmStatic
      fun i(cookingSteps: List<*>, onMove: Function2<Any?, Any?, Unit>, onTap: Function1<Any?, Unit>, onDrag: Function0<Unit>, composerParam: Composer, changed: Int) =
         CookingStepsList(cookingSteps, onMove, onTap, onDrag, composerParam, changed)

      /** [ToggleSection] under the short name ComposableLambda kind 22 (its restart holder) calls. */
      @Suppress("UNCHECKED_CAST")
      @JvmStatic
      fun e(uiState: Any?, onEvent: Function1<*, *>, modifier: androidx.compose.ui.Modifier, composerParam: Composer, changed: Int) =
         ToggleSection(uiState as i0_2, onEvent as Function1<Any?, Unit>, modifier, composerParam, changed)

      /**
       * A wrapping row: the items go side by side [horizontalSpacing] apart (placed by
       * [horizontalAlignment]) and continue on a new line [verticalSpacing] below when the width is
       * used up, as the macro legend (MacroBreakdownKt) and the macro distribution chips
       * (MacroScreen) lay out their items. [OffsetLayout] is the same layout in compiled form
       * (its spacings as Floats, its measure policy app.lambdas.q0_2, declared nowhere); this is
       * the source form those callers use, on the foundation FlowRow.
       */
      @OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
      @Composable
      @JvmStatic
      fun k(
         horizontalSpacing: Dp,
         verticalSpacing: Dp,
         horizontalAlignment: Alignment.Horizontal = Alignment.Start,
         content: @Composable () -> Unit,
      ) {
         // spacedBy with an alignment both places items horizontalSpacing apart and positions each
         // line's group by horizontalAlignment, while verticalSpacing separates the lines.
         androidx.compose.foundation.layout.FlowRow(
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing, horizontalAlignment),
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
         ) {
            // content is called inside FlowRow's scope, so each top-level child becomes one flow
            // item.
            content()
         }
      }

      /**
       * [k] as g_2's macro legend calls it: the spacings as whole dp and no alignment (null) for the
       * default start alignment. Guess: the Ints are dp, as the legend's 14 and 6 read.
       */
      @Composable
      @JvmStatic
      fun k(horizontalSpacing: Int, verticalSpacing: Int, horizontalAlignment: Alignment.Horizontal?, content: @Composable () -> Unit) =
         k(horizontalSpacing.dp, verticalSpacing.dp, horizontalAlignment ?: Alignment.Start, content)
   }
}

/** The logger's Firebase Analytics instance ([S1_2.firebaseAnalytics]), as the profile and response events read it. */
private fun S1_2.E(): LoggerAnalytics = LoggerAnalytics(firebaseAnalytics)

/**
 * Firebase Analytics under the short call names the profile and response events use. They are members of this
 * wrapper, not extensions of FirebaseAnalytics, so that calls named b/c/d on the file's other receivers never resolve
 * to them.
 */
@JvmInline
private value class LoggerAnalytics(val analytics: FirebaseAnalytics) {
    /** Firebase Analytics' own setUserId. */
    fun c(userId: String?) = analytics.setUserId(userId)

    /** Firebase Analytics' own setUserProperty (the value as text). */
    fun d(name: String, value: Any?) = analytics.setUserProperty(name, value?.toString())

    /** Firebase Analytics' own logEvent, with the bundle first as the response events pass it. */
    fun b(params: Bundle, eventName: String) = analytics.logEvent(eventName, params)
}
