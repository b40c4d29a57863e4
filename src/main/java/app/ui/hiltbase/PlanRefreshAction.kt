package app.ui.hiltbase

import android.widget.TextView

// Kind 0 refreshes the plan and closes the dialog; any other kind only closes it.
class PlanRefreshAction(private val owner : ProgressDialogFragment, private val kind : Int) : () -> Unit {

    override fun invoke() {
        if (kind == 0) {
            owner.planViewModel.dataRefreshPlan()
            (owner.binding.percentText as TextView).text = "100 %"
            owner.dismiss()
        } else {
            owner.dismiss()
        }
    }

    }
