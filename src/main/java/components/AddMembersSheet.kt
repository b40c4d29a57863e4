package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.search.SearchField
import coil.compose.AsyncImage
import com.dalrivo.technologies.Draleto.R
import profilemodel.Profile

/**
 * The manage-group screen's sheet for adding admins (ManageGroupScreenKt): a search box over the
 * group's [members]; the keyboard's search action sends the text to [onSearch], and while
 * [searchQuery] (the query last searched) is not blank the sheet lists [searchResults] instead of
 * the members. Clearing the box calls [onClearSearch]. [isSearching] shows a progress indicator,
 * [hasError] the general error text. The add button of a row calls [onAdd] with its profile; a
 * swipe down, a tap outside or the back key calls [onDismiss].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddMembersSheet(
    members: List<Profile>,
    searchResults: List<Profile>,
    searchQuery: String,
    isSearching: Boolean,
    hasError: Boolean,
    onSearch: (String) -> Unit,
    onClearSearch: () -> Unit,
    onAdd: (Profile) -> Unit,
    onDismiss: () -> Unit,
) {
    val text = rememberSaveable { mutableStateOf(searchQuery) }
    val profiles = if (searchQuery.isNotBlank()) searchResults else members
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = colorResource(R.color.white),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(text = stringResource(R.string.manage_group_admins_option))
            SearchField(
                value = text.value,
                onValueChange = {
                    text.value = it
                    if (it.isEmpty()) onClearSearch()
                },
                placeholder = stringResource(R.string.log_item_tab_search),
                onClear = {
                    text.value = ""
                    onClearSearch()
                },
                showClearButton = true,
                onSearch = { if (it.isNotBlank()) onSearch(it.trim()) },
            )
            when {
                isSearching -> Box(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
                hasError -> Text(text = stringResource(R.string.error_general))
                profiles.isEmpty() -> Text(text = stringResource(R.string.empty_search_title))
                else -> LazyColumn(
                    modifier = Modifier.heightIn(max = 420.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    items(profiles, key = { it.id }) { profile ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            AsyncImage(
                                model = profile.photoUrl,
                                contentDescription = profile.nickname,
                                modifier = Modifier.size(40.dp).clip(CircleShape).background(colorResource(2131102449), CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                            Column(modifier = Modifier.weight(1f)) {
                                Text(text = profile.nickname, maxLines = 1)
                                Text(text = profile.username, maxLines = 1)
                            }
                            IconButton(onClick = { onAdd(profile) }) {
                                Icon(Icons.Default.Add, contentDescription = null)
                            }
                        }
                    }
                }
            }
            Box(modifier = Modifier.padding(bottom = 16.dp))
        }
    }
}
