/*
 * Calls loadAdmins on the view model with the query and false.
 */
package app.functions

class ReloadGroupData(
    private val viewModel: ManageMembersViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        viewModel.loadAdmins(query, false)
    }
}
