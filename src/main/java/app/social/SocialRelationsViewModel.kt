package app.social

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import profilemodel.ProfileRelationship

/**
 * The follow relationships the social screens share (scoped to the activity): the last relationship a
 * profile screen reported for each profile id. The connection lists sync their rows from it.
 */
class SocialRelationsViewModel : ViewModel() {
    private val _relationships = MutableStateFlow<Map<String, ProfileRelationship>>(emptyMap())
    val relationships: StateFlow<Map<String, ProfileRelationship>> = _relationships.asStateFlow()

    fun updateProfileRelationship(profileId: String, relationship: ProfileRelationship) {
        _relationships.update { it + (profileId to relationship) }
    }
}
