/*
 * Wraps an already inflated dialog view in a holder of its two buttons, its message text and its
 * ConstraintLayout root. bind looks the views up by id and needs the view itself to be a
 * ConstraintLayout.
 */
package app.contacts.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.bradanix.contacts.R;

public final class DialogButtonsBindings {

    public final MaterialButton negativeButton;
    public final MaterialButton positiveButton;
    public final AppCompatTextView messageText;
    public final ConstraintLayout rootLayout;


    public DialogButtonsBindings(ConstraintLayout rootLayout, MaterialButton positiveButton, MaterialButton negativeButton, View divider, AppCompatImageView iconImage, AppCompatTextView messageText, AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
    }

    /**
     * The holder over a dialog view (layout_guardians_referral_dialog), its views found by id.
     */
    public static DialogButtonsBindings bind(View view) {
        // button_sms becomes positiveButton and button_more becomes negativeButton. Divider, icon
        // and title are passed as null, and an id missing from the view leaves its field null.
        return new DialogButtonsBindings((ConstraintLayout) view, view.findViewById(R.id.button_sms),
                view.findViewById(R.id.button_more), null, null, view.findViewById(R.id.message_text_view), null);
    }
}
