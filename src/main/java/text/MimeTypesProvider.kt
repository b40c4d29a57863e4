package text

import androidx.compose.foundation.content.MediaType

/**
 * The hint media types of a text field's drop target, read each time a drag starts (ActionLambda
 * kind 5 invokes it): the `() -> Set<MediaType>` that Compose's text field drag-and-drop node captures.
 */
typealias MimeTypesProvider = () -> Set<MediaType>
