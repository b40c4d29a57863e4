/*
 * Handles one input or tap event per call, with caseIndex choosing the handler. Each handler works
 * with the two shared MutableState slots and onValueChange. What each slot holds depends on the
 * case: valueState holds a TextFieldValue, a String or a Profile, and flagState holds a String, a
 * TextFieldValue, a Boolean or null. Cases 2 and 3 gate their callback on a Profile being present.
 * The text cases rewrite the field value and report the resulting text through the callback.
 */
package app.ui.lambdas

import app.onboarding2.CommentTarget
import app.onboarding2.SocialReportTarget as OnboardingTarget
import profilemodel.Profile
import unnamed.StringFormatter
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

class TextInputLambda(
    val onValueChange: (Any?) -> Any?,
    val valueState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Any caseIndex other than 0 to 4 runs the numeric filter in the else branch.
     */
    override fun invoke(arg0: Any?): Any? {
        val flag = flagState
        val holder = valueState
        val callback = onValueChange
        return when (caseIndex) {

            // Fires the callback only when the text changes. For example, if flagState holds "ab"
            // and the user only moves the cursor in "ab", the state is updated but no callback
            // runs.
            0 -> {
                val newValue = arg0 as TextFieldValue
                holder.value = newValue
                // Must be computed before flagState is overwritten two lines below, otherwise the
                // comparison would always be equal.
                val unchanged = (flag.value as String?) == newValue.text
                val annotated: AnnotatedString = newValue.annotatedString
                flag.value = annotated.text
                if (!unchanged) callback(annotated.text)
                Unit
            }

            // Replaces the current selection with s. With text "hello", selection 1..3 and s =
            // "XY", the result is "h" + "XY" + "lo" = "hXYlo", and the cursor collapses to 1 + 2 =
            // 3.
            1 -> {
                val s = arg0 as String
                var value = holder.value as TextFieldValue
                val selection = value.selection
                var annotated: AnnotatedString = value.annotatedString
                val substring = annotated.text.substring(0, selection.start)
                var selectionEnd = selection.end
                var substring2: String = annotated.text.substring(selectionEnd)
                val s3 = substring + s + substring2
                val length3 = substring.length
                val i = s.length + length3

                // The edited value is written to flagState, and valueState is left unchanged.
                flag.value = value.copy(text = s3, selection = TextRange(i, i))
                callback(s3)
                Unit
            }

            // When no Profile is present, flagState is set to true and the callback is skipped;
            // otherwise the target is passed straight to the callback.
            2 -> {
                val target = arg0 as OnboardingTarget
                if ((holder.value as Profile?) == null) flag.value = true
                else callback(target)
                Unit
            }

            3 -> {
                // The Long argument is wrapped in a CommentTarget only when a Profile is present.
                val longValue = (arg0 as Long).toLong()
                if ((holder.value as Profile?) == null) flag.value = true
                else callback(CommentTarget(longValue))
                Unit
            }

            // The stored value and the callback both see s before flagState is reset to null.
            4 -> {
                val s = arg0 as String
                holder.value = s
                callback(s)
                flag.value = null
                Unit
            }

            else -> {
                // Keeps digits and one decimal point: at most three integer digits and one fractional digit.
                val rawValue = arg0 as TextFieldValue
                val rawText = rawValue.text
                val digitsContainer = StringBuilder()
                val count = rawText.length
                for (i in 0..count-1) {
                    val char = rawText[i]
                    if (Character.isDigit(char) || char == '.') {
                        digitsContainer.append(char)
                    }
                }
                val cleaned = digitsContainer.toString()
                val hasDot = cleaned.contains('.')

                // With no dot, substringBefore returns the whole string, so digits-only input goes
                // straight to the three-digit cap. For example, "1234" becomes "123".
                val beforeDot = cleaned.substringBefore('.', cleaned)
                val intContainer = StringBuilder()
                val intCount = beforeDot.length
                for (i in 0..intCount - 1) {
                    val char2 = beforeDot[i]
                    if (Character.isDigit(char2)) intContainer.append(char2)
                }
                val intPartRaw = intContainer.toString()
                var intPart = intPartRaw.take(3)
                // Only text after the first dot counts, and later dots are removed by the digit
                // filter. For example, "12a3.4.56" cleans to "123.4.56", giving an integer part of
                // "123" and a decimal part of "4", so the result is "123.4".
                val decimalSection = cleaned.substringAfter('.', "")
                val decimalContainer = StringBuilder()
                val decimalCount = decimalSection.length
                for (i in 0..decimalCount - 1) {
                    val ch = decimalSection[i]
                    if (Character.isDigit(ch)) decimalContainer.append(ch)
                }
                val decimalRaw = decimalContainer.toString()
                val decimalPart = decimalRaw.take(1)

                // A trailing dot with no fraction is kept so the user can go on typing: "5." stays
                // "5.", and a lone "." becomes "0.".
                if (hasDot && decimalPart.length > 0) {
                    intPart = StringFormatter.concat(intPart, ".", decimalPart)
                } else {
                    if (hasDot && intPart.length > 0) intPart = intPart + "."
                    else if (hasDot) intPart = "0."
                }

                val intLen = intPart.length
                val oldSelection = rawValue.selection
                val selStart = oldSelection.start
                val selEnd = oldSelection.end
                // The selection is clamped to the new length because the filter can shorten the
                // text. For example, typing a fourth digit with the cursor at 4 yields "123" with
                // the cursor at 3.
                val newSelEnd = selEnd.coerceIn(0, intLen)
                val newSelStart = selStart.coerceIn(0, intLen)
                val newSelection = TextRange(newSelStart, newSelEnd)

                // The cleaned value is stored before the callback runs, so the field shows the
                // filtered text rather than the raw input.
                holder.value = TextFieldValue(intPart, newSelection)
                flag.value = true
                callback(intPart)
                Unit
            }
        }
    }
}
