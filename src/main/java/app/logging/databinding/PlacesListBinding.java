/*
 * Abstract data binding for the places list screen. It holds references to the action button,
 * empty and status texts, add button, header image, list and loading indicator, plus the last
 * values for a floating button click listener and three visibility flags. The four setters are
 * abstract, so a subclass decides how the values reach the views.
 */
package app.logging.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class PlacesListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;
  public final MaterialButton actionButton;
  public final TextView emptyText;
  public final TextView statusText;
  public final FloatingActionButton addFab;
  public final ImageView headerImage;
  public final RecyclerView placesList;
  public final CircularProgressIndicator loadingIndicator;
  public View.OnClickListener fabClickListener;
  /**
   * The visibility flags are boxed Booleans, and each is null until it is assigned.
   */
  public Boolean listVisible;
  public Boolean emptyVisible;
  public Boolean progressVisible;

  /**
   * localFieldCount is passed straight to ViewDataBinding, and the seven views are kept as final
   * fields.
   */
  public PlacesListBinding(Object bindingComponent, View view, int localFieldCount, MaterialButton actionButton, TextView emptyText, TextView statusText, FloatingActionButton addFab, ImageView headerImage, RecyclerView placesList, CircularProgressIndicator loadingIndicator, ToolbarBinding toolbarBinding) {
    super(bindingComponent, view, localFieldCount);
    this.actionButton = actionButton;
    this.emptyText = emptyText;
    this.statusText = statusText;
    this.addFab = addFab;
    this.headerImage = headerImage;
    this.placesList = placesList;
    this.loadingIndicator = loadingIndicator;
  }

  public abstract void setEmptyVisible(Boolean visible);

  public abstract void setFabClickListener(View.OnClickListener listener);

  public abstract void setListVisible(Boolean visible);

  public abstract void setProgressVisible(Boolean visible);
}
