/*
 * Connects RecyclerItemNormalHolder to its row layout. The constructor looks up each of the nine
 * views the holder marks with @BindView by id and assigns them to its fields. unbind later clears
 * them and can run only once per binding.
 */
package com.box.aiqu.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.box.aiqu.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class RecyclerItemNormalHolder_ViewBinding implements Unbinder {
  private RecyclerItemNormalHolder target;

  @UiThread
  public RecyclerItemNormalHolder_ViewBinding(RecyclerItemNormalHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the row layout or
    // the view found is not of the given type.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'gsyVideoPlayer'", StandardGSYVideoPlayer.class);
    target.tv_game = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tv_game'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", WebView.class);
    target.iv_game = Utils.findRequiredViewAsType(source, R.id.iv_game, "field 'iv_game'", ImageView.class);
    target.game_item_label1 = Utils.findRequiredViewAsType(source, R.id.game_item_label1, "field 'game_item_label1'", TextView.class);
    target.game_item_label2 = Utils.findRequiredViewAsType(source, R.id.game_item_label2, "field 'game_item_label2'", TextView.class);
    target.game_item_label3 = Utils.findRequiredViewAsType(source, R.id.game_item_label3, "field 'game_item_label3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerItemNormalHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once they are no longer
    // needed.
    target.gsyVideoPlayer = null;
    target.tv_game = null;
    target.tv_type = null;
    target.tv_score = null;
    target.tv_introduce = null;
    target.iv_game = null;
    target.game_item_label1 = null;
    target.game_item_label2 = null;
    target.game_item_label3 = null;
  }
}
