package text

typealias TextSpan = androidx.compose.ui.text.SpanStyle
