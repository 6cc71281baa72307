package app.volunteer.community

import app.maybe.unitMaybe as defaultResult
import app.maybe.isSuccess
import arrow.core.Either

/**
 * Common base of the community items held by [VolunteerCommunityViewState].
 */
internal abstract class CommunityItem(
   open val title: CharSequence,
   open val desc: CharSequence,
   open val action: Either<Unit, VolunteerCommunityAction> = defaultResult(),
   open val statusIcon: Either<Unit, Int?> = defaultResult(),
   open val switchState: Either<Unit, VolunteerSwitchState?> = defaultResult(),
   open val bannerIcon: Either<Unit, Int?> = defaultResult()
) {
   /**
    * These test only the wrapper through isSuccess. statusIcon and bannerIcon carry Int?, so an
    * icon counted as present may still be null and needs its own check.
    */
   fun hasAction() = action.isSuccess()
   fun hasStatusIcon() = statusIcon.isSuccess()
   fun hasBannerIcon() = bannerIcon.isSuccess()

   // A present action is mapped to its icon; an absent one is passed on unchanged.
   fun getActionIcon(): Either<Unit, Int> = when (val currentAction = action) {
      is Either.Right -> Either.Right(currentAction.value.icon)
      is Either.Left -> currentAction
   }

   // A present action is mapped to its title; an absent one is passed on unchanged.
   fun getActionTitle(): Either<Unit, Int> = when (val currentAction = action) {
      is Either.Right -> Either.Right(currentAction.value.title)
      is Either.Left -> currentAction
   }
}
