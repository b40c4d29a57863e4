package app.ui.hiltbase

// Kind 0 refreshes the plan and closes the dialog; any other kind only closes it.
class LoadingDialogAction(private val owner: ProgressDialogFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            // Shows the finished state before the refresh and dismiss.
            owner.binding.animationView.setAnimation(2132017170)
            owner.binding.label.text = owner.getString(2132088554)
            owner.planViewModel.dataRefreshPlan()
            owner.binding.percentText.text = "100 %"
            owner.dismiss()
        } else {
            owner.dismiss()
        }
    }

    }
