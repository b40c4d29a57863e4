/*
 * Keeps a meal-log text box in a bulleted-list format while the user types. Each line starts with
 * a bullet, tab and space; Enter opens a new bullet, and deleting the space after a bullet removes
 * that bullet. beforeTextChanged and onTextChanged store whether the box was empty and the last
 * inserted character in caller-supplied Ref holders. afterTextChanged reads those values to choose
 * a rewrite and applies it through the sheet's setTextWithoutWatcher, passing this watcher. The
 * result is copied into the meal log's draft and the preview text view, and the sheet is then
 * notified.
 */
package app.nutrition.tasks

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import app.notifications4.setVisible
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.EditTextToLogFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog
import kotlin.jvm.internal.Ref
import app.notifications4.setTextWithoutWatcher

/**
 * wasEmpty and lastChar are mutable holders owned by the caller, so a value set in one callback is
 * still there when the next callback reads it.
 */
class BulletTextWatcher(
    private val editText: EditTextToLogFood,
    private val wasEmpty: Ref.BooleanRef,
    private val lastChar: Ref.CharRef,
    private val sheet: TallariaLogItemsBottomSheet,
    private val mealLog : MealLog,
    private val textView: TextView
) : TextWatcher {
    override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        Log.d("charSequence", charSequence.toString())
        if (p3 > 0) {
            // With p3 characters inserted at p1, the last one sits at p1 + p3 - 1. For example,
            // Enter typed at index 5 gives p1=5 and p3=1, which stores text[5], '\n'. A deletion
            // has p3 = 0 and leaves the previous value in place.
            lastChar.element = charSequence?.get(p1 + p3 - 1) ?: ' '
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // The text is read before the edit is applied, so afterTextChanged can recognise the first
        // character typed into an empty box.
        wasEmpty.element = editText.text.toString().isEmpty()
    }

    override fun afterTextChanged(s: Editable?) {
        val textAfter = s.toString()
        Log.d(sheet.logTag, "DISABLED BOX ${editText.getTag(R.id.disabledBox)}")
        // A box tagged as disabled gets no formatting and no draft update.
        if(editText.getTag(R.id.disabledBox) == true) return
        val boxInputHint = (editText.getTag(R.id.etHint))
        println("Tag ${"etHint" + mealLog.id}")
        // Looks for the hint view tagged "etHint" plus this log's id and hides it once the box
        // holds text.
        val tagBoxInputHint = sheet.hintInputs.firstOrNull { prop ->
            prop.second.tag == "etHint"+ mealLog.id
        }

        val boxInputHintToRemove = tagBoxInputHint?.second
        println("boxInputHint $boxInputHint")
        if (boxInputHintToRemove != null && editText.text.toString().length > 0) {
            boxInputHintToRemove.visibility = View.INVISIBLE
        }

        // A non-empty etHint tag is cleared and the text is set again with a bullet prefix. That
        // setText runs this watcher again, now with an empty tag, so this pass returns early.
        if (boxInputHint == null || boxInputHint.toString().isEmpty()) {
            sheet.AddLastMassageAnimation(mealLog.id, editText)

        } else {
            println("dism,issssss textAfter $textAfter")
            editText.setTag(R.id.etHint, "")
            editText.setText("•\t $textAfter")
            return

        }
        textView.setVisible(textAfter.isNotEmpty())

        // Holds the two characters before the cursor. For example, backspacing the space in "•\t
        // apple" leaves the cursor at 2, and this value becomes "•\t".
        val lineasCount = editText.text!!.toString()
            .substring(0, editText.selectionStart).takeLast(2)
        Log.d("lastThreeCharacterFromSelection", lineasCount)
        // The first typed character gets a bullet: typing "a" stores "•\t a". Pasted text skips
        // this.
        if(wasEmpty.element && editText.isFromClipboard.not()) {
            wasEmpty.element = false
            Log.d(sheet.logTag, "is empety")
            mealLog.draftItemWithBulletFormat = "•\t $textAfter"
            Log.d(sheet.logTag, "draftItemWithBulletFormat ${mealLog.draftItemWithBulletFormat}")
            sheet.setTextWithoutWatcher(mealLog.draftItemWithBulletFormat,editText,this,textView,mealLog)

        }
        else if (lastChar.element == '\n') {
            // This branch handles Enter typed at the very end of the text.
            if (textAfter.isNotEmpty() && textAfter.last() == '\n') {
                val lastPosition = textAfter.length - 1
                val secondToLastPosition = textAfter.length - 2
                val lastThree = editText.text!!.toString()
                    .substring(0, editText.text!!.length - 1).takeLast(3)

                // Enter on an empty bullet, with text ending in "•\t \n", drops the newline
                // instead of opening another empty bullet.
                if (textAfter[lastPosition] == '\n'
                    && textAfter[secondToLastPosition] == ' '
                    && lastThree == "•\t "
                ) {
                    val newTextAfter = textAfter.substring(0, textAfter.length - 1)
                    sheet.setTextWithoutWatcher(newTextAfter,editText,this,textView,mealLog)

                } else {
                    // Otherwise a fresh bullet follows the newline, so "•\t egg\n" becomes "•\t
                    // egg\n•\t ".
                    sheet.setTextWithoutWatcher( editText.text!!.toString() + "•\t ",editText,this,textView,mealLog)
                    // Deletions do not update lastChar, so resetting it stops a later backspace
                    // from being handled as another Enter.
                    lastChar.element = ']'
                }
            } else {

//agregado para que no dupliquemos los espacion al dar enter en una posicion anterior a otro espacios
                Log.d("se;ectectopmEmd", editText.selectionEnd.toString())
                Log.d("selectionStart", editText.selectionStart.toString())
                // For Enter typed inside the text, the text is split at the cursor.
                val textbeforeSelection = editText.text!!.toString()
                    .substring(0, editText.selectionStart)
                val textRemaingRestoff = editText.text!!.toString()
                    .substring(editText.selectionStart, editText.text!!.length)

                // If only a newline and a bullet follow the cursor, the whitespace before the
                // cursor is trimmed.
                if (textRemaingRestoff == "\n•\t ") { //always in the next line after enter there is a buller

                    val trimmedBefore = textbeforeSelection.trimEnd().toString()
                    sheet.setTextWithoutWatcher(trimmedBefore + textRemaingRestoff,editText,this,textView,mealLog)
                }
                else if (textAfter.length <= editText.selectionStart) {
                    //para que se sigua borrando
                    if (editText.text!!.toString().takeLast(2) == "\n•") {
                        // With the cursor at the end and the text ending in a newline plus bullet,
                        // those two characters are removed.
                        val textBefore = textAfter.substring(0, textAfter.length - 2)
                        sheet.setTextWithoutWatcher( textBefore,editText,this,textView,mealLog)
                        lastChar.element = ']'
                    }
                } else {
                    println("selectetion ${textAfter[editText.selectionStart]}")
                    // If the character at the cursor is the space that ends a bullet prefix, a
                    // whole empty bullet line is inserted. Otherwise a prefix is inserted so the
                    // text after the cursor becomes a new item.
                    if (textAfter[editText.selectionStart] == "•\t ".last()) {
                        sheet.setTextWithoutWatcher( textbeforeSelection + "•\t \n" + textRemaingRestoff,editText,this,textView,mealLog)
                        lastChar.element = ']'
                    } else {
                        sheet.setTextWithoutWatcher( textbeforeSelection + "•\t " + textRemaingRestoff,editText,this,textView,mealLog)
                        lastChar.element = ']'

                    }
                }
            }
        } else if (lineasCount == "•\t") {
            var selectionStart = editText.selectionStart
            println("SELECTION START $selectionStart")
            // Steps back over the bullet and tab to the place where this bullet began.
            selectionStart -= 2
            if(selectionStart < 0) selectionStart = editText.text.toString().length
            // At position 0 the first bullet has lost its space, so the box is reset to one empty
            // bullet rather than emptied.
            if(selectionStart == 0){
                println("Es la primera linea ")

                sheet.setTextWithoutWatcher( "•\t ",editText,this,textView,mealLog)
                return
            }
            // restText is the text before the bullet and afterText the text after the cursor, so
            // joining them removes the "•\t" pair.
            var restText = editText.text.toString().substring(0, selectionStart)
            var afterText = editText.text.toString().substring(editText.selectionStart, editText.text.toString().length)
            Log.d("restText", restText)
            Log.d("afterText", afterText)
            println("lastThree ${restText.takeLast(4)}")

            // If a bullet already starts right after the cursor, the two parts are joined
            // unchanged.
            if( afterText.length > 0 && afterText[0] == '•'){
                //means is already have a buller at the next so not need to remove anything

            }
                else if (restText.isNotEmpty() && restText.last() == '\n') {
                    // The bullet sat on its own line. If the next line starts with a newline and a
                    // bullet, leading whitespace is trimmed so no blank line is left between
                    // bullets.
                    if(afterText.length >=2 && afterText.substring(0, 2) == "\n•"){
                        afterText = afterText.trimStart().toString()
                    }
                    else {
                        // A preceding empty bullet line "•\t \n" loses its newline, so the two
                        // lines merge.
                        if(restText.length>=2 && restText.takeLast(4) == "•\t \n"){
                            restText= restText.substring(0, restText.length - 4) + "•\t "
                        }
                        else if(afterText.contains("\t\t•", false).not()){
                            restText= restText.trimEnd().toString() // text replaceing buller line by line
                        }
                        else{

                            if (restText.length > 0 && afterText.length > 0 && restText.last() == '\n' && afterText.first() != '\n'){
                                restText= restText.trimEnd().toString()
                            }

                        }

                    }
                    //modifiered for delete bullets style
                }



            var textToShow = restText + afterText
            // The cursor goes to where the removed bullet was, or one place earlier when that spot
            // is a newline.
            val posicionCursor = restText.length
            sheet.setTextWithoutWatcher( textToShow,editText,this,textView,mealLog)
            // isAvailable stays false during the rewrite and is set back to true 500 ms later on
            // the main thread.
            editText.isAvailable = false
            mealLog.draftItemWithBulletFormat = editText.text.toString()
            TallariaLogItemsBottomSheet.addLastMassage(textView, textToShow)
            val posicion = posicionCursor - 1
            if (posicion >= 0) {
                if (editText.text!![posicion] == '\n') {
                    editText.setSelection(posicion)
                }
                else{
                    editText.setSelection(posicionCursor)
                }
            }
                Handler(Looper.getMainLooper()).postDelayed(
                    { editText.isAvailable = true }, 500
                )

        } else {
            // Ordinary typing only copies the current text to the draft and the preview.
            mealLog.draftItemWithBulletFormat = editText.text.toString()
            TallariaLogItemsBottomSheet.addLastMassage(textView, editText.text.toString())
                }
        // This runs only on paths that did not return early.
        sheet.onDraftTextChanged()
        sheet.typingHandler.removeCallbacksAndMessages(null)
        System.currentTimeMillis()
       }
}
