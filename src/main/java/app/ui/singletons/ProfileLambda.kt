/*
 * A composable body that shows one profile in one of three forms chosen by mode: a contact item, a
 * profile header, or a removable group member item.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.singletons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose3.ComposeUtils
import app.groups.ui.ManageGroupComposablesKt
import profilemodel.Profile

class ProfileLambda(
    private val profile: Profile?,
    private val onClick: (() -> Unit)?,
    changed: Int,
    private val mode: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {

        // Each branch casts profile and onClick to non-null types, so both must be set or the call
        // throws; every branch passes updateChangedFlags(1).
        when (mode) {

            0 -> {

                NewMessageComposables.ContactItem(
                    profile as Profile,
                    onClick as (() -> Unit),
                    composer, updateChangedFlags(1)
                )
            }

            1 -> {

                ComposeUtils.ProfileHeaderHost(
                    profile as Profile,
                    onClick as (() -> Unit),
                    composer, updateChangedFlags(1)
                )
            }

            else -> {

                ManageGroupComposablesKt.RemovableItem(
                    profile as Profile,
                    onClick as (() -> Unit), composer, updateChangedFlags(1)
                )
            }
        }
    }
}
