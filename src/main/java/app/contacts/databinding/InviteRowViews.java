package app.contacts.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Holds the row's views. The two Guideline arguments are accepted but not kept, so only root,
 * title, avatar and badge can be reached.
 */
public final class InviteRowViews {
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final ConstraintLayout root;
    public final TextView titleView;

    public InviteRowViews(ConstraintLayout root, TextView titleView, ImageView avatarView, Guideline startGuideline, ImageView badgeView, Guideline endGuideline) {
        this.root = root;
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
    }
}
