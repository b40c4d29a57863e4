/*
 * Dialog that locks a feature behind premium, with a main button and a secondary text action.
 * isPremium is evaluated lazily and decides both the button label and whether the text action is
 * shown. Both clicks go through DialogClickListener with action codes 0 and 1, debounced by 500
 * ms. resultLauncher is registered in a property initializer, so it exists before the fragment is
 * created. The listener's action-2 path launches Intents through it, and the results go to
 * ResultCallback.
 */
package app.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.feed3.DeferredAction
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.results.ResultCallback
import androidx.viewbinding.ViewBindings
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment

class PremiumLockDialogFragment : BaseDialogFragment() {
    private var binding: IncludedLayoutBinding? = null

    /**
     * Every read casts this value to Boolean. The deferred action must therefore yield a Boolean,
     * or those casts throw.
     */
    val isPremium: Lazy<Any?> = lazy(DeferredAction(this, 13))

    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 3))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131624374, container, false)
        // Tracks the view that was not found, for the error message
        var missingId = 2131427928
        val button = ViewBindings.findChildViewById(view, 2131427928) as AppCompatButton?
        if (button != null) {
            missingId = 2131428116
            val textView = ViewBindings.findChildViewById(view, 2131428116) as TextView?
            if (textView != null) {
                missingId = 2131428284
                if ((ViewBindings.findChildViewById(view, 2131428284) as ConstraintLayout?) != null) {
                    missingId = 2131429223
                    if ((ViewBindings.findChildViewById(view, 2131429223) as ImageView?) != null) {
                        missingId = 2131429946
                        if ((ViewBindings.findChildViewById(view, 2131429946) as ImageView?) != null) {
                            missingId = 2131431256
                            if ((ViewBindings.findChildViewById(view, 2131431256) as TextView?) != null) {
                                missingId = 2131431441
                                if ((ViewBindings.findChildViewById(view, 2131431441) as TextView?) != null) {
                                    missingId = 2131431961
                                    if ((ViewBindings.findChildViewById(view, 2131431961) as TextView?) != null) {
                                        // Eight views are checked, but only the button and the
                                        // first TextView go into the binding. The remaining six
                                        // are presence checks only.
                                        val layout = view as ConstraintLayout
                                        binding = IncludedLayoutBinding(layout, button, textView, 7)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown as soon as one lookup fails. The message names the first missing view by its
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupListeners() {
        // Both listeners dereference binding, so they must run after onCreateView has set it,
        // which onViewCreated ensures.
        setDebouncedClickListener(500L, this.binding!!.button as AppCompatButton, this, DialogClickListener(this, 0))
        setDebouncedClickListener(500L, this.binding!!.textView as TextView, this, DialogClickListener(this, 1))
    }

    override fun setupObservers() {}

    override fun setupViews() {
        // Premium users get different button text. The text action is shown only for them and is
        // set to gone otherwise.
        if (isPremium.value as Boolean) {
            val text = getString(2132088517)
            (this.binding!!.button as AppCompatButton).setText(text)
        }
        (this.binding!!.textView as TextView).setVisibleOrGone(isPremium.value as Boolean)
    }
}
