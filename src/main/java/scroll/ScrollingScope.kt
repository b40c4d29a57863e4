package scroll

typealias ScrollingScope = androidx.compose.foundation.gestures.ScrollScope
