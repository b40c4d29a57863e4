/*
 * Hosts a screen inflated from IncludedLayoutBinding whose button sends clicks to a
 * ClickDispatcher built with this fragment. Click handling is wired only after the view exists and
 * mUserViewModel is set. An activity-result launcher is registered at construction and routes its
 * results to an InsetsListener. The binding is stored in onCreateView and read by setupListeners,
 * so setupListeners must not run before onCreateView.
 */
package app.compare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.activity.result.contract.ActivityResultContracts
import app.paywall.ClickDispatcher
import app.paywall.InsetsListener
import app.ui.binding.IncludedLayoutBinding

class CompareFoodHostFragment : Hilt_CompareFoodHostFragment() {

  private var binding: IncludedLayoutBinding? = null

  /**
   * This is registered as a property initializer because the Activity Result API needs
   * registration before the fragment reaches STARTED; 27 is passed to InsetsListener as given.
   */
  val launcher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), InsetsListener(this, 27))

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = IncludedLayoutBinding.inflate(inflater, container, false).also {
      binding = it
    }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // When mUserViewModel is null the button gets no click listener from this method.
    if (mUserViewModel != null){
      setupListeners()
    }
  }

  override fun setupViews() {

  }

  override fun setupListeners() {
    // The non-null assertion throws if this runs before onCreateView has set binding.
    binding!!.run {
      // The dispatcher is built with this fragment and 6. The cast below throws ClassCastException
      // if the layout's button view is not an AppCompatButton.
      val dispatcher = ClickDispatcher(this@CompareFoodHostFragment, 6)
       (button as AppCompatButton).setOnClickListener(dispatcher)
    }
  }

  override fun setupObservers() {

  }

  /** The screen's activity-result launcher ([launcher]) under the name ActionLambda (kind 1) launches through. */
  val _activityLauncher get() = launcher
}
