package utils

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** The sample user with placeholder data (User.dummyUser), e.g. for previews' default arguments. */
fun dummyUser(): User = User.dummyUser
