/*
 * Turns a View click into a navigation call on the HomeViewModel held by the captured callback, as
 * a one-argument Kotlin function. Variant 0 navigates to the expanded guardians list action, and
 * variant 1 sends the default navigation event.
 */
package unnamed;

import android.view.View;

import app.guardian.modules.navigation.home.NavigationEvents;
import app.platform.home.presentation.viewmodel.HomeViewModel;

import com.bradanix.home.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import arrow.core.None;

public final class NavigationClickListener extends Lambda implements Function1 {
    public final int variant;
    /**
     * Must be a HomeNavigationCallback; each branch casts it, so any other object fails with a
     * ClassCastException on invoke.
     */
    public final Object $tmp0;

    public NavigationClickListener(int i, Object obj) {
        super(1);
        this.variant = i;
        this.$tmp0 = obj;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.variant) {
            case 0: {
                // Throws if the clicked View is null, before the view model is fetched.
                Intrinsics.checkParameterIsNotNull((View) it, "it");
                HomeViewModel viewModel = ((HomeNavigationCallback) this.$tmp0).this$0.getViewModel();
                // A null view model throws a NullPointerException here rather than inside
                // navigate.
                Objects.requireNonNull(viewModel);
                viewModel.navigate(R.id.action_guardians_expanded_list, None.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkParameterIsNotNull((View) it, "it");
                ((HomeNavigationCallback) this.$tmp0).this$0.getViewModel().onNavigate(NavigationEvents.DEFAULT);
                return Unit.INSTANCE;
            }
            default:
                // Variants other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
