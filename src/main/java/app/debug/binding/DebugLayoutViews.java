/*
 * Plain holder that pairs a constraint layout with a recycler view, keeping both exactly as passed
 * to the constructor in final fields.
 */
package app.debug.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DebugLayoutViews {
    public final ConstraintLayout constraintLayout;
    public final RecyclerView recyclerView;

    public DebugLayoutViews(ConstraintLayout constraintLayout2, RecyclerView recyclerView2) {
        this.constraintLayout = constraintLayout2;
        this.recyclerView = recyclerView2;
    }
}
