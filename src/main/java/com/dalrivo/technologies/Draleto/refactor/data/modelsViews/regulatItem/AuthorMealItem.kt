/*
 * Builds a meal's author record from either a Firestore document or a plain map, reading the same
 * three keys on both paths. The uid and name have every double-quote character removed and stay
 * null when their key is missing, while the picture URL falls back to an empty string.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

import com.google.firebase.firestore.DocumentSnapshot
import java.io.Serializable

data class AuthorMealItem(
    val authorUid: String? = null,
    val authorName: String? = null,
    val authorPictureURL: String = ""
): Serializable {
    companion object {
        fun fetchAuthorFromDocumentSnapshot(doc: DocumentSnapshot): AuthorMealItem {
            val authorUid = doc["idAutor"]?.toString()?.replace("\"", "")
            val nameAuthor = doc["authorName"]?.toString()?.replace("\"", "")
            val pictureAuthor = (doc["authorPictureURL"] ?: "").toString()

            return AuthorMealItem(authorUid, nameAuthor, pictureAuthor)
        }
        /**
         * Mirrors the snapshot version key for key, so a change to the key names must be made in
         * both methods.
         */
        fun fetchAuthorWithHashMap(doc: HashMap<*, *>): AuthorMealItem {
            val authorUid = doc["idAutor"]?.toString()?.replace("\"", "")
            val nameAuthor = doc["authorName"]?.toString()?.replace("\"", "")
            val pictureAuthor = (doc["authorPictureURL"] ?: "").toString()

            return AuthorMealItem(authorUid, nameAuthor, pictureAuthor)
        }
    }
}
