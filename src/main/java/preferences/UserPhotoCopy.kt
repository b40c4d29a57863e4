package preferences

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** The user with [photoUrl] as its picture (CreateProfileUseCase names the photo the service keeps). */
fun User.copy(photoUrl: String?): User = copy(pictureURL = photoUrl.orEmpty())
