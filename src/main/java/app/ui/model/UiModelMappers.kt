/*
 * Converts between the domain User and Gender and their parcelable UI models. Each mapper is a
 * singleton function object that is also exposed as a plain lambda property.
 */
package app.ui.model

import app.user.upload.model.Gender
import app.user.upload.model.User

object UiModelMappers {

  val toUserUiModel: (User) -> UserUiModel = {
    UserToUiMapper(it)
  }

  val toGenderUiModel: (Gender) -> GenderUiModel = {
    GenderToUiMapper(it)
  }

  val toGenderModel: (GenderUiModel) -> Gender = { GenderModelMapper(it) }

  object UserToUiMapper : (User) -> UserUiModel {
    override fun invoke(user: User): UserUiModel {
      // A null gender stays null; otherwise it goes through toGenderUiModel. The other fields are
      // copied unchanged.
      return UserUiModel(
        userId = user.userId,
        name = user.name,
        gender = user.gender?.let(toGenderUiModel),
        yearOfBirth = user.yearOfBirth,
        photo = user.photo
      )
    }
  }

  object GenderToUiMapper : (Gender) -> GenderUiModel {
    override fun invoke(gender: Gender): GenderUiModel {
      return GenderUiModel(id = gender.id, name = gender.name)
    }
  }

  object GenderModelMapper : (GenderUiModel) -> Gender {
    override fun invoke(genderUiModel: GenderUiModel): Gender {
      // The arguments are positional: id first, then name.
      return Gender(genderUiModel.id, genderUiModel.name)
    }
  }

}
