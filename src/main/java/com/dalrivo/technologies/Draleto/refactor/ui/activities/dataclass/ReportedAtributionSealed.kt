/*
 * Models survey answers as either a choice with sub-options or a choice with free text, and turns
 * them into maps for upload. generateHashmapToUploadSurvey builds a new map from the user's
 * selections plus user fields. fetchHashmapWithNewDate copies a stored document into a new map
 * that has a fresh date.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

import com.google.firebase.firestore.DocumentSnapshot
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

sealed class ReportedAtributionSealed (val id:String){

    /**
     * Only the top-level option's isSelected is read on upload; subOptions' selection state is
     * printed but never written to the map.
     */
    class ReportedAtributionWithSubOptionsToSelect(
        id :String,
        val option:ReportedAtributionOption,
        val subOptions:List<ReportedAtributionOption>
    ):ReportedAtributionSealed(id)

    class ReportedAtributionWithText(
        id :String,
        val option:ReportedAtributionOption,
        var text:String
    ):ReportedAtributionSealed(id)


    /**
     * Prints each option name with its selection state to standard output, then the sub-options or
     * the entered text.
     */
    fun printData(){
        when(this){
            is ReportedAtributionWithSubOptionsToSelect -> {
                println("${option.option} -> ${option.isSelected }")
                subOptions.forEach {
                    println("${it.option} -> ${it.isSelected }")
                }
            }
            is ReportedAtributionWithText -> {
                println("${option.option} -> ${option.isSelected }")
                println("text: $text")
            }
        }
    }

    companion object {
        /**
         * A missing field turns into the string "null", because toString on a null value returns
         * "null". The version falls back to "2.0" only when the field is absent.
         */
        fun fetchHashmapWithNewDate(data: DocumentSnapshot): HashMap<String, Any> {
            val hashMap = hashMapOf<String, Any>(
                "answer" to data.get("answer").toString(),
                "otherAnswer" to data.get("otherAnswer").toString(),
                "date" to Date(),
                "email" to data.get("email").toString(),
                "userID" to data.get("userID").toString(),
                "country" to data.get("country").toString(),
                "type" to data.get("type").toString(),
                "platform" to "Android",
                "version" to (data.get("version") ?: "2.0").toString()
            )
            return hashMap
        }

        /**
         * Returns null when no top-level option is selected. When several are selected, later
         * entries overwrite earlier ones. If items 1 and 3 are selected, "answer" holds item 3's
         * English name.
         */
        fun generateHashmapToUploadSurvey(data:List<ReportedAtributionSealed>,user:User,type:String):HashMap<String, Any>?{
            val hashMap = hashMapOf<String, Any>()
            data.forEach {
                when (it) {
                    is ReportedAtributionSealed.ReportedAtributionWithSubOptionsToSelect -> {
                        if(it.option.isSelected){
                            hashMap["answer"] = it.option.englishName
                            // A sub-option choice clears any text left over from an earlier
                            // selected text entry.
                            hashMap["otherAnswer"] = ""
                        }
                    }
                    is ReportedAtributionSealed.ReportedAtributionWithText -> {
                        if(it.option.isSelected){
                            hashMap["otherAnswer"] = it.text
                            hashMap["answer"] = it.option.englishName
                        }
                    }
                }
            }
            if (!hashMap.keys.contains("answer")) {
                return null
            }

                // These fields are added only after an answer is known. The version is fixed at
                // 3.0 here.
                hashMap["date"] = Date()
                hashMap["email"] = user.email
                hashMap["userID"] = user.userID
                hashMap["country"] = user.country
                hashMap["platform"] = "Android"
                hashMap["version"] = "3.0"
                        return hashMap

        }
    }


}
