package app.calories

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** The user's age in whole years, from the birthday ([User.getAge]), as the calorie target takes it. */
internal val User.age: Int get() = getAge()
