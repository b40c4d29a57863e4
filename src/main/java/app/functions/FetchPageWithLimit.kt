/*
 * Forwards the group id, query, the constant 100 and an optional cursor to
 * pageHelper.fetchGroupPage and returns its result.
 */
package app.functions

class FetchPageWithLimit(
    private val viewModel: ManageMembersViewModel,
    private val groupId: Long,
    private val query: String,
    private val cursor: Int?
) {
    suspend operator fun invoke() = viewModel.pageHelper.fetchGroupPage(
        groupId,
        query,
        100,
        cursor
    )
}
