package Y1

/** `Y1.v_2`, the link annotation whose styles the compiled link text merges (ValueCallback2 kind 4): Compose's [androidx.compose.ui.text.LinkAnnotation]. */
typealias v_2 = androidx.compose.ui.text.LinkAnnotation
