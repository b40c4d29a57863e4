package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment

/**
 * The one-time introduction that the recipe filter sheet shows the first time it opens (with an
 * empty arguments Bundle). Guess: fixed content only, closed by a tap outside or back.
 */
class RecipeFilterIntroDialog : BaseDialogFragment() {

    private var binding: RecipeFilterIntroBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecipeFilterIntroBinding.inflate(inflater)
        return binding!!.root
    }

    // Fixed content only, so the view, listener and observer hooks are left empty.
    override fun setupViews() {
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
