package base

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseActivity

/**
 * The base of MigrationLoadingActivity: a BaseActivity whose injection (Hilt_BaseActivity) fills
 * BaseActivity's members and nothing more.
 */
abstract class OnboardingBaseActivity : BaseActivity()
