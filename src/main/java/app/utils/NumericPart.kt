package app.utils

import utils.numericPart as numericPartOf

/** The number in a field's text ([utils.numericPart]: digits and the decimal separator), in call form. */
fun numericPart(text: String): String = text.numericPartOf()
