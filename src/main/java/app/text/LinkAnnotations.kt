package app.text

import androidx.compose.ui.text.LinkAnnotation

/** A link to [LinkAnnotation.Url.url] in an annotated string, as the text savers store it: Compose's [LinkAnnotation.Url]. */
typealias UrlLink = LinkAnnotation.Url

/** A link that calls back with its [LinkAnnotation.Clickable.tag], as the text savers store it: Compose's [LinkAnnotation.Clickable]. */
typealias ClickableLink = LinkAnnotation.Clickable
