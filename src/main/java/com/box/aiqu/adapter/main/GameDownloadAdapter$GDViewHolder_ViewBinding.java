/*
 * Wires the six views of a download row into a GameDownloadAdapter.GDViewHolder and clears them
 * again. The constructor looks up each view by id in the row's root and assigns it to the matching
 * holder field. unbind nulls those fields and works only once per binding object.
 */
package com.box.aiqu.adapter.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class GameDownloadAdapter$GDViewHolder_ViewBinding implements Unbinder {
  private GameDownloadAdapter.GDViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or the view found is not of the given
   * class. The quoted field name goes into that error message.
   */
  @UiThread
  public GameDownloadAdapter$GDViewHolder_ViewBinding(GameDownloadAdapter.GDViewHolder target,
      View source) {
    this.target = target;

    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageViewLogo'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textViewName'", TextView.class);
    target.textViewSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'textViewSize'", TextView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'textViewStatus'", TextView.class);
    target.textViewButton = Utils.findRequiredViewAsType(source, R.id.text_button, "field 'textViewButton'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDownloadAdapter.GDViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewLogo = null;
    target.textViewName = null;
    target.textViewSize = null;
    target.textViewStatus = null;
    target.textViewButton = null;
    target.progressBar = null;
  }
}
