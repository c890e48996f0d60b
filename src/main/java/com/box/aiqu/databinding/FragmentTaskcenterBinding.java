/*
 * Gives typed, direct access to the views with ids in the fragment_taskcenter layout, so callers
 * reach each view through a field instead of a lookup by id. The inflate methods build the views
 * from R.layout.fragment_taskcenter, and the bind methods wrap a view tree that already exists.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to an overload that takes one. Those overloads hand off to the data binding library, which
 * creates the subclass instance and passes each view into the protected constructor, the only
 * place a view field is set.
 */
package com.box.aiqu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

/**
 * Abstract, so instances come only from a subclass that the library creates; get one through
 * inflate or bind rather than through a constructor.
 */
public abstract class FragmentTaskcenterBinding extends ViewDataBinding {
  /**
   * Like every view field here, bg is final and assigned once in the constructor, so it points to
   * the same view object for the whole life of the binding.
   */
  @NonNull
  public final ImageView bg;

  /**
   * The only Button among the fields; each of the others is an ImageView, RelativeLayout or
   * TextView.
   */
  @NonNull
  public final Button btnUserCenter;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv5Right;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv6Right;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final ImageView taskcenterImgLine;

  @NonNull
  public final ImageView taskcenterImgNovice;

  @NonNull
  public final ImageView taskcenterImgNoviceFinish;

  @NonNull
  public final ImageView taskcenterImgNovicemore;

  @NonNull
  public final ImageView taskcenterImgQd;

  @NonNull
  public final ImageView taskcenterImgQdFinish;

  @NonNull
  public final ImageView taskcenterImgQdmore;

  @NonNull
  public final ImageView taskcenterImgTask;

  @NonNull
  public final ImageView taskcenterImgTaskFinish;

  @NonNull
  public final ImageView taskcenterImgTaskmore;

  @NonNull
  public final ImageView taskcenterImgUserlogo;

  /**
   * Five RelativeLayout fields carry the taskcenter prefix; rl5 and rl6 are the other two.
   */
  @NonNull
  public final RelativeLayout taskcenterRlNovice;

  @NonNull
  public final RelativeLayout taskcenterRlQd;

  @NonNull
  public final RelativeLayout taskcenterRlTask;

  @NonNull
  public final RelativeLayout taskcenterRlUpgrade;

  @NonNull
  public final RelativeLayout taskcenterTryTask;

  @NonNull
  public final ImageView taskcenterTryimgTask;

  @NonNull
  public final ImageView taskcenterTryimgTaskFinish;

  @NonNull
  public final ImageView taskcenterTryimgTaskmore;

  @NonNull
  public final TextView taskcenterTrytvTaskFinish;

  @NonNull
  public final TextView taskcenterTrytvTaskhint;

  @NonNull
  public final TextView taskcenterTrytvTasktext;

  @NonNull
  public final TextView taskcenterTvGoidnum;

  @NonNull
  public final TextView taskcenterTvGoldcoinuse;

  @NonNull
  public final TextView taskcenterTvNoviceFinish;

  @NonNull
  public final TextView taskcenterTvNovicehint;

  @NonNull
  public final TextView taskcenterTvNovicetext;

  @NonNull
  public final TextView taskcenterTvQdFinish;

  @NonNull
  public final TextView taskcenterTvQdhint;

  @NonNull
  public final TextView taskcenterTvQdtext;

  @NonNull
  public final TextView taskcenterTvTaskFinish;

  @NonNull
  public final TextView taskcenterTvTaskhint;

  @NonNull
  public final TextView taskcenterTvTasktext;

  @NonNull
  public final TextView taskcenterTvTitle;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv5Hint;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv6Hint;

  @NonNull
  public final TextView tvExchange;

  /**
   * Typed as ImageView even though the other tv-prefixed fields are TextView, so code that assigns
   * it to a TextView variable will not compile.
   */
  @NonNull
  public final ImageView tvRefresh;

  /**
   * FragmentTaskcenterBindingImpl calls this with one view per parameter, and the view parameters
   * are sorted by field name. Many parameters share a type, so a swapped argument compiles but
   * binds the wrong view. A new view therefore needs a parameter at its sorted place and a
   * matching argument in the subclass call.
   */
  protected FragmentTaskcenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bg, Button btnUserCenter, ImageView iv5, ImageView iv5Right, ImageView iv6,
      ImageView iv6Right, ImageView ivGold, RelativeLayout rl5, RelativeLayout rl6,
      ImageView taskcenterImgLine, ImageView taskcenterImgNovice, ImageView taskcenterImgNoviceFinish,
      ImageView taskcenterImgNovicemore, ImageView taskcenterImgQd, ImageView taskcenterImgQdFinish,
      ImageView taskcenterImgQdmore, ImageView taskcenterImgTask, ImageView taskcenterImgTaskFinish,
      ImageView taskcenterImgTaskmore, ImageView taskcenterImgUserlogo,
      RelativeLayout taskcenterRlNovice, RelativeLayout taskcenterRlQd,
      RelativeLayout taskcenterRlTask, RelativeLayout taskcenterRlUpgrade,
      RelativeLayout taskcenterTryTask, ImageView taskcenterTryimgTask,
      ImageView taskcenterTryimgTaskFinish, ImageView taskcenterTryimgTaskmore,
      TextView taskcenterTrytvTaskFinish, TextView taskcenterTrytvTaskhint,
      TextView taskcenterTrytvTasktext, TextView taskcenterTvGoidnum,
      TextView taskcenterTvGoldcoinuse, TextView taskcenterTvNoviceFinish,
      TextView taskcenterTvNovicehint, TextView taskcenterTvNovicetext,
      TextView taskcenterTvQdFinish, TextView taskcenterTvQdhint, TextView taskcenterTvQdtext,
      TextView taskcenterTvTaskFinish, TextView taskcenterTvTaskhint,
      TextView taskcenterTvTasktext, TextView taskcenterTvTitle, TextView tv5, TextView tv5Hint,
      TextView tv6, TextView tv6Hint, TextView tvExchange, ImageView tvRefresh) {
    // _localFieldCount tells the base class how many observable fields to watch;
    // FragmentTaskcenterBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as received, with no null check and no copy.
    this.bg = bg;
    this.btnUserCenter = btnUserCenter;
    this.iv5 = iv5;
    this.iv5Right = iv5Right;
    this.iv6 = iv6;
    this.iv6Right = iv6Right;
    this.ivGold = ivGold;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.taskcenterImgLine = taskcenterImgLine;
    this.taskcenterImgNovice = taskcenterImgNovice;
    this.taskcenterImgNoviceFinish = taskcenterImgNoviceFinish;
    this.taskcenterImgNovicemore = taskcenterImgNovicemore;
    this.taskcenterImgQd = taskcenterImgQd;
    this.taskcenterImgQdFinish = taskcenterImgQdFinish;
    this.taskcenterImgQdmore = taskcenterImgQdmore;
    this.taskcenterImgTask = taskcenterImgTask;
    this.taskcenterImgTaskFinish = taskcenterImgTaskFinish;
    this.taskcenterImgTaskmore = taskcenterImgTaskmore;
    this.taskcenterImgUserlogo = taskcenterImgUserlogo;
    this.taskcenterRlNovice = taskcenterRlNovice;
    this.taskcenterRlQd = taskcenterRlQd;
    this.taskcenterRlTask = taskcenterRlTask;
    this.taskcenterRlUpgrade = taskcenterRlUpgrade;
    this.taskcenterTryTask = taskcenterTryTask;
    this.taskcenterTryimgTask = taskcenterTryimgTask;
    this.taskcenterTryimgTaskFinish = taskcenterTryimgTaskFinish;
    this.taskcenterTryimgTaskmore = taskcenterTryimgTaskmore;
    this.taskcenterTrytvTaskFinish = taskcenterTrytvTaskFinish;
    this.taskcenterTrytvTaskhint = taskcenterTrytvTaskhint;
    this.taskcenterTrytvTasktext = taskcenterTrytvTasktext;
    this.taskcenterTvGoidnum = taskcenterTvGoidnum;
    this.taskcenterTvGoldcoinuse = taskcenterTvGoldcoinuse;
    this.taskcenterTvNoviceFinish = taskcenterTvNoviceFinish;
    this.taskcenterTvNovicehint = taskcenterTvNovicehint;
    this.taskcenterTvNovicetext = taskcenterTvNovicetext;
    this.taskcenterTvQdFinish = taskcenterTvQdFinish;
    this.taskcenterTvQdhint = taskcenterTvQdhint;
    this.taskcenterTvQdtext = taskcenterTvQdtext;
    this.taskcenterTvTaskFinish = taskcenterTvTaskFinish;
    this.taskcenterTvTaskhint = taskcenterTvTaskhint;
    this.taskcenterTvTasktext = taskcenterTvTasktext;
    this.taskcenterTvTitle = taskcenterTvTitle;
    this.tv5 = tv5;
    this.tv5Hint = tv5Hint;
    this.tv6 = tv6;
    this.tv6Hint = tv6Hint;
    this.tvExchange = tvExchange;
    this.tvRefresh = tvRefresh;
  }

  /**
   * Not deprecated itself; it forwards to the deprecated four-argument overload with the default
   * component. With attachToRoot true the new views are added to root; with false, root only
   * supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentTaskcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_taskcenter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTaskcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_taskcenter and returns the binding for its root,
    // typed by the explicit type argument.
    return ViewDataBinding.<FragmentTaskcenterBinding>inflateInternal(inflater, R.layout.fragment_taskcenter, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with a null root and attachToRoot false, as the overload it
   * forwards to shows.
   */
  @NonNull
  public static FragmentTaskcenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_taskcenter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTaskcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout-parameter attributes of the layout's root are not resolved
    // against any container, and the caller attaches the returned root view itself.
    return ViewDataBinding.<FragmentTaskcenterBinding>inflateInternal(inflater, R.layout.fragment_taskcenter, null, false, component);
  }

  /**
   * Wraps views already inflated from R.layout.fragment_taskcenter; pass the root of that tree.
   */
  public static FragmentTaskcenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTaskcenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by the layout id, and the cast narrows that
    // result to this type.
    return (FragmentTaskcenterBinding)bind(component, view, R.layout.fragment_taskcenter);
  }
}
