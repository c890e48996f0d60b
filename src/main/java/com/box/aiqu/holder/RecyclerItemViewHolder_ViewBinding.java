/*
 * Connects RecyclerItemViewHolder to its row layout. It assigns the seven views the holder marks
 * with @BindView, each looked up by id and checked against the field's type. unbind nulls them
 * again and throws if called a second time.
 */
package com.box.aiqu.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class RecyclerItemViewHolder_ViewBinding implements Unbinder {
  private RecyclerItemViewHolder target;

  @UiThread
  public RecyclerItemViewHolder_ViewBinding(RecyclerItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the row view or the view
    // has a different type.
    target.tv_game = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tv_game'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.listItemContainer = Utils.findRequiredViewAsType(source, R.id.list_item_container, "field 'listItemContainer'", FrameLayout.class);
    target.listItemBtn = Utils.findRequiredViewAsType(source, R.id.list_item_btn, "field 'listItemBtn'", ImageView.class);
    target.iv_game = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'iv_game'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerItemViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException rather than null
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the holder from referencing the row's views after unbind.
    target.tv_game = null;
    target.tv_type = null;
    target.tv_score = null;
    target.tv_introduce = null;
    target.listItemContainer = null;
    target.listItemBtn = null;
    target.iv_game = null;
  }
}
