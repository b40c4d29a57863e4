package o1

/** `o1.l_2`, the autofill content type StringResources.toAutofillTypes reads the hints of: Compose's [androidx.compose.ui.autofill.ContentType]. */
typealias l_2 = androidx.compose.ui.autofill.ContentType
