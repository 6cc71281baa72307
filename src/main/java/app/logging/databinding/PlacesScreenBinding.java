/*
 * Binding for a places list screen that turns three Boolean variables into visibility for the
 * list, the empty-state views, an add button and a progress indicator. It also attaches one click
 * listener to both the action button and the add button. Setters store a value, mark a bit and
 * request a rebind. executeBindings snapshots the bits, derives visibility flags from the values
 * whose bits changed and writes only the affected views. Bits above 16 are set only inside
 * executeBindings, to record which branch of a derived flag was taken.
 */
package app.logging.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.obromex.guardians.places.R;

import app.guardians.mapping.ViewUtilsKt;
import app.binding2.ToolbarBinding;

public class PlacesScreenBinding extends PlacesListBinding {

    /**
     * Only the toolbar lacks a binding expression; it takes slot 8, after the seven tagged views
     * in slots 1 to 7.
     */
    public static final SparseIntArray viewsWithIds;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 8);
    }

    public PlacesScreenBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewsWithIds));
    }

    private PlacesScreenBinding(DataBindingComponent component, View view, Object[] objs) {
        // Slot 8 is the included toolbar layout, bound through ToolbarBinding.bind when present
        // and otherwise passed as null.
        super(component, view, 0, (MaterialButton) objs[5], (TextView) objs[4], (TextView) objs[3], (FloatingActionButton) objs[6], (ImageView) objs[2], (RecyclerView) objs[1], (CircularProgressIndicator) objs[7], objs[8] != null ? ToolbarBinding.bind((View) objs[8]) : null);
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.emptyText.setTag(null);
        this.statusText.setTag(null);
        this.addFab.setTag(null);
        this.headerImage.setTag(null);
        this.placesList.setTag(null);
        this.loadingIndicator.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objs[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 1 listVisible, 2 fabClickListener, 4 progressVisible, 8 emptyVisible, 16 all
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean listVisible = this.listVisible;
        View.OnClickListener fabClickListener = this.fabClickListener;
        Boolean progressVisible = this.progressVisible;
        Boolean emptyVisible = this.emptyVisible;
        boolean showProgress;
        // Mask 20 is the progress bit 4 plus the full-rebind bit 16; safeUnbox reads a null
        // Boolean as false.
        if ((dirty & 20L) != 0L) {
            showProgress = ViewDataBinding.safeUnbox(progressVisible);
        } else {
            showProgress = false;
        }
        // Mask 29 is every input bit except the listener's, since the derived flags below depend
        // on emptyVisible, progressVisible and listVisible.
        long emptyDirty = dirty & 29L;
        boolean showEmpty;
        boolean notEmpty;
        if (emptyDirty != 0L) {
            showEmpty = ViewDataBinding.safeUnbox(emptyVisible);
            if (emptyDirty != 0L) {
                if (showEmpty) {
                    // 64 or 32 records which side of the empty check was taken; 32, the not-empty
                    // side, later forces progressVisible to be reread.
                    dirty |= 64L;
                } else {
                    dirty |= 32L;
                }
            }
            long contentDirty = dirty & 28L;
            if (contentDirty != 0L) {
                notEmpty = !showEmpty;
                if (contentDirty != 0L) {
                    if (notEmpty) {
                        dirty |= 1024L;
                    } else {
                        dirty |= 512L;
                    }
                }
            } else {
                notEmpty = false;
            }
        } else {
            showEmpty = false;
            notEmpty = false;
        }
        // 544 is 512 plus 32, the two branches whose outcome still depends on progress, so
        // showProgress is reread even when bit 4 itself was not set.
        if ((dirty & 544L) != 0L) {
            showProgress = ViewDataBinding.safeUnbox(progressVisible);
        }
        long listDirty = dirty & 29L;
        boolean fabGone = true;
        boolean listGone;
        if (listDirty != 0L) {
            if (showEmpty) {
                listGone = true;
            } else {
                // The list is flagged gone while the empty state is on or progress is showing.
                listGone = showProgress;
            }
            if (listDirty != 0L) {
                if (listGone) {
                    dirty |= 256L;
                } else {
                    dirty |= 128L;
                }
            }
        } else {
            listGone = false;
        }
        long emptyViewsDirty = dirty & 28L;
        boolean emptyViewsGone;
        if (emptyViewsDirty != 0L) {
            // Empty-state views are flagged gone when the list has content or progress is showing:
            // with emptyVisible true and progressVisible false this is false, while listGone is
            // true.
            emptyViewsGone = notEmpty ? true : showProgress;
        } else {
            emptyViewsGone = false;
        }
        // listVisible is read only when bit 128 says the list is not flagged gone.
        boolean listNotVisible = (dirty & 128L) != 0L ? !ViewDataBinding.safeUnbox(listVisible) : false;
        long fabDirty = 29L & dirty;
        if (fabDirty != 0L) {
            if (!listGone) {
                // The add button follows the list: it is flagged gone together with it, and
                // otherwise when listVisible is false. With all three Booleans false after
                // invalidateAll, listGone is false and listNotVisible is true, so the add button
                // is flagged gone while the list is not.
                fabGone = listNotVisible;
            }
        } else {
            fabGone = false;
        }
        if ((dirty & 18L) != 0L) {
            // One listener serves both buttons and is set when bit 2 or 16 is set.
            this.actionButton.setOnClickListener(fabClickListener);
            this.addFab.setOnClickListener(fabClickListener);
        }
        if (emptyViewsDirty != 0L) {
            ViewUtilsKt.setGone(this.actionButton, emptyViewsGone);
            ViewUtilsKt.setGone(this.emptyText, emptyViewsGone);
            ViewUtilsKt.setGone(this.statusText, emptyViewsGone);
            ViewUtilsKt.setGone(this.headerImage, emptyViewsGone);
            // placesList is updated only inside this block, which runs on bits 4, 8 or 16 and not
            // on the listVisible bit.
            ViewUtilsKt.setGone(this.placesList, listGone);
        }
        if (fabDirty != 0L) {
            ViewUtilsKt.setGone(this.addFab, fabGone);
        }
        if ((dirty & 20L) != 0L) {
            // setVisible takes showProgress directly, whereas the other views receive a gone flag.
            ViewUtilsKt.setVisible(this.loadingIndicator, showProgress);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public void setEmptyVisible(Boolean emptyVisible) {
        this.emptyVisible = emptyVisible;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(80);
        this.requestRebind();
    }

    @Override
    public void setProgressVisible(Boolean progressVisible) {
        this.progressVisible = progressVisible;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(89);
        this.requestRebind();
    }

    @Override
    public void setFabClickListener(View.OnClickListener clickListener) {
        this.fabClickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(128);
        this.requestRebind();
    }

    @Override
    public void setListVisible(Boolean listVisible) {
        this.listVisible = listVisible;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(205);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id; only the typed setters update the variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
