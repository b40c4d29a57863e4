package content

typealias ContextColors = androidx.core.content.ContextCompat
