package permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.groups.coroutines.GroupResult
import app.groups.coroutines.ProfileResult
import app.social.search.SearchResultItem
import group.model.Group
import profilemodel.Profile

/**
 * The list rows that app.ui.ListItemContent draws in compiled form (the modifier, the item, the
 * click, then the composer, its change word and the defaults mask; the modifier is always left to
 * its default): a group's row and a person's row. Guess: they are the rows the social search draws
 * for a group or a person ([SearchResultItem]: picture, name and second line, the whole row taking
 * the click); the modifier is not read.
 */
object PermissionComposables {

    /** A group's row (ListItemContent entry types 0 and 2): picture, name and members count. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun GroupCard(modifier: Modifier?, group: Group, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        (@Composable { SearchResultItem(GroupResult(group), null, true, onClick) } as (Composer, Int) -> Unit)(composer, 0)

    /** A person's row (ListItemContent's profile entries): picture, name and username. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ProfileCard(modifier: Modifier?, profile: Profile, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        (@Composable { SearchResultItem(ProfileResult(profile), null, true, onClick) } as (Composer, Int) -> Unit)(composer, 0)

    /**
     * A permission's row (ComposeLambda2 case 10): the health settings' connection card
     * ([app.progress2.PermissionComposables.InfoCard]: [icon], [title] over [subtitle], [isConnected]
     * state, the whole card taking [onClick]). Guess: the Int that case 10 passes is the icon.
     */
    @JvmStatic
    fun PermissionRow(title: String, subtitle: String, icon: Int, isConnected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        app.progress2.PermissionComposables.InfoCard(title, subtitle, icon, isConnected, onClick, composer, changed)
}
