/*
 * Sets an ObjectAnimator's duration and start delay as a one-argument Kotlin function, with the
 * branch picked by a variant number fixed at construction. Variants 0 and 1 move the start past
 * the base delay by twice the duration. Variants 2 and 3 apply the base delay unchanged.
 */
package unnamed;

import android.animation.ObjectAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnimatorDurationSetter extends Lambda implements Function1 {
    /**
     * Values outside 0 to 3 make invoke throw a NullPointerException.
     */
    public final int variant;
    public final long $duration;
    public final long $startDelay;

    public AnimatorDurationSetter(int i, long j, long j2) {
        super(1);
        this.variant = i;
        this.$duration = j;
        this.$startDelay = j2;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.variant) {
            case 0: {
                ObjectAnimator animator = (ObjectAnimator) receiver;
                Intrinsics.checkParameterIsNotNull(animator, "$receiver");
                animator.setDuration(this.$duration);
                // Example: duration 300 and start delay 100 give 100 + 300 * 2 = 700 ms, so the
                // animation starts two of its own lengths after the base delay.
                animator.setStartDelay(this.$startDelay + (this.$duration * 2));
                return Unit.INSTANCE;
            }
            case 1: {
                ObjectAnimator animator = (ObjectAnimator) receiver;
                Intrinsics.checkParameterIsNotNull(animator, "$receiver");
                animator.setDuration(this.$duration);
                animator.setStartDelay(this.$startDelay + (this.$duration * 2));
                return Unit.INSTANCE;
            }
            case 2: {
                ObjectAnimator animator = (ObjectAnimator) receiver;
                Intrinsics.checkParameterIsNotNull(animator, "$receiver");
                animator.setDuration(this.$duration);
                // With duration 300 and delay 100, the start delay stays 100.
                animator.setStartDelay(this.$startDelay);
                return Unit.INSTANCE;
            }
            case 3: {
                ObjectAnimator animator = (ObjectAnimator) receiver;
                Intrinsics.checkParameterIsNotNull(animator, "$receiver");
                animator.setDuration(this.$duration);
                animator.setStartDelay(this.$startDelay);
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
