package app.util2

import com.android.billingclient.api.QueryProductDetailsParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.screen.StateConfigurer
import app.notifications4.DateUtils
import callbacks.Callback2
import logging.BackgroundExecutor
import androidx.compose.ui.unit.Dp as Dimension
import state.ButtonState
import androidx.compose.ui.graphics.drawscope.DrawContext as CanvasState
import androidx.compose.ui.geometry.Size

import android.content.Context
import android.widget.Toast
import app.tallaria.TallariaInputMode
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Stateless helpers; every member is a pure pass-through over its arguments apart from the
 * logging, date and state calls.
 */
object Helpers {

    fun classCastException(t: Any): ClassCastException = ClassCastException()

    /**
     * A zero value is reported as a NullPointerException; a null message becomes the text "null"
     * because toString() is called on the nullable String.
     */
    fun checkNotZero(int: Int, message: String?) {
        if (int == 0) {
            throw NullPointerException(message.toString())
        }
    }

    /**
     * Combines a hash as (hash + seed) * multiplier, overflowing silently in Int arithmetic; e.g.
     * hash 5, seed 3, multiplier 31 gives 248.
     */
    fun hashSupplier(seed: Int, f: Function0<*>, primeMultiplier: Int): Int {
        val factor = f.hashCode()
        return (factor + seed) * primeMultiplier
    }

    fun hashFunction(seed: Int, primeMultiplier: Int, f: Function1<*, *>): Int {
        return (f.hashCode() + seed) * primeMultiplier
    }

    fun hashFloat(f: Float, seed: Int, primeMultiplier: Int): Int {
        return (f.hashCode() + seed) * primeMultiplier
    }

    fun hashLong(seed: Int, primeMultiplier: Int, j: Long): Int {
        return (j.hashCode() + seed) * primeMultiplier
    }

    fun appendFloatString(f: Float, apply: StringBuilder, string: String) {
        apply.append(Dimension.formatDp(f))
        apply.append(string)
    }

    fun buildConfig(receiver: StateConfigurer): ButtonState {
        val inputBuffer = ButtonState()
        receiver.configure(inputBuffer)
        return inputBuffer
    }

    /**
     * A missing key reads as the string "null", which toBoolean() turns into false rather than
     * failing.
     */
    fun getBoolean(it: HashMap<String, *>, value: String): Boolean {
        return it[value].toString().toBoolean()
    }

    /**
     * A missing key or non-numeric value throws NumberFormatException, because "null" cannot be
     * parsed as a Double.
     */
    fun getDouble(it: HashMap<String, *>, value: String): Double {
        return it[value].toString().toDouble()
    }
    fun getCaloriesGoal2(user: User): Double {
        // Throws NullPointerException when the user has no preferences.
        return user.preferences!!.caloriesAndMacrosPreference.caloriesGoal
    }

    fun logFormatted(size: Int, text: String, tag: String) {
        BackgroundExecutor.log(
            tag,
            "$text$size"
        )
    }

    fun mapClassToValue(
        type: Class<*>,
        callback: Callback2<*>
    ): HashMap<Class<*>, Callback2<*>> {
        val initial = hashMapOf<Class<*>, Callback2<*>>()
        initial[type] = callback
        return initial
    }

    /**
     * Copies first, so later changes to the source map do not show through the read-only view.
     */
    fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> =
        Collections.unmodifiableMap(HashMap(map))

    /**
     * The exception argument is ignored; only the lowercased value is compared with expected.
     */
    fun lowercaseEquals(value: String, locale: Locale, exception: String, expected: String) =
        expected == value.lowercase(locale)

    fun today(): Date = DateUtils.startOfDay(Date())

    fun buildProductParams(productId: String, productType: String): QueryProductDetailsParams.Product {
        val product = QueryProductDetailsParams.Product.newBuilder()
        val product1 = product.setProductId(productId)
        val product2 = product1.setProductType(productType)
        val build = product2.build()
        return build
    }

    /**
     * Throws NullPointerException on a null fixer even though the result type is nullable.
     */
    fun multiply(fixer: Double?, number: Double): Double? {
        val result = fixer!! * number
        return result
    }

    fun appendDateBoolean(buildString: StringBuilder, date: Date, text:String, isChecked: Boolean, exceptionMsg:String ) {
        buildString.append(date)
        buildString.append(text)
        buildString.append(isChecked)
        buildString.append(exceptionMsg)
    }

    fun concatFive(first: String, exceptionMessage: String, second: String, locale: String, message: String) = StringBuilder()
        .append(first)
        .append(exceptionMessage)
        .append(second)
        .append(locale)
        .append(message)

    fun putIntPair(
        calories: Int,
        map: HashMap<String, Any>,
        parentId: String,
        advancedFeatureLevel: Int,
        user: String
    ) {
        map[parentId] = calories
        map[user] = advancedFeatureLevel
    }

    fun restoreState(restoreToCount: CanvasState, bounds: Long) {
        restoreToCount.state.restore()
        restoreToCount.offset = bounds
    }

    /**
     * The finally block of a transformed draw (DrawScope.withTransform): restores the canvas saved
     * before it and gives the draw context back its [previousSize].
     */
    fun restore(drawContext: CanvasState, previousSize: Size) {
        restoreState(drawContext, previousSize.packedValue)
    }

    /** [restore] with the size as its packed value. */
    fun restore(drawContext: CanvasState, previousSize: Long) {
        restoreState(drawContext, previousSize)
    }

    fun appendFloatAndChar(plus: StringBuilder, width: Float, stroke: Char): String {
        plus.append(width)
        plus.append(stroke)
        return plus.toString()
    }

    fun concatIntString(untypedRequestBuilder: Int, errorMessage: String): String {
        return untypedRequestBuilder.toString() + errorMessage
    }

    fun appendDoubles(
        width: Double?,
        height: Double?,
        xString: String,
        yString: String,
        buildString: StringBuilder
    ) {
        buildString.append(xString)
        buildString.append(width)
        buildString.append(yString)
        buildString.append(height)
    }

    fun logConcat(prefix : String, message: String, tag: String) = BackgroundExecutor.log(
        tag,
        "$prefix$message"
    )

    @JvmStatic
    fun concatThree(first: String, ex: String, second: String) =
        StringBuilder(first).append(ex).append(second)

    fun appendStringAndInt(offset: Int, caloriesGoalText: String, plus: StringBuilder): String {
        plus.append(caloriesGoalText)
        plus.append(offset)
        return plus.toString()
    }

    /**
     * Equal only when lastRun is exactly the start of the current day, not merely any time within
     * it.
     */
    fun isToday(lastRun: Date): Boolean {
        val today = today()
        return lastRun == today
    }

    // The names that the Java data classes' hashCode/toString and the app-check token restore call
    // these helpers by (static calls).

    /** [hashFloat], as AbsolutePixelPadding.hashCode calls it. */
    @JvmStatic
    fun combineHash(f: Float, seed: Int, primeMultiplier: Int): Int = hashFloat(f, seed, primeMultiplier)

    /** [appendFloatAndChar], as the reorder paddings' toString call it. */
    @JvmStatic
    fun appendAndClose(plus: StringBuilder, width: Float, stroke: Char): String = appendFloatAndChar(plus, width, stroke)

    /** [concatThree], as EventRunnable's token restore calls it. */
    @JvmStatic
    fun concatToBuilder(first: String, ex: String, second: String): StringBuilder = concatThree(first, ex, second)



    /**
     * The user's base calorie target, before a day's exercise is added ([getCaloriesGoal2]: the
     * calories goal of their preferences); FixDailyRecordTargetUseCase falls back to it for days
     * without calories from history.
     */
    fun baseTargetCalories(user: User): Double = getCaloriesGoal2(user)

    /** Whether the Tallaria log was opened in voice mode ([TallariaInputMode.TALLARIA_VOICE]). */
    fun isTallariaVoice(mode: TallariaInputMode?): Boolean = mode == TallariaInputMode.TALLARIA_VOICE

    /** Shows [message] in a short toast (the voice sheet's recording errors). */
    fun showToastError(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The calories goal of [user]'s preferences ([getCaloriesGoal2]), null without a user; the macro
     * goals editor (SwitchedAction kind 16) logs it before it saves the goals. Guess.
     */
    fun goalCalories(user: User?): Double? = user?.let { getCaloriesGoal2(it) }
}

/** The current time in epoch milliseconds (the fasting window checks compare against it). */
fun nowMillis(): Long = System.currentTimeMillis()
