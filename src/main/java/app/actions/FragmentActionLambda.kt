package app.actions

import androidx.fragment.app.Fragment

/**
 * The accept button of a fragment's confirmation dialog (PlanFragmentActionLambda kind 16, kind 22 here):
 * runs the confirmed [action] (the plan fragment's case 19). [fragment] is the dialog's owner; [kind]
 * names the call site.
 */
class FragmentActionLambda(val kind: Int, val fragment: Fragment, val action: () -> Any?) : () -> Unit {
    override fun invoke() {
        action()
    }
}
