package j2

/** The direction UiHelpersKt's resolveTextDirectionAt answers from a text layout's bidi run or paragraph: Compose's [androidx.compose.ui.text.style.ResolvedTextDirection]. */
typealias j_2 = androidx.compose.ui.text.style.ResolvedTextDirection
