package gamification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * The shipped-product gamification screen: the user's level, score out of ten and coupon end date
 * ([FragmentGamificationBinding]). SwitchingObserver's case 7 fills it from a
 * Response<ShippedProductGamification> and sets [canApplyUserGamification].
 */
class GamificationFragment : BaseFragment() {

    var binding: FragmentGamificationBinding? = null

    /** Whether the user may take part; false until a gamification response says otherwise. */
    var canApplyUserGamification: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGamificationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
    }

    // No view model in the tree exposes the gamification response yet (UserDataViewModel keeps
    // its ShippedProductGamificationUseCase private), so nothing is observed here.
    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
