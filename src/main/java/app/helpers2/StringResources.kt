/*
 * Gathers unrelated helpers on one object: resource and density lookups that read LocalResources
 * or LocalDensity through the caller's Composer, composables written directly against the
 * Composer's restart-group and change-flag protocol, small model mappers, a stack-frame check, a
 * pair of resource-path encoders and Facebook SDK instrument helpers. Most composables that open a
 * restart group build per-parameter change states from changed and defaults, and skip when every
 * compared slot is unchanged. All of them register an updateScope lambda that calls them again
 * with the force bit set. The instrument helpers share one cache directory from
 * getInstrumentCacheDir. Composable helpers need a live Composer during composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.helpers2

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.ImageReader
import android.os.Build
import androidx.core.os.bundleOf
import com.dalrivo.technologies.Draleto.refactor.core.bases.buildTransformed
import com.dalrivo.technologies.Draleto.refactor.core.bases.applyFlagAndTransform
import com.dalrivo.technologies.Draleto.refactor.core.bases.applyAndSetInt
import com.dalrivo.technologies.Draleto.refactor.core.broadcastReceiver.StopServiceReceiver
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notes.NoteTagModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupMemberStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.PostStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SharedResourceStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.notes.FirebaseNoteTagSchema
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.view.StreakAlertLiveService
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.ArcDashboardWidgetAndroid
import exercise.ExerciseViewModel
import feed.FeedPost
import feed.FeedTab
import app.onboarding.weight.HeightDialogFragment
import mealdetail.MealDetailAction
import mealdetail.MealDetailHandler
import messages.MessageModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import participants.GroupParticipant
import scanner.ScannerMode
import group.model.Group2
import social.GroupFactory
import group.model.Post
import utils.toNumericString as numericString
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.Java16RecordComponentsLoader
import kotlin.text.Charsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.TextStyleCopies
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.material3.LocalTextStyle
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalResources
import com.facebook.FacebookSdk
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.runtime.mutableIntStateOf
import app.paywall4.UiHelpers

/**
 * Apart from recordComponentsCache, the object keeps no state of its own. Its methods act on their
 * arguments, the Composer passed in, the instrument cache directory, system services reached
 * through a Context, or objects reached by static calls. The suppression lets the public field
 * below carry a type from kotlin.reflect's internal packages.
 */
@Suppress("EXPOSED_PROPERTY_TYPE")
object StringResources {

    @JvmField
    var recordComponentsCache: Java16RecordComponentsLoader.Cache? = null

    /**
     * Scans the stack from the top and returns true at the first frame whose class lies under
     * com.facebook or com.meta. The exception is a frame in the appevents codeless or
     * suggestedevents packages whose method name starts with onClick, onItemClick or onTouch; such
     * listener frames are passed over. Frames outside those roots are ignored, so a stack of only
     * app code gives false. Example: [app.Main.run, com.facebook.appevents.codeless.X.onClick,
     * com.facebook.core.Y.send] returns true at the third frame.
     */
    fun hasNonSdkFrame(thread: Thread): Boolean {
        // A null stack trace is treated like one with no com.facebook or com.meta frame.
        val stackTrace = thread.stackTrace ?: return false
        for (element in stackTrace) {
            if (!isFacebookFrame(element)) {
                continue
            }
            // Only these two packages carry the listener-method exemption. A frame in any other
            // com.facebook or com.meta package counts at once, whatever its method name. The
            // checks are prefix tests, so a method named onTouchEvent is passed over too.
            if (element.className.startsWith("com.facebook.appevents.codeless") ||
                element.className.startsWith("com.facebook.appevents.suggestedevents")
            ) {
                if (element.methodName.startsWith("onClick")) {
                    continue
                }
                if (element.methodName.startsWith("onItemClick")) {
                    continue
                }
                if (element.methodName.startsWith("onTouch")) {
                    continue
                }
            }
            // Reached for any com.facebook or com.meta frame that was not an exempt listener
            // frame.
            return true
        }
        return false
    }

    /**
     * Returns false when d is null or d.c() returns null. Otherwise the value from d.c() goes
     * through P0.U_2.b, and the result of P0.U_2.a applied to l(showUnits) and that converted
     * value is returned unchanged.
     */
    fun P0.k0_2.matchesValue(showUnits: Boolean): Boolean {
        val unit = this.d ?: return false
        val base = unit.c() ?: return false
        val converted = P0.U_2.b(base)
        return P0.U_2.a(l(showUnits), converted)
    }

    /**
     * Checks only the class-name prefix, so a class at any depth under either root matches; the
     * method name is not consulted. hasNonSdkFrame uses it as its first filter.
     */
    fun isFacebookFrame(element: StackTraceElement): Boolean {
        return element.className.startsWith("com.facebook") || element.className.startsWith("com.meta")
    }

    /**
     * Substitutes each %s in the template, left to right, with the next argument's string form,
     * and never throws when the counts differ. Leftover arguments are appended in square brackets;
     * leftover placeholders stay as a literal %s. Examples: ("%s + %s", 1, 2, 3) gives "1 + 2
     * [3]", ("%s and %s", 1) gives "1 and %s", and a null template with no arguments gives "null".
     */
    fun lenientFormat(template: String?, vararg args: Any?): String {
        // A null template becomes the four letters null rather than failing.
        val template = template.toString()
        // Each slot of args is overwritten with its string form before substitution, so the loops
        // below append only strings.
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>

        var i = 0
        while (i < args.size) {
            val arg = args[i]
            args[i] = if (arg == null) {
                "null"
            } else {
                // An argument whose toString throws does not abort the call. It is logged at
                // WARNING under the com.google.common.base.Strings logger and replaced by a marker
                // such as <pkg.Foo@1a2b threw java.lang.IllegalStateException>.
                try {
                    arg.toString()
                } catch (e: Exception) {
                    // Class name and identityHashCode are used because neither calls the
                    // argument's own overridden methods, which are what just threw.
                    val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
            i++
        }
        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(template.length + 16 * args.size)
        // templateStart marks the first template character not yet copied. After each substitution
        // it moves past the two characters of the %s just used.
        var templateStart = 0
        i = 0
        while (i < args.size) {
            // The search runs over the template only, so a %s inside an argument's text is copied
            // as is and never substituted. Once no placeholder remains, the loop stops even if
            // arguments are left.
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i++])
            templateStart = placeholderStart + 2
        }
        // Copies the rest of the template after the last used placeholder, including any %s that
        // had no argument.
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
            // Reached only when arguments outnumber placeholders. The first extra follows " ["
            // with no comma, each further one is preceded by ", ", and a closing bracket ends the
            // text.
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }

        return builder.toString()
    }

    /**
     * Creates a HeightDialogFragment whose argument bundle carries the unit flag, a default height
     * read from heightStr, and the menu-origin flag. heightStr is passed through numericString and
     * parsed as an Int. Text that is empty, non-numeric or too large for an Int falls back to 165.
     * With measure true, the whole number is stored as the centimetre default; otherwise its
     * decimal digits are split into a feet default and an inches default.
     */
    fun newHeightPickerFragment(heightStr: String, measure: Boolean, isFromMenuActivity: Boolean): HeightDialogFragment {
        val fragment = HeightDialogFragment()
        // ARGS_MEASURE is always present. Of the height keys, the fragment receives either the
        // centimetre key or, when the check below passes, the feet and inches pair, never both.
        val bundle = bundleOf(
            "ARGS_MEASURE" to measure
        )
        if (measure) {
            // Example: a parse result of 172 stores 172 under ARGS_METRIC_CM_DEFAULT; a failed
            // parse stores 165.
            val number: Number = heightStr.numericString().toIntOrNull() ?: 165
            println("number cms $number")
            bundle.putInt("ARGS_METRIC_CM_DEFAULT", number.toInt())
        } else {
            val number: Number = heightStr.numericString().toIntOrNull() ?: 165

            println("numbers $number")
            // The feet and inches keys are written only when UnitConverter.isNumeric accepts the
            // number's text. Otherwise this branch leaves the bundle without any height default.
            if (app.util.UnitConverter.isNumeric(number.toString())) {
                // Digits are taken by position from the decimal text. 57 gives 5 feet and 7
                // inches; 511 gives 5 and 1, because digits after the second are ignored.
                val int1 = number.toString().get(0).toString().toInt()
                val int2 = number.toString().get(1).toString().toInt()

                bundle.putInt("ARGS_METRIC_FT_DEFAULT", int1)
                bundle.putInt("ARGS_METRIC_IN_DEFAULT", int2)
            }

        }

        bundle.putBoolean("ARGS_IS_FROM_MENU_ACTIVITY", isFromMenuActivity)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Each of these four extensions wraps its arguments in one MealDetailAction subtype and hands
     * it to emitAction. They keep no state, so delivery order and threading are those of
     * emitAction. This one emits OnMealItemActionSelected for an item within its meal.
     */
    fun MealDetailHandler.emitMealItemAction(item: MealItem, meal: Meal) {
        emitAction(MealDetailAction.OnMealItemActionSelected(item, meal))
    }

    /**
     * Same shape, but emits OnMealItemsSelectionRequested with the item and its meal.
     */
    fun MealDetailHandler.emitMealItemSelect(item: MealItem, meal: Meal) {
        emitAction(MealDetailAction.OnMealItemsSelectionRequested(item, meal))
    }

    /**
     * Argument order flips here: OnMealOptionAction takes the action string first and the meal
     * second.
     */
    fun MealDetailHandler.emitMealAction(meal: Meal, action: String) {
        emitAction(MealDetailAction.OnMealOptionAction(action, meal))
    }

    /**
     * Same shape as emitMealItemAction, but emits OnMealItemEditRequested.
     */
    fun MealDetailHandler.emitMealItemEdit(item: MealItem, meal: Meal) {
        emitAction(MealDetailAction.OnMealItemEditRequested(item, meal))
    }

    /**
     * Reads Resources from the LocalResources composition local through the given composer and
     * returns the plural form chosen for quantity, formatted with args. Reading the local during
     * composition ties the caller to it, so the caller recomposes when the local's value changes.
     * Example: a plural with one "%d item" and other "%d items", with quantity 3 and args [3],
     * gives "3 items". quantity only picks the form, so the number must also be passed in args to
     * appear in the text.
     */
    fun getPluralString(resId: Int, quantity: Int, args: Array<out Any?>, composer: Composer): String {
        val resources = (composer as Composer).consume(LocalResources) as Resources
        return resources.getQuantityString(resId, quantity, *args)
    }

    /**
     * Reads instrument/filename under the app cache directory as text and parses it as a
     * JSONObject. Any exception, whether a missing file, a read error or invalid JSON, deletes
     * that file through deleteInstrumentFile and returns null, so a broken entry is removed rather
     * than read again. When the cache directory cannot be obtained, it returns null without
     * touching anything.
     */
    fun readInstrumentJson(filename: String?): JSONObject? {
        val cacheDir = getInstrumentCacheDir()
        if (cacheDir != null) {
            val file = File(cacheDir, filename)
            return try {
                val content = com.facebook.internal.Utility.readStreamToString(FileInputStream(file))
                JSONObject(content)
            } catch (fnf: Exception) {
                deleteInstrumentFile(filename)
                null
            }
        }
        return null
    }

    /**
     * Posts a single JSON body to the path <application id>/instruments. The body maps the key
     * instrumentData to the whole array as one string. When com.facebook.internal.J_2.o() returns
     * an object, each of its keys is copied to the top level. The path, body and callback go to
     * kc.a_2.A, and d() is called on the result.
     */
    fun sendInstrumentData(instrumentData: String?, instrumentDataJson: JSONArray, callback: com.facebook.D_2?) {
        // An empty array sends nothing, and the callback is not given to any request.
        if (instrumentDataJson.length() == 0) {
            return
        }

        val object2 = JSONObject()
        try {
            // The array is stored as its serialized text, not as a nested JSON array. For example,
            // [1,2] under key k becomes the string value "[1,2]".
            object2.put(instrumentData, instrumentDataJson.toString())
            val deviceInfo = com.facebook.internal.J_2.o()
            deviceInfo?.let {
                val keys = it.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    object2.put(key, it.get(key))
                }
            }

        } catch (e: JSONException) {

            // A JSONException while building the body drops the whole send: no request is made and
            // the callback is never reached.
            return
        }

        // Example: an application id of 123 gives the path 123/instruments, built with
        // String.format.
        val postRequest = kc.a_2.A(
            null,
            String.format("%s/instruments", FacebookSdk.getApplicationId()),
            object2,
            callback
        )
        postRequest.d()
    }

    /**
     * Passes this receiver and a new app.plan2.Z_2, built from animate, onAnimationFinished and
     * the constant 1, to n1.a_2.a, and returns the Modifier it produces.
     */
    fun n1.r_2.withAnimationFinished(
        animate: Boolean,
        onAnimationFinished: Function0<*>
    ): Modifier = n1.a_2.a(this, app.plan2.Z_2(animate, onAnimationFinished, 1))

    /**
     * Undoes a streak alert in three independent steps: it cancels the alarm whose PendingIntent
     * targets StopServiceReceiver, cancels notification 51, and stops StreakAlertLiveService. The
     * same number 51 serves as the broadcast request code and the notification id, so both must
     * match what was used when the alert was set. Each step runs even if the previous one had
     * nothing to cancel.
     */
    fun cancelStreakAlert(context: Context) {
        val ctx = context.applicationContext

        // Cancelar la alarma (PendingIntent)
        val alarmManager = ctx.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // AlarmManager.cancel matches by PendingIntent equality, which depends on request code 51
        // and an Intent for the same receiver component. Changing either here would leave an
        // existing alarm in place. FLAG_UPDATE_CURRENT returns the matching PendingIntent when one
        // exists, and specifying mutability such as FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getBroadcast(
            ctx.applicationContext,
            51,
            Intent(ctx.applicationContext, StopServiceReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.cancel(pendingIntent)
        // getSystemService(Class) can return null, hence the ?. call.
        val notificationManager = ctx.getSystemService(NotificationManager::class.java)
        notificationManager?.cancel(51)

        // Detener el servicio
        ctx.stopService(Intent(ctx, StreakAlertLiveService::class.java))
    }

    /**
     * Same LocalResources lookup as getPluralString, but returns a string-array resource. The
     * composer comes first here and last in getPluralString and getStringFormatted, so check
     * argument order when calling these siblings.
     */
    fun getStringArray(composer: Composer, resId: Int): Array<String> {
        val resources = (composer as Composer).consume(LocalResources) as Resources
        return resources.getStringArray(resId)
    }

    /**
     * Formats the string resource with args. For example, a resource "%1$s kcal" with args ["250"]
     * yields "250 kcal".
     */
    fun getStringFormatted(resId: Int, args: Array<out Any?>, composer: Composer): String {
        val resources = (composer as Composer).consume(LocalResources) as Resources
        return resources.getString(resId, *args)
    }

    /**
     * Plain string lookup, used by CaloriesSummaryCard and ShoppingListBanner with their own
     * composer.
     */
    fun getString2(composer: Composer, resId: Int): String {
        val resources = (composer as Composer).consume(LocalResources) as Resources
        return resources.getString(resId)
    }

    /**
     * Treats value as pixels and returns the matching dp count for the current LocalDensity, which
     * is value divided by density. Example: 300f at density 2.0 gives 150f. The read sits in its
     * own replace group, so this call occupies one fixed group in the caller's slot table.
     */
    fun floatToDp(value: Float, composer: Composer): Float {
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(1685352585)
        val result = with(composerImpl.consume(LocalDensity) as Density) { value.toDp().value }
        composerImpl.endReplaceGroup()
        return result
    }

    /**
     * Converts an Int pixel count to a dp count the same way as floatToDp, value divided by
     * density. ShoppingListBanner feeds it the measured column height; for example, 240 px at
     * density 3.0 gives 80.
     */
    fun floatToSp(composer: Composer, value: Int): Float {
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(1747001372)
        val result = with(composerImpl.consume(LocalDensity) as Density) { value.toDp().value }
        composerImpl.endReplaceGroup()
        return result
    }

    /**
     * Builds a MessageModel from this post's fields. The embedded group comes from
     * GroupFactory.create with f, h and g, plus the fixed values shown. With a participant, its a
     * and b replace the post's k and l, and its a() and b() supply ratio and orientation. Without
     * one, k and l are used, and ratio and orientation stay null. createdAt is taken from s.time.
     */
    fun Post.buildMessageModel(participant: GroupParticipant?): MessageModel {
        val group = GroupFactory.create(Group2.Companion, f, null, h, g, null, false, false, null, 0, null, null, 0, 8178)
        val currentUserReaction = if (participant != null) Integer.valueOf(participant.a) else k
        val currentUserReactionType = if (participant != null) Integer.valueOf(participant.b) else l
        val ratio = if (participant != null) java.lang.Float.valueOf(participant.a()) else null
        val orientation = participant?.b()
        val createdAt = s.time
        return MessageModel(
            a, b, c, e, group, i, j, currentUserReaction, currentUserReactionType, ratio, orientation, createdAt,
            m, n, o, p, q, false, w, x, 655360
        )
    }

    /**
     * Field-by-field copy into FirebaseNoteTagSchema. createdAt passes through unchanged, unlike
     * in toNoteTagModel below.
     */
    fun NoteTag.toFirebaseNoteTag() = FirebaseNoteTagSchema(
        id = id,
        category = category,
        emoji = emoji,
        title = title,
        createdAt = createdAt
    )

    /**
     * createdAt is converted through its time property. For a java.util.Date that is milliseconds
     * since the epoch, so one second after the epoch becomes 1000. A null createdAt stays null
     * because of the ?. call.
     */
    fun NoteTag.toNoteTagModel() = NoteTagModel(
        id = id,
        category = category,
        emoji = emoji,
        title = title,
        createdAt = createdAt?.time
    )

    /**
     * Opposite direction to floatToDp: value is in dp and the result is pixels, value times
     * density. Example: 12f at density 2.5 gives 30f.
     */
    fun floatToDensityValue(value: Float, composer: Composer): Float {
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(1494838265)
        val result = with(composerImpl.consume(LocalDensity) as Density) { value.dp.toPx() }
        composerImpl.endReplaceGroup()
        return result
    }

    /**
     * Always opens in ScannerMode.SCANNER and passes false as the third argument, whatever the
     * meal holds.
     */
    fun openMealScanner(viewModel: MealDetailHandler, meal: Meal) {
        viewModel.openScanner(meal, ScannerMode.SCANNER, false)
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to ArcDashboardWidgetAndroid carrying
     * the ids of all its placed instances, so each one refreshes. The ids come from
     * AppWidgetManager for that provider component.
     */
    fun updateArcWidgets(context: Context) {
        val intent = Intent(context, ArcDashboardWidgetAndroid::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(
            ComponentName(context, ArcDashboardWidgetAndroid::class.java)
        )
        // With no placed widget, nothing is sent and the intent built above is discarded.
        if (ids.isEmpty()) return
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)
    }

    /**
     * Writes contents as UTF-8 to instrument/filename under the app cache, replacing any earlier
     * file because FileOutputStream truncates. Does nothing when the name or contents is null or
     * the directory is unavailable. IO failures are swallowed, so callers cannot learn whether the
     * write happened. readInstrumentJson later returns the same file parsed, or deletes it when it
     * is not valid JSON.
     */
    fun writeInstrumentFile(filename: String?, contents: String?) {
        val cacheDir = getInstrumentCacheDir()
        if (cacheDir != null && filename != null && contents != null) {
            val file = File(cacheDir, filename)
            try {
                val outputStream = FileOutputStream(file)
                outputStream.write(contents.toByteArray(Charsets.UTF_8))
                outputStream.close()
            } catch (e: Exception) {
                // no-op
            }
        }
    }

    /**
     * Indices 0 to 14 and 16 map to the next integer: 3 gives 4 and 16 gives 17. Every other
     * value, including negatives and values above 16, maps to 0.
     */
    fun mapToSequence(dayIndex: Int): Int {
        return when (dayIndex) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 7
            7 -> 8
            8 -> 9
            9 -> 10
            10 -> 11
            11 -> 12
            12 -> 13
            13 -> 14
            14 -> 15
            16 -> 17
            else -> 0
        }
    }

    /**
     * Draws a text label through layout.TextComposables.text with a font size held in remembered
     * state, seeded from style.max.value in sp. It follows the restart-group protocol:
     * per-parameter change states are built from changed, changed1 and defaults. The body is
     * skipped when every compared slot reads same; otherwise defaults are resolved and the text is
     * emitted. A remembered draw callback and a remembered layout callback both receive the shared
     * isOverflowed state. The layout callback also gets autoResize, style and fontSizeState.
     */
    fun AppTextLabel(
        text: String,
        style: pd.o,
        modifier: Modifier?,
        color: Long,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        textStyle: TextStyle?,
        autoResize: Boolean,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(1659879065)
        // changed packs a force bit at bit 0 and then three bits per parameter. In a slot, 2 means
        // same, 4 means different and 6 means static. A zero slot means the caller could not tell,
        // so composer.changed compares with the stored value and writes 4 or 2. Here text owns
        // mask 0xe, style 0x70, modifier 0x380 and color 0x1c00.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composerImpl.changed(text)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composerImpl.changed(style)) 32 else 16
        }
        // A set defaults bit marks a parameter as omitted. Its slot is then fixed at static (0x180
        // for modifier), so it never counts as changed, and its value is filled in below.
        val modifierDefault = defaults and 4
        var currentModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or if (composerImpl.changed(modifier)) 256 else 128
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (composerImpl.changed(color)) 2048 else 1024
        }
        // Some slots are forced to fixed values here and in the lines below (0x36000, 0x36c00000,
        // the 6 OR-ed into changed1, 0x180 and 0x2000) instead of being compared. The parameters
        // in those slots therefore never affect skipping.
        var dirtyWithDefaults = 0x36000 or dirty
        val fontFamilyDefault = defaults and 0x40
        var currentFontFamily = fontFamily
        if (fontFamilyDefault != 0) {
            dirtyWithDefaults = 0x1b6000 or dirty
        } else if ((changed and 0x380000) == 0) {
            dirtyWithDefaults = dirtyWithDefaults or if (composerImpl.changed(fontFamily)) 1048576 else 524288
        }
        val dirtyFlags = dirtyWithDefaults or 0x36c00000
        var dirty1 = changed1 or 6
        val overflowDefault = defaults and 0x800
        if (overflowDefault != 0) {
            dirty1 = changed1 or 0x36
        } else if ((changed1 and 0x70) == 0) {
            dirty1 = dirty1 or if (composerImpl.changed(overflow)) 32 else 16
        }
        var dirty2 = dirty1 or 0x180
        val maxLinesDefault = defaults and 0x2000
        if (maxLinesDefault != 0) {
            dirty2 = dirty1 or 0xd80
        } else if ((changed1 and 0x1c00) == 0) {
            dirty2 = dirty2 or if (composerImpl.changed(maxLines)) 2048 else 1024
        }
        val autoResizeDefault = defaults and 0x8000
        var dirty3 = dirty2 or 0x2000
        if (autoResizeDefault != 0) {
            dirty3 = dirty2 or 0x32000
        } else if ((changed1 and 0x70000) == 0) {
            dirty3 = dirty3 or if (composerImpl.changed(autoResize)) 131072 else 65536
        }
        var currentLetterSpacing = letterSpacing
        var currentLineHeight = lineHeight
        var currentOverflow = overflow
        var currentSoftWrap = softWrap
        var currentMaxLines = maxLines
        var currentAutoResize = autoResize
        var currentTextStyle = textStyle
        // Skips only when the composer allows it, the force bit is clear, and every checked slot
        // in both masks reads same. The two constants are the masked values with each checked slot
        // at 2. Skipped calls keep their earlier output and still register the restart lambda
        // below.
        if ((dirtyFlags and 0x5b6db6db) == 306783378 && (dirty3 and 0x5b6db) == 74898 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            val resolvedDirty: Int
            // The force bit is set by the restart lambda at the end, which passes the values
            // already resolved. When defaults are still valid, those values are kept and the
            // default-computation group is skipped.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                resolvedDirty = dirty3 and 0xe000.inv()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier
                }
                if (fontFamilyDefault != 0) {
                    currentFontFamily = null
                }
                // In this branch, letterSpacing and lineHeight are both set to l2.o.c, softWrap to
                // true, and textStyle to LocalTextStyle, whatever the caller passed. So those four
                // arguments take effect only on restarts that keep earlier values through the
                // branch above. Other omitted parameters become Modifier, a null font family,
                // overflow 1 and unbounded maxLines.
                currentLetterSpacing = l2.o.c
                if (overflowDefault != 0) {
                    currentOverflow = 1
                }
                if (maxLinesDefault != 0) {
                    currentMaxLines = Int.MAX_VALUE
                }
                currentTextStyle = composerImpl.consume(LocalTextStyle) as TextStyle
                resolvedDirty = dirty3 and 0xe000.inv()
                currentSoftWrap = true
                currentLineHeight = currentLetterSpacing
                if (autoResizeDefault != 0) {
                    currentAutoResize = false
                }
            }
            // The font size is remembered once per call site and seeded from style.max.value; a
            // later style does not reseed it. Example: a style.max of 20 sp starts the state at
            // 20f, and the text uses 20.sp until something writes the state.
            val rememberedFontSize = composerImpl.run { startReplaceGroup(501113437); rememberedValue() }
            val empty = Composer.Empty
            val fontSizeState = (if (rememberedFontSize === empty) {
                mutableFloatStateOf(style.max.value).also { composerImpl.updateRememberedValue(it) }
            } else {
                rememberedFontSize
            }) as MutableFloatState
            // Remembered values are matched by position inside their replace groups. Adding,
            // removing or reordering a remember here shifts which stored value each read gets.
            // isOverflowed starts false.
            var rememberedOverflowed = composerImpl.run { endReplaceGroup(); startReplaceGroup(501116006); rememberedValue() }
            if (rememberedOverflowed === empty) {
                rememberedOverflowed = mutableStateOf(false)
                composerImpl.updateRememberedValue(rememberedOverflowed)
            }
            val isOverflowed = rememberedOverflowed as MutableState<Any?>
            composerImpl.endReplaceGroup()
            val fontSize = fontSizeState.floatValue.sp
            composerImpl.startReplaceGroup(501161446)
            var rememberedDraw = composerImpl.rememberedValue()
            if (rememberedDraw === empty) {
                // The draw callback is built once from isOverflowed. That state object never
                // changes identity, so no key is needed. The callback becomes the drawWithContent
                // block below.
                rememberedDraw = ng.t_2(isOverflowed, 9)
                composerImpl.updateRememberedValue(rememberedDraw)
            }
            val onDraw = rememberedDraw as Function1<Any?, Any?>
            composerImpl.endReplaceGroup()
            // Precondition: modifier must be non-null unless its defaults bit is set, because of
            // the !! here. Restarts pass the resolved modifier, which is non-null.
            val drawModifier = currentModifier!!.drawWithContent(onDraw as ContentDrawScope.() -> Unit)
            composerImpl.startReplaceGroup(501132877)
            // The layout callback is rebuilt when the autoResize slot (0x70000 of resolvedDirty)
            // reads different (131072), or the style slot (0x70 of dirtyFlags) reads different
            // (32). Otherwise the remembered one is reused. fontSizeState and isOverflowed never
            // force a rebuild, because they are the same state objects each time.
            val invalid = (if ((resolvedDirty and 0x70000) == 131072) 1 else 0) or (if ((dirtyFlags and 0x70) != 32) 0 else 1)
            var rememberedLayout = composerImpl.rememberedValue()
            if (invalid != 0 || rememberedLayout === empty) {
                rememberedLayout = Ci.a1_2(currentAutoResize, style, isOverflowed, fontSizeState, 11)
                composerImpl.updateRememberedValue(rememberedLayout)
            }
            val onTextLayout = rememberedLayout as Function1<Any?, Any?>
            composerImpl.endReplaceGroup()
            // The two packed ints passed below move each of this function's slot states to the
            // position the callee expects for the matching argument, so the callee can reuse
            // comparisons made here. Changing which arguments are passed, or their order, means
            // changing these masks too.
            val shiftedFlags = dirtyFlags shl 3
            val shiftedFlags1 = resolvedDirty shl 3
            // Compiled-form material3 Text with packed colour and units; 32776 leaves autoSize and minLines at
            // their defaults.
            layout.TextComposables.text(
                text, drawModifier, color, null, fontSize.packedValue, null, currentFontFamily, currentLetterSpacing, null, null,
                currentLineHeight, currentOverflow, currentSoftWrap, currentMaxLines, 0, onTextLayout as (androidx.compose.ui.text.TextLayoutResult) -> Unit,
                currentTextStyle, composerImpl,
                (dirtyFlags and 0xe) or ((dirtyFlags shr 3) and 0x380) or (shiftedFlags and 0x70000) or
                    (shiftedFlags and 0x380000) or (0x1c00000 and shiftedFlags) or (0xe000000 and shiftedFlags) or
                    (shiftedFlags and 0x70000000),
                ((dirtyFlags shr 27) and 0xe) or 0x30 or (shiftedFlags1 and 0x380) or 0xc00 or (shiftedFlags1 and 0xe000),
                32776
            )
        }
        // endRestartGroup returns null when the body read no state. Otherwise the lambda calls
        // this function again with the resolved current values and the force bit (changed or 1),
        // so only this scope recomposes.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> AppTextLabel(
                text, style, currentModifier, color, currentFontFamily, currentLetterSpacing, currentLineHeight,
                currentOverflow, currentSoftWrap, currentMaxLines, currentTextStyle, currentAutoResize, c, updateChangedFlags(changed or 1),
                updateChangedFlags(changed1), defaults
            ) }
        }
    }

    /**
     * Passes hint to W7.a_2.b0 and wraps the result in o1.d_2. toAutofillTypes reads field b of
     * such an o1.d_2 back as a string array.
     */
    fun createAutofillType(hint: String): o1.d_2 = o1.d_2(W7.a_2.b0(hint))

    /**
     * Composes content for a list of states taken from transition, each in a movable group keyed
     * by a remembered selector, all stacked in one TopStart box. states starts with
     * transition.a.t(). When contents.a(target) is false for the target transition.d.value, the
     * target replaces the state with the same key or is appended, and a content lambda is rebuilt
     * for every state. When current and target agree and the list is not just the target, states
     * goes to Yk.d_2.G0 and contents.g() is called.
     */
    fun SelectableChipRow(
        transition: app.support.D0_2<*>,
        modifier: Modifier?,
        animationSpec: app.support.J0_2?,
        contentKey: Function1<Any?, Any?>?,
        content: ComposableLambda?,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-1877370462)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(transition)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.changed(modifier)) 32 else 16
        }
        var dirty1 = (if ((changed and 0x180) == 0) {
            dirty or (if (composerImpl.changedInstance(animationSpec)) 256 else 128)
        } else {
            dirty
        }) or 0xc00
        if ((changed and 0x6000) == 0) {
            dirty1 = dirty1 or if (composerImpl.changedInstance(content)) 16384 else 8192
        }
        // keySelector only feeds the restart lambda: it is the remembered selector when the body
        // runs and the caller's contentKey when the body is skipped. The body is skipped only if
        // the composer allows it and every compared slot reads same. The contentKey slot is fixed
        // as static (0xc00) and never compared.
        val keySelector: Function1<Any?, Any?>?
        if (composerImpl.shouldExecute((dirty1 and 0x2493) != 9362, dirty1 and 1)) {
            val empty = Composer.Empty
            var rememberedKey = composerImpl.rememberedValue()
            if (rememberedKey === empty) {
                // h0.e_2.x is remembered with no key, so the selector is fixed for the life of
                // this call site.
                rememberedKey = h0.e_2.x
                composerImpl.updateRememberedValue(rememberedKey)
            }
            val selector = rememberedKey as Function1<Any?, Any?>
            keySelector = selector
            var rememberedStates = composerImpl.rememberedValue()
            val currentState = transition.a
            if (rememberedStates === empty) {
                val list = SnapshotStateList<Any?>()
                rememberedStates = list
                list.add(currentState.t())
                composerImpl.updateRememberedValue(rememberedStates)
            }
            val states = rememberedStates as SnapshotStateList<Any?>
            var rememberedContents = composerImpl.rememberedValue()
            if (rememberedContents === empty) {
                rememberedContents = f0.Q_2<Any?, Any?>()
                composerImpl.updateRememberedValue(rememberedContents)
            }
            val contents = rememberedContents as f0.Q_2<Any?, Any?>
            val currentValue = currentState.t()
            val targetState = transition.d
            // Settled case: transition.a.t() equals the target value. If the list holds more than
            // that one target, states goes to Yk.d_2.G0 with the remembered h0.g_2 function, and
            // contents.g() is called. Empty replace groups with key 316295552 stand in for
            // branches that do nothing, which keeps the group structure the same across runs.
            if (currentValue == targetState.value) {
                composerImpl.startReplaceGroup(321145192)
                if (states.size == 1 && states[0] == targetState.value) {
                    composerImpl.startReplaceGroup(316295552)
                } else {
                    composerImpl.startReplaceGroup(321279546)
                    // Rebuilt when the transition slot reads different (4), so the function always
                    // holds the current transition object.
                    val invalid = (dirty1 and 0xe) == 4
                    var rememberedFilter = composerImpl.rememberedValue()
                    if (invalid || rememberedFilter === empty) {
                        rememberedFilter = h0.g_2(transition, 4)
                        composerImpl.updateRememberedValue(rememberedFilter)
                    }
                    Yk.d_2.G0(states, rememberedFilter as Function1<Any?, Any?>)
                    contents.g()
                }
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(316295552)
            }
            composerImpl.endReplaceGroup()
            // The target is not yet known to contents, so the loop looks for the first state whose
            // selector key equals the target's key. A match is overwritten in place, so its
            // movable group, keyed by that same key, keeps its slots. With no match, index becomes
            // -1 and the target is appended.
            if (!contents.a(targetState.value)) {
                composerImpl.startReplaceGroup(321536443)
                val iterator = states.listIterator()
                var index = 0
                while (true) {
                    val listIterator = iterator as Zk.a_2
                    if (!listIterator.hasNext()) {
                        index = -1
                        break
                    }
                    if (selector.invoke(listIterator.next()) == selector.invoke(targetState.value)) {
                        break
                    }
                    index++
                }
                if (index == -1) {
                    states.add(targetState.value)
                } else {
                    states[index] = targetState.value
                }
                contents.g()
                val count = states.size
                // Content lambdas are made for every state, not only the new one. Each comes from
                // ee.i0_2 over transition, animationSpec, that state and content, under group key
                // -934471669.
                for (i in 0 until count) {
                    val state = states[i]
                    contents.m(state, composableLambda(composerImpl, -934471669, true, ee.i0_2(transition, animationSpec, state, content, 1)))
                }
            } else {
                composerImpl.startReplaceGroup(316295552)
            }
            composerImpl.endReplaceGroup()
            // Emits one layout node with TopStart box measuring. A new node is created on first
            // insertion and the existing one is reused otherwise. Then the measure policy,
            // composition locals, key hash, deactivation check and modifier are set, in that
            // order.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composerImpl.materialize(modifier ?: Modifier)
            val constructor = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composerImpl).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
            composerImpl.startReplaceGroup(-1312707512)
            val size = states.size
            for (i in 0 until size) {
                val state = states[i]
                // A movable group keyed by selector(state) lets a state's content keep its slots
                // when its position in the list changes. States with no lambda get an empty
                // replace group, so the structure matches either way.
                composerImpl.startMovableGroup(1171574969, selector.invoke(state))
                val stateContent = contents.d(state) as Function2<Any?, Any?, Any?>?
                if (stateContent == null) {
                    composerImpl.startReplaceGroup(1959122128)
                } else {
                    composerImpl.startReplaceGroup(1171576145)
                    stateContent.invoke(composerImpl, 0)
                }
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            }
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
        } else {
            composerImpl.skipToGroupEnd()
            keySelector = contentKey
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> SelectableChipRow(transition, modifier, animationSpec, keySelector, content, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * The value app.support.I0_2.f returns for checked and label becomes SelectableChipRow's
     * transition, with onCheckedChange as the content, so what is drawn for each checked value is
     * up to that lambda. modifier falls back to Modifier when bit 2 of defaults is set. The
     * forwarded flags keep the modifier, animationSpec and content slots (mask 0xe3f0), and null
     * is passed as contentKey.
     */
    fun LabeledToggle(
        checked: Boolean?,
        modifier: Modifier?,
        animationSpec: app.support.J0_2?,
        label: String?,
        onCheckedChange: ComposableLambda?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-513216493)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.changed(checked) else composerImpl.changedInstance(checked)) 4 else 2) or changed
        } else {
            changed
        }
        val modifierDefault = defaults and 2
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.changed(modifier)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(animationSpec)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.changed(label)) 2048 else 1024
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onCheckedChange)) 16384 else 8192
        }
        val currentModifier: Modifier?
        if (composerImpl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
            currentModifier = if (modifierDefault != 0) Modifier else modifier
            // (dirty & 0xe) keeps checked's slot, and (dirty shr 6) & 0x70 moves label's slot
            // (0x1c00) into the second slot for I0_2.f.
            SelectableChipRow(
                app.support.I0_2.f(checked, label, composerImpl, (dirty and 0xe) or ((dirty shr 6) and 0x70), 0),
                currentModifier, animationSpec, null, onCheckedChange, composerImpl, dirty and 0xe3f0
            )
        } else {
            composerImpl.skipToGroupEnd()
            currentModifier = modifier
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> LabeledToggle(checked, currentModifier, animationSpec, label, onCheckedChange, c, updateChangedFlags(changed or 1), defaults) }
        }
    }

    /**
     * Same pattern as LabeledToggle, but for a single value: I0_2.f(text, null, ..., 2) supplies
     * the transition and onClick becomes the content. When the body runs, the animation spec
     * passed on is a new default tween(). style is only carried in the restart lambda when the
     * body is skipped.
     */
    fun SingleChip(
        text: String,
        modifier: Modifier?,
        style: app.support.J0_2?,
        onClick: ComposableLambda?,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-160948176)
        val dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composerImpl.changed(text) else composerImpl.changedInstance(text)) 4 else 2) or changed
        } else {
            changed
        }
        // style's slot is fixed as static (0x180) and never compared.
        var dirty1 = (if ((changed and 0x30) == 0) dirty or (if (composerImpl.changed(modifier)) 32 else 16) else dirty) or 0x180
        if ((changed and 0xc00) == 0) {
            dirty1 = dirty1 or if (composerImpl.changedInstance(onClick)) 2048 else 1024
        }
        val currentStyle: app.support.J0_2?
        if (composerImpl.shouldExecute((dirty1 and 0x493) != 1170, dirty1 and 1)) {
            currentStyle = tween()
            // onClick's slot (0x1c00) is shifted up by 3 into SelectableChipRow's content slot
            // (0xe000); modifier and style keep their slots.
            SelectableChipRow(
                app.support.I0_2.f(text, null, composerImpl, dirty1 and 0xe, 2), modifier, currentStyle, null, onClick,
                composerImpl, (dirty1 and 0x3f0) or ((dirty1 shl 3) and 0xe000)
            )
        } else {
            composerImpl.skipToGroupEnd()
            currentStyle = style
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> SingleChip(text, modifier, currentStyle, onClick, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Constructs l2.d_2 from minimumValue and the fixed second argument 1F.
     */
    fun createDpRange(minimumValue: Float): l2.d_2 = l2.d_2(minimumValue, 1F)

    /**
     * Shows a modal bottom sheet whose content comes from Qj.l_2 over the user, view model, flows,
     * scope, sheet state, onDismiss and showInfo. While showInfo is true, it also composes
     * D7.j_2.j on top. It never skips, because changed only feeds the restart lambda. The sheet
     * skips its partially expanded state, and a LaunchedEffect keyed on Unit runs the remembered
     * app.calories.ui.W_2 effect once per entry into composition.
     */
    fun ExerciseDialog(
        user: User?,
        exerciseViewModel: ExerciseViewModel,
        setExerciseFlow: app.sync3.S1_2?,
        updateExerciseFlow: Function0<*>?,
        onDismiss: Function0<*>,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-1673530469)
        // The scope is created once and remembered. Coroutines started in it live as long as this
        // call site stays in composition and are cancelled when it leaves.
        var rememberedScope = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (rememberedScope === empty) {
            rememberedScope = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
            composerImpl.updateRememberedValue(rememberedScope)
        }
        val coroutineScope = rememberedScope as kotlinx.coroutines.CoroutineScope
        val sheetState = (@Composable { rememberModalBottomSheetState(skipPartiallyExpanded = true) } as (Composer, Int) -> SheetState)(composerImpl, 0)
        composerImpl.startReplaceGroup(692732423)
        var rememberedInfo = composerImpl.rememberedValue()
        if (rememberedInfo === empty) {
            rememberedInfo = mutableStateOf(false)
            composerImpl.updateRememberedValue(rememberedInfo)
        }
        val showInfo = rememberedInfo as MutableState<Any?>
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(692734364)
        // The effect is rebuilt when sheetState changes identity. But LaunchedEffect is keyed on
        // Unit, so a rebuilt block does not restart it, and the first launched block keeps
        // running.
        val sheetChanged = composerImpl.changed(sheetState)
        var rememberedEffect = composerImpl.rememberedValue()
        if (sheetChanged || rememberedEffect === empty) {
            rememberedEffect = app.calories.ui.W_2(sheetState, null)
            composerImpl.updateRememberedValue(rememberedEffect)
        }
        val effect = rememberedEffect as Function2<Any?, Any?, Any?>
        composerImpl.endReplaceGroup()
        (@Composable { LaunchedEffect(Unit, effect as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // The sheet colour is resolved through the current Context on each run, so it follows that
        // context's configuration, such as night mode.
        val containerColor = Color(composerImpl.consume(LocalContext).getColor(2131099744))
        // Light bar appearance is requested only outside dark theme; isSystemInDarkTheme is read
        // once for each bar.
        val properties = ModalBottomSheetProperties(isAppearanceLightStatusBars = !(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0), isAppearanceLightNavigationBars = !(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0))
        composerImpl.startReplaceGroup(692737664)
        var rememberedDismiss = composerImpl.rememberedValue()
        if (rememberedDismiss === empty) {
            // Remembered with no key, so it is built once from the onDismiss and showInfo of the
            // first composition.
            rememberedDismiss = Ni.t_2(onDismiss, showInfo, 10)
            composerImpl.updateRememberedValue(rememberedDismiss)
        }
        val dismiss = rememberedDismiss as Function0<Any?>
        composerImpl.endReplaceGroup()
        val sheetContent = composableLambda(composerImpl, -1578434051, true, Qj.l_2(user, exerciseViewModel, setExerciseFlow, updateExerciseFlow, coroutineScope, sheetState, onDismiss, showInfo, 5))
        app.ui.modalBottomSheet(
            dismiss, null, sheetState, 0.0F, false, null, containerColor, 0L, 0.0F, 0L, null, app.calories.ui.E.c, properties,
            sheetContent, composerImpl, 0, 3078, 954
        )
        // showInfo is read during composition. Writes to it from the sheet content or the dismiss
        // wrapper, which both receive it, recompose this function.
        if (showInfo.value as Boolean) {
            D7.j_2.j(null, sf.o(17), composerImpl, 3072, 7)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> ExerciseDialog(user, exerciseViewModel, setExerciseFlow, updateExerciseFlow, onDismiss, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Builds a column card in three parts: a header row with an animation and a title, a bordered
     * box with a step caption and a progress bar, and a clickable reminder row shown while
     * notifications are not enabled. Two LaunchedEffects keyed on summary?.e and summary?.b()
     * drive the shared animatable and stepState. The first effect also gets summary, goal and the
     * click handler. The enabled flag is seeded once from G.c_2.R(context) and G.c_2.P(context).
     */
    fun CaloriesSummaryCard(
        summary: Ae.q_2?,
        onClick: Function0<*>?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(1877471889)
        // summary is compared on every call, whatever its slot in changed says, because the result
        // is OR-ed straight in.
        val dirty = changed or (if (composerImpl.changed(summary)) 4 else 2)
        val onClickDefault = defaults and 2
        val dirty1: Int
        var currentOnClick = onClick
        if (onClickDefault != 0) {
            dirty1 = dirty or 0x30
        } else {
            dirty1 = dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16)
        }
        // 18 under mask 0x5b means both slots read same and the force bit is clear; the card then
        // keeps its last output.
        if ((dirty1 and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            if (onClickDefault != 0) {
                // An omitted onClick becomes ye.f_2(5), created anew on each run that resolves
                // defaults.
                currentOnClick = ye.f_2(5)
            }
            val activity = composerImpl.consume(androidx.activity.compose.LocalActivity) as Activity?
            val activityHost = if (activity != null) app.paywall4.T_2.i(activity) else null
            val context = composerImpl.consume(LocalContext) as Context
            // goal falls back to 60 when summary or its c is null.
            val goal: Int = summary?.c ?: 60
            // The animation resource depends on dark theme. It is loaded through V9.b.N, and
            // L7.f_2.D turns the loaded composition into the progress value used further down.
            val animationRes = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) 2132017167 else 2132017166
            val composition = V9.b.N(M6.r_2(animationRes), composerImpl)
            val progress = L7.f_2.D(composition.value as I6.j_2?, true, false, 0.0F, Int.MAX_VALUE, composerImpl, 952)
            composerImpl.startReplaceGroup(536065892)
            var rememberedAnimatable = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (rememberedAnimatable === empty) {
                // One Animatable per call site, starting at 0. Both effects and the progress bar's
                // Zf.t_2 lambda get this same instance.
                rememberedAnimatable = Animatable(0.0F)
                composerImpl.updateRememberedValue(rememberedAnimatable)
            }
            val animatable = rememberedAnimatable as Animatable<*, *>
            val rememberedStep = composerImpl.run { endReplaceGroup(); startReplaceGroup(536068058); rememberedValue() }
            // stepState starts at 0 and selects the step caption further down.
            val stepState = (if (rememberedStep === empty) mutableIntStateOf(0).also { composerImpl.updateRememberedValue(it) } else rememberedStep) as MutableIntState
            var rememberedRequest = composerImpl.run { endReplaceGroup(); startReplaceGroup(536071580); rememberedValue() }
            if (rememberedRequest === empty) {
                // requestState starts null. The permission-result wrapper and the reminder click
                // both receive it, and it is overwritten on each run that has an activity host.
                rememberedRequest = mutableStateOf(null)
                composerImpl.updateRememberedValue(rememberedRequest)
            }
            val requestState = rememberedRequest as MutableState<Any?>
            composerImpl.endReplaceGroup()
            // A new RequestPermission contract is made on each run. The launcher from
            // rememberLauncherForActivityResult forwards the granted flag to the remembered
            // app.coach.chat.I_2 wrapper.
            val contract = ActivityResultContracts.RequestPermission()
            composerImpl.startReplaceGroup(536077500)
            var rememberedResult = composerImpl.rememberedValue()
            if (rememberedResult === empty) {
                rememberedResult = app.coach.chat.I_2(requestState, 4)
                composerImpl.updateRememberedValue(rememberedResult)
            }
            val onResult = rememberedResult as Function1<Any?, Any?>
            composerImpl.endReplaceGroup()
            val launcher = (@Composable { androidx.activity.compose.rememberLauncherForActivityResult(contract) { granted -> onResult(granted) } } as (Composer, Int) -> androidx.activity.compose.ManagedActivityResultLauncher<String, Boolean>)(composerImpl, 0)
            composerImpl.startReplaceGroup(536081903)
            val rememberedEnabled = composerImpl.rememberedValue()
            val notificationsEnabled = (if (rememberedEnabled === empty) {
                // Seeded only when first remembered, so later changes outside the app are not read
                // again here. Only writes to this state update it; Gh.o0_2 and the reminder click
                // both receive it.
                mutableStateOf(G.c_2.R(context) && G.c_2.P(context)).also { composerImpl.updateRememberedValue(it) }
            } else {
                rememberedEnabled
            }) as MutableState<Any?>
            composerImpl.endReplaceGroup()
            // When activityHost is null, requestState is not written on this run.
            if (activityHost != null) {
                requestState.value = Yc.K_2(activityHost, launcher, Gh.o0_2(context, notificationsEnabled, 5))
            }
            (@Composable { LaunchedEffect(summary?.e, summary?.b(), ze.s_2(summary, goal, animatable, currentOnClick, stepState, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
            (@Composable { LaunchedEffect(summary?.e, summary?.b(), ze.t_2(animatable, stepState, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // The two effects just above restart whenever summary?.e or summary?.b() changes. With
            // a null summary, both are keyed on two nulls and run once.
            val modifierCompanion = Modifier
            val fillWidth = modifierCompanion.fillMaxWidth(1.0F)
            // horizontalPadding also sets the 20 dp animation size below, so changing it resizes
            // the animation as well as the side padding.
            val horizontalPadding = 20f
            val padded = fillWidth.padding(start = horizontalPadding.dp, top = 15f.dp, end = horizontalPadding.dp)
            val verticalArrangement = Arrangement.Top
            val startAlignment = Alignment.Start
            val columnPolicy = ColumnMeasurePolicy(verticalArrangement, startAlignment)
            val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnModifier = composerImpl.materialize(padded)
            val constructor = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composerImpl).set(columnKeyHash, setKeyHash)
            val applyInit = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composerImpl).init(applyInit)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(columnModifier, setModifier)
            val rowModifier = modifierCompanion.fillMaxWidth(1.0F)
            val horizontalArrangement = Arrangement.Start
            val rowPolicy = RowMeasurePolicy(horizontalArrangement, Alignment.Top)
            val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowMaterialized = composerImpl.materialize(rowModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
            Updater<ComposeUiNode>(composerImpl).set(rowKeyHash, setKeyHash); Updater<ComposeUiNode>(composerImpl).init(applyInit)
            Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)
            // Animation box: 5 dp from the top, with unbounded wrapContentSize so its content may
            // exceed the row's bounds, and a 20 dp square.
            val animationModifier = modifierCompanion.padding(top = 5f.dp).wrapContentSize(unbounded = true).size(horizontalPadding.dp)
            val loadedComposition = composition.value as I6.j_2?
            composerImpl.startReplaceGroup(635692334)
            val progressChanged = composerImpl.changed(progress)
            var rememberedProgress = composerImpl.rememberedValue()
            // Rebuilt when progress differs from the remembered one, so V.e_2.p gets a provider
            // built over the current value.
            if (progressChanged || rememberedProgress === empty) {
                rememberedProgress = Gg.d0_2(progress, 16)
                composerImpl.updateRememberedValue(rememberedProgress)
            }
            val progressProvider = rememberedProgress as Function0<Any?>
            composerImpl.endReplaceGroup()
            V.e_2.p(
                loadedComposition, progressProvider, animationModifier, false, false, false, false, null, false, null,
                null, false, null, false, composerImpl, 392, 0, 131064
            )
            val smallSpacing = 10f
            val titleText = UiHelpers.resolveStringResource(modifierCompanion, smallSpacing, composerImpl, 2132084464, composerImpl)
            val localTextStyle = LocalTextStyle
            val titleBaseStyle = composerImpl.consume(localTextStyle) as TextStyle
            val titleFontSize = 16.sp
            (@Composable { BasicText(titleText, style = TextStyleCopies.copy(
                    titleBaseStyle, Color(composerImpl.consume(LocalContext).getColor(2131099869)), titleFontSize, null,
                    FontFamily(Font(2131296270)), 0L, null, 0, 0L, null, null, 16777180
                )) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // Closes the header row; the spacer and card below belong to the outer column.
            composerImpl.endNode()
            val sectionSpacing = 16f
            (@Composable { Spacer(modifierCompanion.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // Card: a 25 dp start inset, a 0.5 dp border with 10 dp rounded corners, then 12 dp
            // inner padding on every side.
            val cardStartPadding = 25f
            val cardPadded = modifierCompanion.padding(start = cardStartPadding.dp)
            val borderWidth = 0.5f
            val bordered = cardPadded.border(borderWidth.dp, Color(composerImpl.consume(LocalContext).getColor(2131100345)), RoundedCornerShape(smallSpacing.dp))
            val cardPadding = 12f
            val cardModifier = bordered.padding(start = cardPadding.dp, top = cardPadding.dp, end = cardPadding.dp, bottom = cardPadding.dp)
            val cardPolicy = ColumnMeasurePolicy(verticalArrangement, startAlignment)
            val cardKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val cardLocals = composerImpl.currentCompositionLocalMap
            val cardMaterialized = composerImpl.materialize(cardModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(cardPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(cardLocals, setLocals)
            Updater<ComposeUiNode>(composerImpl).set(cardKeyHash, setKeyHash); Updater<ComposeUiNode>(composerImpl).init(applyInit)
            Updater<ComposeUiNode>(composerImpl).set(cardMaterialized, setModifier)
            val step = stepState.intValue
            // Steps 0 to 3 pick their own caption, and any other value reuses step 3's, so
            // stepState may go past 3 without failing.
            val stepText = when (step) {
                0 -> context.getString(2132084458)
                1 -> context.getString(2132084459)
                2 -> context.getString(2132084460)
                3 -> context.getString(2132084461)
                else -> context.getString(2132084461)
            }
            val stepBaseStyle = composerImpl.consume(localTextStyle) as TextStyle
            val stepFontSize = 16.sp
            (@Composable { BasicText(stepText, style = TextStyleCopies.copy(
                    stepBaseStyle, Color(composerImpl.consume(LocalContext).getColor(2131099869)), stepFontSize, null,
                    FontFamily(Font(2131296270)), 0L, null, 0, 0L, null, null, 16777180
                )) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // The bar is 10 dp high. Its progress comes from the Zf.t_2 lambda over the shared
            // animatable.
            val barModifier = buildTransformed(modifierCompanion, cardPadding, composerImpl, modifierCompanion, 1.0F).height(smallSpacing.dp)
            val barColor = Color(composerImpl.consume(LocalContext).getColor(2131099869))
            val trackColor = Color(composerImpl.consume(LocalContext).getColor(2131100346))
            com.facebook.appevents.i_2.d(barModifier, Zf.t_2(animatable, 6), barColor, trackColor, true, composerImpl, 24582, 0)
            // applyFlagAndTransform is called with true before the optional reminder row and with
            // false after it, with the same 16 dp spacing value both times.
            applyFlagAndTransform(composerImpl, true, modifierCompanion, sectionSpacing, composerImpl)
            // The colour is read in its own replace group per branch, so a change in the enabled
            // flag swaps groups instead of reusing a slot.
            val reminderColor = if (!(notificationsEnabled.value as Boolean)) {
                composerImpl.run { startReplaceGroup(1497952763); val c = Color(composerImpl.consume(LocalContext).getColor(2131099869)); endReplaceGroup(); c }
            } else {
                composerImpl.run { startReplaceGroup(1497954870); val c = Color(composerImpl.consume(LocalContext).getColor(2131100326)); endReplaceGroup(); c }
            }
            composerImpl.startReplaceGroup(1497958946)
            // The reminder row appears only while notifications are not enabled. Outside dark
            // theme, its modifier also gets na.b.A appended.
            if (!(notificationsEnabled.value as Boolean)) {
                composerImpl.startReplaceGroup(1497961603)
                var reminderModifier = modifierCompanion.padding(start = cardStartPadding.dp)
                if (!(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) {
                    reminderModifier = reminderModifier.then(na.b.A(modifierCompanion, null, 0.0F, composerImpl, 15))
                }
                // Remembered with no key. notificationsEnabled and requestState are remembered
                // state objects whose identity never changes, so one instance is enough.
                var rememberedReminderClick = composerImpl.run { endReplaceGroup(); startReplaceGroup(1497966992); rememberedValue() }
                if (rememberedReminderClick === empty) {
                    rememberedReminderClick = Ci.E0_2(18, notificationsEnabled, requestState)
                    composerImpl.updateRememberedValue(rememberedReminderClick)
                }
                val onReminderClick = rememberedReminderClick as Function0<Any?>
                composerImpl.endReplaceGroup()
                val enabledState: State<Any?> = notificationsEnabled
                // Taps go through clickableWithDelay with 1000 ms. The row then gets a filled
                // background and a 0.5 dp border, both with 12 dp rounded corners, plus 12 dp
                // horizontal and 14 dp vertical padding.
                val reminderBox = ((app.notifications4.ViewExtensions.clickableWithDelay(reminderModifier, 1000L, onReminderClick as () -> Unit).background(Color(composerImpl.consume(LocalContext).getColor(2131100343)), RoundedCornerShape(cardPadding.dp))).border(borderWidth.dp, Color(composerImpl.consume(LocalContext).getColor(2131100344)), RoundedCornerShape(cardPadding.dp))).padding(horizontal = cardPadding.dp, vertical = 14.dp)
                val reminderPolicy = RowMeasurePolicy(horizontalArrangement, Alignment.CenterVertically)
                val reminderKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val reminderLocals = composerImpl.currentCompositionLocalMap
                val reminderMaterialized = composerImpl.materialize(reminderBox)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(reminderPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(reminderLocals, setLocals)
                Updater<ComposeUiNode>(composerImpl).set(reminderKeyHash, setKeyHash); Updater<ComposeUiNode>(composerImpl).init(applyInit)
                Updater<ComposeUiNode>(composerImpl).set(reminderMaterialized, setModifier)
                (@Composable { BasicText(getString2(composerImpl, 2132084440), modifier = modifierCompanion, style = TextStyleCopies.copy(
                        composerImpl.consume(localTextStyle) as TextStyle, reminderColor, 16.sp,
                        null, FontFamily(Font(2131296269)), 0L, null, 0, 0L, null, null, 16777180
                    )) } as (Composer, Int) -> Unit)(composerImpl, 0)
                (@Composable { Spacer(modifierCompanion.width(6f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.startReplaceGroup(635819935)
                if (enabledState.value as Boolean) {
                    (@Composable { Image((@Composable { painterResource(2131232456) } as (Composer, Int) -> Painter)(composerImpl, 0), "", modifier = modifierCompanion, colorFilter = ColorFilter.tint(reminderColor)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                }
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
            }
            applyFlagAndTransform(composerImpl, false, modifierCompanion, sectionSpacing, composerImpl)
            composerImpl.endNode()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> CaloriesSummaryCard(summary, currentOnClick, c, updateChangedFlags(changed or 1), defaults) }
        }
    }

    /**
     * Picks a palette by dark theme and passes S0.u1_2.b a composable lambda built from palette,
     * visible, onDismiss, items and onItemClick. It also passes S0.T2_2.a applied to the current
     * S0.U2_2.a local and a 16 dp rounded shape. It never skips, because changed only feeds the
     * restart lambda.
     */
    fun ItemSelectionSheet(
        visible: Boolean,
        onDismiss: Function0<*>,
        items: List<*>,
        onItemClick: Function1<*, *>,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(1985944752)
        val palette: Yc.d_2 = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) Yc.e_2.a else Yc.f_2.a
        S0.u1_2.b(
            null, S0.T2_2.a(composerImpl.consume(S0.U2_2.a) as S0.T2_2, RoundedCornerShape(16f.dp)), null,
            composableLambda(composerImpl, 669098844, true, S0.A0_2(palette, visible, onDismiss, items, onItemClick)),
            composerImpl, 3072, 5
        )
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> ItemSelectionSheet(visible, onDismiss, items, onItemClick, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * A box that stacks content over an optional blurred ring. Omitted parameters default to
     * Modifier, visible true, progress 1 and stroke width 1. On API levels above 31 with visible
     * true, a child box blurred by 10 dp draws J.m_2.b over eight colours whose alpha is progress,
     * inset by the stroke width. Otherwise, when blurMode is positive, a blur modifier is added to
     * the outer box. content is composed last, so it draws above the ring.
     */
    fun ProgressIndicator(
        modifier: Modifier?,
        visible: Boolean,
        progress: Float,
        strokeWidth: Float,
        shape: Shape?,
        blurMode: Int,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(242261500)
        val modifierDefault = defaults and 1
        var dirty: Int
        var currentModifier = modifier
        if (modifierDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val visibleDefault = defaults and 2
        if (visibleDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or if (composerImpl.changed(visible)) 32 else 16
        }
        val progressDefault = defaults and 4
        if (progressDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or if (composerImpl.changed(progress)) 256 else 128
        }
        val strokeDefault = defaults and 8
        if (strokeDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (composerImpl.changed(strokeWidth)) 2048 else 1024
        }
        if ((0xe000 and changed) == 0) {
            dirty = dirty or if (composerImpl.changed(shape)) 16384 else 8192
        }
        if ((0x70000 and changed) == 0) {
            dirty = dirty or if (composerImpl.changed(blurMode)) 131072 else 65536
        }
        val dirty1 = if ((0x380000 and changed) == 0) dirty or (if (composerImpl.changedInstance(content)) 1048576 else 524288) else dirty
        var currentVisible = visible
        var currentProgress = progress
        var currentStroke = strokeWidth
        // 599186 under mask 0x2db6db means all seven slots read same and the force bit is clear;
        // only then is the body skipped.
        if ((0x2db6db and dirty1) == 599186 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            val modifierCompanion: Modifier = Modifier
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = modifierCompanion
                }
                if (visibleDefault != 0) {
                    currentVisible = true
                }
                if (progressDefault != 0) {
                    currentProgress = 1.0F
                }
                if (strokeDefault != 0) {
                    currentStroke = 1f
                }
            }
            composerImpl.endDefaults()
            // Older platforms get no animated glow
            val isLegacyPlatform = Build.VERSION.SDK_INT <= 31
            // Example: on SDK 31 with visible true, showGlow is false and glowPadding is 0, so the
            // blur-mode branch may apply instead of the ring.
            val glowPadding = if (isLegacyPlatform) 0f else currentStroke
            val showGlow = if (isLegacyPlatform) false else currentVisible
            // blurMode matters only when the ring is off. Zero or a negative value leaves the
            // modifier as it is, 2 adds na.b.A, and 1 or any other positive value adds na.b.B.
            // Each branch has its own group key, so changing the mode does not mix slots.
            composerImpl.startReplaceGroup(2129552392)
            val contentModifier: Modifier?
            if (!showGlow && blurMode > 0) {
                val blurModifier: Modifier
                if (blurMode != 1) {
                    if (blurMode != 2) {
                        composerImpl.startReplaceGroup(-2080652009)
                        blurModifier = na.b.B(modifierCompanion, shape, composerImpl, 2)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-2080822602)
                        blurModifier = na.b.A(modifierCompanion, shape, 0.0F, composerImpl, 14)
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.startReplaceGroup(-2080738313)
                    blurModifier = na.b.B(modifierCompanion, shape, composerImpl, 2)
                    composerImpl.endReplaceGroup()
                }
                contentModifier = currentModifier!!.then(blurModifier)
            } else {
                contentModifier = currentModifier
            }
            composerImpl.endReplaceGroup()
            val topStart = Alignment.TopStart
            val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val boxKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val boxLocals = composerImpl.currentCompositionLocalMap
            val boxMaterialized = composerImpl.materialize(contentModifier!!)
            val constructor = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composerImpl).set(boxKeyHash, setKeyHash)
            val applyInit = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composerImpl).init(applyInit)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(boxMaterialized, setModifier)
            val boxScope: BoxScope = BoxScopeInstance
            composerImpl.startReplaceGroup(1872549886)
            // The ring box matches the parent's size and is blurred by 10 dp with unbounded edges,
            // so the glow can spread outside it.
            if (showGlow) {
                val glowModifier = with(boxScope) { modifierCompanion.matchParentSize() }.blur(10f.dp, BlurredEdgeTreatment.Unbounded)
                val glowPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                val glowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                val glowLocals = composerImpl.currentCompositionLocalMap
                val glowMaterialized = composerImpl.materialize(glowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(glowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(glowLocals, setLocals)
                Updater<ComposeUiNode>(composerImpl).set(glowKeyHash, setKeyHash); Updater<ComposeUiNode>(composerImpl).init(applyInit)
                Updater<ComposeUiNode>(composerImpl).set(glowMaterialized, setModifier)
                val ringModifier = with(boxScope) { modifierCompanion.matchParentSize() }.padding(glowPadding.dp)
                // Eight colours, with the resource at positions 0, 3 and 5 repeating, each with
                // alpha set to currentProgress. Progress 0 hides the ring, and 0.5 draws it at
                // half opacity.
                val colors = arrayOf(
                    (Color(composerImpl.consume(LocalContext).getColor(2131100333))).copy(alpha = currentProgress),
                    (Color(composerImpl.consume(LocalContext).getColor(2131100331))).copy(alpha = currentProgress),
                    (Color(composerImpl.consume(LocalContext).getColor(2131100332))).copy(alpha = currentProgress),
                    (Color(composerImpl.consume(LocalContext).getColor(2131100333))).copy(alpha = currentProgress),
                    (Color(composerImpl.consume(LocalContext).getColor(2131100330))).copy(alpha = currentProgress),
                    (Color(composerImpl.consume(LocalContext).getColor(2131100333))).copy(alpha = currentProgress),
                    (Color(composerImpl.consume(LocalContext).getColor(2131100332))).copy(alpha = currentProgress),
                    (Color(composerImpl.consume(LocalContext).getColor(2131100331))).copy(alpha = currentProgress)
                )
                val colorList = listOf(*colors)
                // (dirty1 shr 9) & 0x70 moves shape's slot (0xe000) into the callee's second slot.
                // 4000 and true are passed as given, along with a composable lambda from pd.f_2.
                J.m_2.b(
                    ringModifier, shape, 0.0F, u1.U_2(colorList), 4000, true,
                    composableLambda(composerImpl, -59102971, true, pd.f_2()), composerImpl,
                    ((dirty1 shr 9) and 0x70) or 0x1b6000
                )
                composerImpl.endNode()
            }
            composerImpl.endReplaceGroup()
            // (dirty1 shr 18) & 0xe passes content's own slot (0x380000) as its first slot. It
            // runs after the ring, so content draws on top.
            content.invoke(composerImpl, (dirty1 shr 18) and 0xe)
            composerImpl.endNode()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> ProgressIndicator(currentModifier, currentVisible, currentProgress, currentStroke, shape, blurMode, content, c, updateChangedFlags(changed or 1), defaults) }
        }
    }

    /**
     * A rounded banner 300 to 450 dp wide with three parts. A text column holds a title and a pill
     * button whose click wrapper is built from onClick. An image box has its start padding driven
     * by the column's measured height. A close control at the top end has a wrapper built from
     * onClose. bannerHeight starts at 0 and is given to the onGloballyPositioned callback Cj.c_2.
     * Its intValue, converted from pixels to dp by floatToSp, becomes the image box's start
     * padding.
     */
    fun ShoppingListBanner(
        modifier: Modifier?,
        visible: Boolean,
        onClick: Function0<*>,
        onClose: Function0<*>,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(227690463)
        // modifier's slot is fixed as static and never compared. The body lays out from Modifier,
        // and the restart lambda receives Modifier in its place.
        var dirty = changed or 6
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composerImpl.changed(visible)) 32 else 16
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onClick)) 256 else 128
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(onClose)) 2048 else 1024
        }
        val currentModifier: Modifier?
        if ((dirty and 0x16db) == 1170 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            currentModifier = modifier
        } else {
            val modifierCompanion = Modifier
            // The close control's alpha is 0.6 in dark theme and 0.8 otherwise.
            val closeIconAlpha = if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) 0.6F else 0.8F
            composerImpl.startReplaceGroup(-1028605338)
            val rememberedHeight = composerImpl.rememberedValue()
            val empty = Composer.Empty
            val bannerHeight = (if (rememberedHeight === empty) mutableIntStateOf(0).also { composerImpl.updateRememberedValue(it) } else rememberedHeight) as MutableIntState
            composerImpl.endReplaceGroup()
            // visible only switches the end padding between xg.a_2.b and xg.a_2.a; it has no other
            // effect in this function.
            val endPadding = if (visible) xg.a_2.b else xg.a_2.a
            val sized = modifierCompanion.widthIn(300f.dp, 450f.dp).fillMaxWidth(1.0F)
            val topPadding = xg.a_2.k
            val bannerModifier = (sized.padding(start = xg.a_2.a.dp, top = topPadding.dp, end = endPadding.dp).background(Color(composerImpl.consume(LocalContext).getColor(2131101821)), RoundedCornerShape(24f.dp))).graphicsLayer(Zf.U_2(22))
            val bannerPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val bannerKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val bannerLocals = composerImpl.currentCompositionLocalMap
            val bannerMaterialized = composerImpl.materialize(bannerModifier)
            val constructor = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(bannerPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(bannerLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composerImpl).set(bannerKeyHash, setKeyHash)
            val applyInit = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composerImpl).init(applyInit)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(bannerMaterialized, setModifier)
            val boxScope: BoxScope = BoxScopeInstance
            composerImpl.startReplaceGroup(-1349907993)
            var rememberedSizeCallback = composerImpl.rememberedValue()
            if (rememberedSizeCallback === empty) {
                rememberedSizeCallback = Cj.c_2(bannerHeight, 15)
                composerImpl.updateRememberedValue(rememberedSizeCallback)
            }
            val onSized = rememberedSizeCallback as Function1<Any?, Any?>
            composerImpl.endReplaceGroup()
            // The callback runs after layout with the column's coordinates, so the first frame
            // uses the starting height of 0.
            val measured = modifierCompanion.onGloballyPositioned(onSized as (LayoutCoordinates) -> Unit)
            val verticalPadding = 16f
            val textColumnModifier = measured.padding(start = 18f.dp, top = verticalPadding.dp, end = 20f.dp, bottom = verticalPadding.dp)
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnMaterialized = composerImpl.materialize(textColumnModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
            Updater<ComposeUiNode>(composerImpl).set(columnKeyHash, setKeyHash); Updater<ComposeUiNode>(composerImpl).init(applyInit)
            Updater<ComposeUiNode>(composerImpl).set(columnMaterialized, setModifier)
            val title = getString2(composerImpl, 2132084782)
            val titleStyle = unnamed.TextStyles.tertiary16()
            val titleSize = app.notifications4.NotificationUtils.toScaledSize(composerImpl, 16)
            (@Composable { Text(title, color = Color(composerImpl.consume(LocalContext).getColor(2131101829)), fontSize = titleSize, style = titleStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            val spacing = 10f
            applyAndSetInt(modifierCompanion, spacing, composerImpl, 1200127312)
            // The click wrapper is rebuilt only when onClick's slot reads different (256). The
            // close wrapper below does the same with 2048 for onClose.
            val clickChanged = (dirty and 0x380) == 256
            var rememberedClick = composerImpl.rememberedValue()
            if (clickChanged || rememberedClick === empty) {
                rememberedClick = ag.j_2(5, onClick)
                composerImpl.updateRememberedValue(rememberedClick)
            }
            val clickAction = rememberedClick as Function0<Any?>
            composerImpl.endReplaceGroup()
            val buttonModifier = (app.notifications4.ViewExtensions.onClickModifier(modifierCompanion, clickAction as () -> Unit).background(Color(composerImpl.consume(LocalContext).getColor(2131101823)), RoundedCornerShape(100f.dp))).padding(horizontal = verticalPadding.dp, vertical = 7.dp)
            val center = Alignment.Center
            val buttonPolicy = maybeCachedBoxMeasurePolicy(center, false)
            val buttonKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val buttonLocals = composerImpl.currentCompositionLocalMap
            val buttonMaterialized = composerImpl.materialize(buttonModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(buttonPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(buttonLocals, setLocals)
            Updater<ComposeUiNode>(composerImpl).set(buttonKeyHash, setKeyHash); Updater<ComposeUiNode>(composerImpl).init(applyInit)
            Updater<ComposeUiNode>(composerImpl).set(buttonMaterialized, setModifier)
            val buttonText = getString2(composerImpl, 2132084770)
            val buttonStyle = unnamed.TextStyles.primary14()
            val buttonSize = app.notifications4.NotificationUtils.toScaledSize(composerImpl, 14)
            (@Composable { Text(buttonText, color = Color(composerImpl.consume(LocalContext).getColor(2131101825)), fontSize = buttonSize, style = buttonStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            composerImpl.endNode()
            composerImpl.endNode()
            // Start padding comes from the measured height; for example, 240 px at density 3.0
            // gives 80 dp.
            val imageBoxModifier = with(boxScope) { modifierCompanion.matchParentSize() }.padding(start = (floatToSp(composerImpl, bannerHeight.intValue)).dp)
            val imagePolicy = maybeCachedBoxMeasurePolicy(center, false)
            val imageKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val imageLocals = composerImpl.currentCompositionLocalMap
            val imageMaterialized = composerImpl.materialize(imageBoxModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(imagePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(imageLocals, setLocals)
            Updater<ComposeUiNode>(composerImpl).set(imageKeyHash, setKeyHash); Updater<ComposeUiNode>(composerImpl).init(applyInit)
            Updater<ComposeUiNode>(composerImpl).set(imageMaterialized, setModifier)
            (@Composable { Box((modifierCompanion.size(156f.dp).aspectRatio(1.0F)).background(Color(composerImpl.consume(LocalContext).getColor(2131101827)), CircleShape)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            val imageModifier = modifierCompanion.padding(start = 8f.dp, top = spacing.dp).size(190f.dp)
            (@Composable { Image((@Composable { painterResource(2131231273) } as (Composer, Int) -> Painter)(composerImpl, 0), "Shopping List Banner Image", modifier = imageModifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
            composerImpl.endNode()
            // The close control sits at the top end of the banner with 4 dp padding.
            val closeModifier = with(boxScope) { modifierCompanion.align(Alignment.TopEnd) }.padding(4f.dp)
            composerImpl.startReplaceGroup(-1349842363)
            val closeChanged = (dirty and 0x1c00) == 2048
            var rememberedClose = composerImpl.rememberedValue()
            if (closeChanged || rememberedClose === empty) {
                rememberedClose = ag.j_2(6, onClose)
                composerImpl.updateRememberedValue(rememberedClose)
            }
            val closeAction = rememberedClose as Function0<Any?>
            composerImpl.endReplaceGroup()
            G.c_2.b(closeModifier, closeIconAlpha, closeAction, composerImpl, 0)
            composerImpl.endNode()
            currentModifier = modifierCompanion
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> ShoppingListBanner(currentModifier, visible, onClick, onClose, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * A full-width column under the status bar holding a spacer, a label, a thin progress bar and
     * another spacer. Ordinal 1 of status picks one string, and ordinal 0 or any other picks the
     * other. Each case gets its own replace group key.
     */
    fun StatusLabel(
        modifier: Modifier?,
        status: Wi.Y0_2,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(1248385679)
        // status is compared on every call, whatever changed says for it; modifier is compared
        // only when its slot is zero.
        val dirty = (if ((changed and 0xe) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed) or
            (if (composerImpl.changed(status)) 32 else 16)
        if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val ordinal = status.ordinal
            var labelRes = 2132086842
            val groupKey: Int
            if (ordinal != 0) {
                if (ordinal != 1) {
                    groupKey = -281995535
                } else {
                    groupKey = -281999152
                    labelRes = 2132086841
                }
            } else {
                groupKey = -281997103
            }
            val label = composerImpl.run { startReplaceGroup(groupKey); val s = composerImpl.consume(LocalContext).resources.getString(labelRes); endReplaceGroup(); s }
            val background = (modifier ?: Modifier).fillMaxWidth(1.0F).background(Color(composerImpl.consume(LocalContext).getColor(2131102751)), RectangleShape)
            val horizontalPadding = 12f
            val padded = background.padding(start = horizontalPadding.dp, end = horizontalPadding.dp)
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val columnKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnMaterialized = composerImpl.materialize(padded)
            val constructor = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composerImpl).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composerImpl).set(columnMaterialized, ComposeUiNode.SetModifier)
            // Children in order: a spacer as tall as the status-bar top inset plus 5 dp, then the
            // label at 16 sp with the tertiary24 style. Next comes a 2 dp LinearProgressIndicator
            // with no progress value, so material3 runs it as indeterminate. Last is a 12 dp
            // spacer, and the final statement also closes the column node.
            val modifierCompanion = Modifier
            (@Composable { Spacer(modifierCompanion.height(((@Composable { WindowInsets.statusBars.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composerImpl, 0).calculateTopPadding().value + 5).dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            val labelStyle = unnamed.TextStyles.tertiary24().copy(fontSize = 16.sp)
            (@Composable { Text(label, color = Color(composerImpl.consume(LocalContext).getColor(2131099869)), style = labelStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            (@Composable { LinearProgressIndicator(
                (modifierCompanion.padding(top = horizontalPadding.dp).fillMaxWidth(1.0F)).height(2f.dp),
                Color(composerImpl.consume(LocalContext).getColor(2131102447)), Color(composerImpl.consume(LocalContext).getColor(2131100671)), StrokeCap.Butt, 0.dp
            ) } as (Composer, Int) -> Unit)(composerImpl, 0)
            (@Composable { Spacer(modifierCompanion.height(horizontalPadding.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0); composerImpl.endNode()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> StatusLabel(modifier, status, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Remembers a MutableState that starts null and uses structural equality. It gets a holder
     * from rememberStateHolder over the fixed G0.k_2.a. It then provides host.a(holder) to a
     * composable lambda Fe.q_2 built from modifier, that state, content and the holder.
     */
    fun ObservedContainer(
        modifier: Modifier?,
        host: X0.H_2<Any?>,
        content: ComposableLambda?,
        composer: Composer,
        changed: Int
    ) {
        // holderContent is a fixed value, so after the first composition its identity check
        // against the stored value reads same.
        val holderContent = G0.k_2.a
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(-714464401)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.changed(host)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(holderContent)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.changedInstance(content)) 2048 else 1024
        }
        if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
            var rememberedState = composerImpl.rememberedValue()
            if (rememberedState === Composer.Empty) {
                val policy = structuralEqualityPolicy<Any?>()
                val state = mutableStateOf(null, policy)
                composerImpl.updateRememberedValue(state)
                rememberedState = state
            }
            val currentHolder = rememberedState as MutableState<Any?>
            // (dirty shr 6) & 0xe moves holderContent's slot (0x380) into rememberStateHolder's
            // first slot.
            val stateHolder = rememberStateHolder(holderContent, composerImpl, (dirty shr 6) and 0xe)
            compositionLocalProvider(
                host.a(stateHolder),
                composableLambda(composerImpl, 274270255, true, Fe.q_2(modifier, currentHolder, content, stateHolder, 2)),
                composerImpl, 56
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c: Composer, _: Int -> ObservedContainer(modifier, host, content, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Appends element using formatElement when one is given. Otherwise null and CharSequence
     * values are appended directly (null as the text null), a Char as that character, and anything
     * else through toString. Example: 5 with no formatter appends 5.
     */
    fun <T> StringBuilder.appendElement(
        element: T?,
        formatElement: ((T?) -> CharSequence)?
    ) {
        if (formatElement != null) {
            append(formatElement(element))
            return
        }

        when (element) {
            null, is CharSequence -> append(element as CharSequence?)
            is Char -> append(element)
            else -> append(element.toString())
        }
    }

    /**
     * Remembers I0.d_2(content), rebuilding it when content is known or found to have changed. It
     * then runs a DisposableEffect keyed on the holder with a remembered B0.e_2 block, so
     * replacing the holder disposes the old effect and starts a new one. Returns the holder in
     * use.
     */
    fun rememberStateHolder(content: ComposableLambda?, composer: Composer, changed: Int): I0.d_2 {
        // Compares content only when its slot is uncertain (0) or has bit 8 set. Slot 0 gives 0
        // xor 6 = 6 > 4, whereas 2, 4 and 6 give 4, 2 and 0. A slot of 4 already says different
        // and forces a rebuild without comparing.
        val invalid = ((changed and 0xe) xor 6) > 4 && (composer as Composer).changed(content) || (changed and 6) == 4
        val composerImpl = composer as Composer
        var rememberedHolder = composerImpl.rememberedValue()
        val empty = Composer.Empty
        if (invalid || rememberedHolder === empty) {
            rememberedHolder = I0.d_2(content)
            composerImpl.updateRememberedValue(rememberedHolder)
        }
        val holder = rememberedHolder as I0.d_2
        // The effect block is rebuilt whenever the holder instance changes.
        val holderChanged = composerImpl.changed(holder)
        var rememberedEffect = composerImpl.rememberedValue()
        if (holderChanged || rememberedEffect === empty) {
            rememberedEffect = B0.e_2(holder, 28)
            composerImpl.updateRememberedValue(rememberedEffect)
        }
        (@Composable { DisposableEffect(holder, (rememberedEffect as Function1<Any?, Any?>) as DisposableEffectScope.() -> DisposableEffectResult) } as (Composer, Int) -> Unit)(composerImpl, 0)
        return holder
    }

    /**
     * Returns false for null and true when g is false. Otherwise it returns true only if k is
     * non-null and its b is true, or k's a equals GroupMemberStatus.MEMBER. Because && binds
     * tighter than ||, a null k gives a null status and the result is false.
     */
    fun canViewGroup(conversation: Group2?): Boolean {
        if (conversation == null) return false
        if (!conversation.g) return true
        val membership = conversation.k
        val status = membership?.a
        return membership != null && membership.b || status == GroupMemberStatus.MEMBER
    }

    /**
     * Passes this receiver and pd.i_2.a to n1.a_2.a and returns the Modifier it produces.
     */
    fun n1.r_2.applyFocusModifier(): Modifier = n1.a_2.a(this, pd.i_2.a)

    /**
     * Creates an ImageReader with the given size, format and image count and wraps it in r7.l_2.
     * ImageReader.newInstance rejects non-positive sizes or counts with IllegalArgumentException.
     */
    fun createImageReader(width: Int, height: Int, format: Int, maxImages: Int): r7.l_2 =
        r7.l_2(ImageReader.newInstance(width, height, format, maxImages))

    fun decodeResourcePath(value: String): eb.m_2 {
        val count = value.length
        S8.b.Q(
            count >= 2,
            "Invalid path \"%s\"",
            value
        )
        if (count == 2) {
            S8.b.Q(
                value[0] == '\u0001' && value[1] == '\u0001',
                "Non-empty path \"%s\" had length 2",
                value
            )
            return eb.m_2.b
        }
        var index = 0
        val endOfSegment = value.length - 2
        val arrayList = ArrayList<String?>()
        val stringBuilder = StringBuilder()
        while (index < count) {
            val indexOf = value.indexOf(1.toChar(), index)
            if (indexOf < 0 || indexOf > endOfSegment) {
                throw IllegalArgumentException("Invalid encoded resource path: \"$value\"")
            }
            val markerIndex = indexOf + 1
            var decodedSegment: String
            when (value[markerIndex]) {
                1.toChar() -> {
                    decodedSegment = value.substring(index, indexOf)
                    if (!stringBuilder.isEmpty()) {
                        stringBuilder.append(decodedSegment)
                        decodedSegment =
                            stringBuilder.toString()
                        stringBuilder.setLength(0)
                    }
                    arrayList.add(decodedSegment)
                }

                16.toChar() -> {
                    decodedSegment = value.substring(index, indexOf)
                    stringBuilder.append(decodedSegment)
                    stringBuilder.append('\u0000')
                }

                17.toChar() -> stringBuilder.append(value.substring(index, markerIndex))
                else -> throw IllegalArgumentException("Invalid encoded resource path: \"$value\"")
            }
            index = indexOf + 2
        }
        // Returns eb.m_2.b when no segment was completed; otherwise returns a new eb.m_2 over the
        // decoded list.
        return if (arrayList.isEmpty()) eb.m_2.b else eb.m_2(
            arrayList
        )
    }

    /**
     * Does nothing when the name is null or the directory is unavailable. The result of delete is
     * ignored, so a missing file is not an error.
     */
    fun deleteInstrumentFile(filename: String?) {
        val cacheDir = getInstrumentCacheDir()
        if (cacheDir != null && filename != null) {
            File(cacheDir, filename).delete()
        }
    }

    fun encodeResourcePath(path: eb.e_2): String {
        val builder = StringBuilder()
        val segmentCount = path.a.size
        for (i in 0..<segmentCount) {
            // The separator is added only once something has been written, so nothing precedes the
            // first segment.
            if (builder.isNotEmpty()) {
                builder.append(1.toChar()).append(1.toChar())
            }

            val segment = path.h(i)
            val length = segment.length
            for (l in 0..<length) {
                val c = segment[l]

                when (c) {
                    1.toChar() -> builder.append(1.toChar()).append(17.toChar())
                    0.toChar() -> builder.append(1.toChar()).append(16.toChar())
                    else -> builder.append(c)
                }
            }
        }
        builder.append(1.toChar()).append(1.toChar())
        return builder.toString()
    }

    /**
     * Casts contentType to o1.d_2 and copies its b collection into an array; any other o1.l_2
     * implementation fails with ClassCastException.
     */
    fun toAutofillTypes(contentType: o1.l_2): Array<String> =
        ((contentType as o1.d_2).b as Collection<String>).toTypedArray()

    /**
     * Returns a fixed sample FeedPost for previews and tests: id 1, status FORBIDDEN, tab POST,
     * and a verified Post with placeholder names, image addresses and counters. Both Date() values
     * are taken at call time, so each call gives a fresh timestamp. Nothing is loaded from
     * elsewhere.
     */
    fun createPreviewPost(): FeedPost {
        return FeedPost(
            1L,
            SharedResourceStatus.FORBIDDEN,
            Post(
                1L,
                "profile_1",
                "jhon_doe",
                "Jhon Doe",
                "https://i.pravatar.cc/100?img=1",
                1L,
                "Grupo Demo",
                "https://i.pravatar.cc/100?img=11",
                "This is a dummy post for preview/testing purposes.",
                "https://picsum.photos/600",
                1200,
                900,
                12,
                1,
                4,
                false,
                false,
                false,
                Date(),
                Date(),
                null,
                PostStatus.VERIFIED,
                true,
                false,
            ),
            null,
            null,
            FeedTab.POST,
            null,
        )
    }

    /**
     * Lazily creates one shared future under the lock providerStore.a, stores it in
     * providerStore.b_2, and builds it from G.u_2(context) via h4.b.E. Later calls reuse it,
     * whatever context they pass. Each call then returns L.j_2.f over that future, with a mapper
     * built from the current context and run on a direct executor.
     */
    fun getSharedInstance(context: Context): L.b {
        val providerStore = Y.e_2.g
        val initFuture: q2.k_2?
        synchronized(providerStore.a) {
            // Check and store happen under one lock, so concurrent first calls create a single
            // future.
            var future: q2.k_2? = providerStore.b_2
            if (future == null) {
                val cameraX = G.u_2(context)
                future = h4.b.E(Aa.u_2(27, providerStore, cameraX))
                providerStore.b_2 = future
            }
            initFuture = future
        }
        val contextSource = A5.a_2(context, 1)
        val contextMapper = Lf.d_2(contextSource, 25)
        // A direct executor runs the mapping on whichever thread completes the future, with no
        // thread hop.
        val executor = androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor()
        return L.j_2.f(initFuture, S6.d_2(contextMapper, 15), executor)
    }

    /**
     * Returns the instrument directory under the application cache directory, creating it if
     * needed. It returns null only when the directory is missing and mkdirs fails. It reads
     * FacebookSdk's application context, so the SDK must be initialized before any instrument-file
     * helper runs.
     */
    fun getInstrumentCacheDir(): File? {
        val instrumentDir = File(FacebookSdk.getApplicationContext().cacheDir, "instrument")
        return if (!instrumentDir.exists() && !instrumentDir.mkdirs()) {
            null
        } else instrumentDir
    }

    /** stringResource(id) in compiled form: the string for [id], read under the caller's composer. */
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String =
        (@Composable { androidx.compose.ui.res.stringResource(id) } as (Composer, Int) -> String)(composer, 0)
}
