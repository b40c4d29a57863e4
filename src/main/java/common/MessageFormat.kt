package common

import com.google.common.base.Strings

/** Guava's lenient "%s" formatting of a check's message [template] with its [argument], as Preconditions.checkArgument uses it. */
fun formatMessage(template: String, argument: Any?): String = Strings.lenientFormat(template, argument)
