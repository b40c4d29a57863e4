/*
 * Case 0 reads the coach flag from the fragment's arguments and any other case dismisses the
 * fragment; the return type is Any so that one class fits both uses.
 */
package app.reportbug

import android.os.Bundle

class CoachArgsOrDismissLambda(private val fragment: ReportBugFragment, private val classId: Int) : () -> Any {

    public override fun invoke(): Any {
        val arguments: Any
        when (classId) {
            0 -> {
                val arguments2: Bundle? = fragment.arguments
                if (arguments2 != null) {
                    arguments = arguments2.getBoolean("ARGS_IS_FROM_DRALETO_COACH", false)
                } else {
                    // A missing bundle and a missing key both give false.
                    arguments = false
                }
                return arguments;
            }

            else -> {
                fragment.dismiss()
                return Unit
            }
        }
    }


}
