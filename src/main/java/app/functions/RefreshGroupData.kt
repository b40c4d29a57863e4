package app.functions

class RefreshGroupData(
    private val viewModel: ManageMembersViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        // loadMore = false makes the load start over rather than append.
        viewModel.loadMembers(query, loadMore = false)
    }
}
