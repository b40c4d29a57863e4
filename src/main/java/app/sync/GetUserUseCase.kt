package app.sync

import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.sync3.UserRepository2

class GetUserUseCase(
    private val userRepository: UserRepository2,
) {
    /**
     * Reads only the in-memory copy; a null result becomes a RoomDatabaseError failure rather than
     * a thrown exception, so callers must handle Response.Error.
     */
    suspend fun fetchUser(): Response<User> {
        val user = userRepository.getUserFromMemory()
        return if (user != null) {
            Response.Success(user)
        } else {
            Response.Error(Failure.RoomDatabaseError("No se encontro el usuario en memoria"))
        }
    }

    /** The in-memory user as [fetchUser] answers it, under the name FetchLambda asks the repository by. */
    suspend fun getUser(): Response<User> = fetchUser()
}
