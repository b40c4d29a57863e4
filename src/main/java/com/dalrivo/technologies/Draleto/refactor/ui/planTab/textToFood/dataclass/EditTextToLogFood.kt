/*
 * An edit text that keeps its content as bullet lines. A paste reads the clipboard's first item
 * and prefixes every line with a bullet-tab-space marker. When the existing text is longer than
 * four characters, the pasted lines are appended after it on a new line. Selection changes are
 * watched so the cursor is moved out of a marker; isAvailable switches that correction off.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import kotlin.math.abs

class EditTextToLogFood : AppCompatEditText {

    /**
     * Both constructors need a non-null context; a null one throws at the !! before the view is
     * built.
     */
    constructor(context: Context?, attrs: AttributeSet?):super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int):super(context!!, attrs, defStyle)

    var isAvailable: Boolean = true
        set(value) {
            field = value
        }


    /**
     * True only while the paste handler's own setText and setSelection run, so code reacting to
     * those calls can tell a paste from typing.
     */
    var isFromClipboard = false
       private set


    override fun onTextContextMenuItem(id: Int): Boolean {
        return if (id == android.R.id.paste) {
                val context = context
                val clipBoardText = getTextFromClipboard(context)
                Log.d("clipBoardText", clipBoardText)
                isFromClipboard = true
                var newClipBoardText = ""
                newClipBoardText = formatPastedText(clipBoardText)
                // Existing text of four characters or fewer, such as a lone marker, is replaced
                // rather than kept.
                if(text!!.length > 4) {
                    newClipBoardText = text!!.toString().trim() + "\n" + newClipBoardText
                }
                setText(newClipBoardText)
                // Moves the cursor to the end of the new text, which also runs onSelectionChanged.
                setSelection(text?.length ?: 0)
                isFromClipboard = false
                true

        }  else {
            super.onTextContextMenuItem(id)
        }
    }


    /**
     * Returns every start index of searchString in text, in ascending order. Searching resumes one
     * past each hit, so overlapping matches are counted too.
     */
    fun findMatchingIndices(text: String, searchString: String): List<Int> {
        val indices = mutableListOf<Int>()
        var startIndex = 0

        while (true) {
            val matchIndex = text.indexOf(searchString, startIndex, ignoreCase = false)
            if (matchIndex != -1) {
                indices.add(matchIndex)
                startIndex = matchIndex + 1
            } else {
                break
            }
        }

        return indices
    }


    // Prefixes every pasted line with a bullet, removing any bullet it already had
    private fun formatPastedText(clipboardText: String): String {
        val splittedText = clipboardText.split("\n")
        // For example, "eggs\n•\t milk" becomes "•\t eggs\n•\t milk"; a newline follows every line
        // except the last.
        return splittedText.foldIndexed("") { index: Int, acc: String, string: String ->

            val last = if (index == splittedText.lastIndex) "" else "\n"
            val stringWithoutBullet =
                string.replace("•\t ", "")
            "$acc•\t $stringWithoutBullet" + last

        }
    }


    private fun getTextFromClipboard(context: Context): String {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        // Only the first clip item is used. An empty clipboard yields an empty string, which
        // formats to a single marker.
        return clipData?.getItemAt(0)?.text?.toString() ?: ""
    }


    override fun onTextChanged(s: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
    }


    // Keeps the cursor from landing inside a bullet prefix by moving it just after the nearest one
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        Log.d("selStart", selStart.toString())
        Log.d("selEnd", selEnd.toString())
        if (isAvailable) {
            if (text!!.length > 0) {
                try {
                    // When selStart equals the text length this index throws, and the catch below
                    // leaves the cursor where it is.
                    val chacInPositoinSelected = text!![selStart]
                    val str1Posible =
                        if (selStart - 1 >= 0) "${text!![selStart - 1]}" else ""
                    val str2Posible =
                        "${str1Posible}${chacInPositoinSelected}"

                    Log.d("chacInPositoinSelected", chacInPositoinSelected.toString())
                    if (chacInPositoinSelected == '\t' || chacInPositoinSelected == '•' || str2Posible == "•\t ") {
                        val allDiffs: MutableList<Pair<Int, Int>> = findMatchingIndices(text.toString(), "•\t ").map {
                                val newPair = Pair(abs(selStart - it), it)
                                newPair
                            }.toMutableList()

                        // Picks the marker nearest the cursor; ties go to the earlier one, since
                        // minByOrNull keeps the first minimum.
                        var closest: Pair<Int, Int> = allDiffs.minByOrNull { it.first }!!
                        val indexClosest = closest.second

                        // Holds only for a marker at index 0 or 1. For example, with the cursor at
                        // 1 in "•\t eggs", the marker at 0 is nearest and the selection moves to
                        // 3, just before "eggs".
                        if(indexClosest + 3 <= 4){
                            val newString = "•\t "
                            println("SELECTETION 3 ${text!!.length}")
                            if (text!!.length == 3) {
                                setSelection(text!!.length)
                            } else {
                                setSelection(indexClosest + newString.length)
                            }
                        } else {
                            setSelection(indexClosest + 3)
                        }
                    }
                } catch (ex: Exception){

                }
            }
        }
    }



}
