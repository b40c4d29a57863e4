package utils

import app.notifications4.toTitleCase

/** This text in title case ("milliliter" gives "Milliliter"), as the unit menus show their options; see [toTitleCase]. */
fun String.titleCase(): String = toTitleCase()
