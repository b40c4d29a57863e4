package mediatypes

/** A media type a text field accepts on drop (ActionLambda kind 5 matches it against the clip): Compose's MediaType. */
typealias MediaTypeEntry = androidx.compose.foundation.content.MediaType
