/*
 * Fills two TextViews of a list item from a Feature's string resource ids. setLabels stores the
 * Feature, sets bit 0x1 and requests a rebind. The constructor's invalidateAll sets 0x2.
 * executeBindings swaps the mask for zero, reads getSubtitleRes and getTitleRes when a bit was
 * captured and labels is non-null, then passes the subtitle id to subtitleView and the title id to
 * captionView.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.onboarding.state.Feature;

public class TextBinding extends AbstractTextBinding {
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public TextBinding(DataBindingComponent bindingComponent, View root) {
    // No id map is passed, so all three slots come from binding tags. 3 is the array length.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 becomes subtitleView and slot 1 becomes captionView.
    super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
    this.subtitleView.setTag(null);
    this.captionView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLabels(Feature labels) {
    this.labels = labels;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(48);
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Feature labels = this.labels;
    int labelsTitleRes = 0;
    int labelsSubtitleRes = 0;

    // Both ids start at 0 and are replaced only when the mask hits and labels is set.
    if ((dirtyFlags & 0x3L) != 0 && labels != null) {
        labelsTitleRes = labels.getTitleRes();
        labelsSubtitleRes = labels.getSubtitleRes();
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.subtitleView.setText(labelsSubtitleRes);
      this.captionView.setText(labelsTitleRes);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the labels BR id is accepted. Any other id returns false and stores nothing.
    if (com.obromex.guardians.BR.labels == variableId) {
      setLabels((Feature) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
