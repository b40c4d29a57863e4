package app.ui.updatedescription

import com.google.firebase.firestore.DocumentSnapshot

/**
 * One slide of an update description: a document of NewFeatures/{description}/Features, which
 * ParameterServices reads in the order of its "position" field. Guess: it carries the title,
 * subtitle and image address that a slide of the description pager (SubtitleHolder) shows.
 */
data class Feature(
    val title: String = "",
    val subtitle: String = "",
    val image: String = "",
    val position: Long = 0L,
) {
    companion object {
        /** The slide that [document] describes; a missing field stays empty. */
        fun from(document: DocumentSnapshot): Feature = Feature(
            title = document.getString("title").orEmpty(),
            subtitle = document.getString("subtitle").orEmpty(),
            image = document.getString("image").orEmpty(),
            position = document.getLong("position") ?: 0L,
        )
    }
}
