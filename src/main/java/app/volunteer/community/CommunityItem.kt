package app.volunteer.community

import app.util.defaultResult
import app.util.isSuccess

/**
 * Common base of the community items held by [VolunteerCommunityViewState].
 */
internal abstract class CommunityItem(
   open val title: CharSequence,
   open val desc: CharSequence,
   open val action: z.b.a<Unit, VolunteerCommunityAction> = defaultResult(),
   open val statusIcon: z.b.a<Unit, Int?> = defaultResult(),
   open val switchState: z.b.a<Unit, VolunteerSwitchState?> = defaultResult(),
   open val bannerIcon: z.b.a<Unit, Int?> = defaultResult()
) {
   /**
    * These test only the wrapper through isSuccess. statusIcon and bannerIcon carry Int?, so an
    * icon counted as present may still be null and needs its own check.
    */
   fun hasAction() = action.isSuccess()
   fun hasStatusIcon() = statusIcon.isSuccess()
   fun hasBannerIcon() = bannerIcon.isSuccess()

   // A present action is mapped to its icon; an absent one is passed on unchanged.
   fun getActionIcon(): z.b.a<Unit, Int> = when (val currentAction = action) {
      is z.b.a.b_2 -> z.b.a.b_2(currentAction.a_4.icon)
      is z.b.a.a_2 -> currentAction
   }

   // A present action is mapped to its title; an absent one is passed on unchanged.
   fun getActionTitle(): z.b.a<Unit, Int> = when (val currentAction = action) {
      is z.b.a.b_2 -> z.b.a.b_2(currentAction.a_4.title)
      is z.b.a.a_2 -> currentAction
   }
}
