package mealplan

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.plan.coroutines.PlanViewModel

/**
 * The meal plan's blocking loading dialog: a spinner that the plan's shared view model closes
 * (app.fasting.ComposerScope kind 2, when its showLoadingDialog turns false). Back presses and
 * outside taps don't close it. Guess: [sharedViewModel] is the activity's PlanViewModel.
 */
class LoadingDialogFragment : DialogFragment() {

    val sharedViewModel: PlanViewModel by activityViewModels()

    /** True from the dialog's start until the close signal dismisses it. */
    var isDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val root = FrameLayout(inflater.context)
        val progress = ProgressBar(inflater.context).apply { isIndeterminate = true }
        root.addView(
            progress,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        return root
    }

    override fun onStart() {
        super.onStart()
        isDialogShown = true
    }
}
