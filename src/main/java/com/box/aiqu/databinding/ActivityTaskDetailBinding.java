/*
 * Declares the typed view handles for the task-detail screen and the static entry points that
 * inflate or bind the activity_task_detail layout into them. Each inflate and bind overload
 * without a component argument forwards to a deprecated one, using DataBindingUtil's default
 * component. That overload passes the layout id to the ViewDataBinding base, and the binding the
 * base returns is cast to this type. The view fields are final and set once in the constructor.
 */
package com.box.aiqu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public abstract class ActivityTaskDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView gameIcon;
    @NonNull
    public final android.widget.TextView gameName;
    @NonNull
    public final android.widget.ImageView ivAdvertise;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final android.widget.RelativeLayout rlGame;
    @NonNull
    public final android.widget.RelativeLayout rlTop;
    @NonNull
    public final android.widget.TextView taskContent;
    @NonNull
    public final android.widget.ImageView taskPic;
    @NonNull
    public final android.widget.TextView taskReward;
    @NonNull
    public final android.widget.TextView taskRule;
    @NonNull
    public final android.widget.TextView taskTime;
    @NonNull
    public final android.widget.TextView tvGet;
    /**
     * Subclasses pass views they have already located in the inflated tree; the local field count
     * goes straight to the base, which sizes its tracking of observable fields by it.
     */
    protected ActivityTaskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView gameIcon
        , android.widget.TextView gameName
        , android.widget.ImageView ivAdvertise
        , android.widget.ImageView ivBack
        , android.widget.LinearLayout llBottom
        , android.widget.RelativeLayout rlGame
        , android.widget.RelativeLayout rlTop
        , android.widget.TextView taskContent
        , android.widget.ImageView taskPic
        , android.widget.TextView taskReward
        , android.widget.TextView taskRule
        , android.widget.TextView taskTime
        , android.widget.TextView tvGet
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.ivAdvertise = ivAdvertise;
        this.ivBack = ivBack;
        this.llBottom = llBottom;
        this.rlGame = rlGame;
        this.rlTop = rlTop;
        this.taskContent = taskContent;
        this.taskPic = taskPic;
        this.taskReward = taskReward;
        this.taskRule = taskRule;
        this.taskTime = taskTime;
        this.tvGet = tvGet;
    }

    @NonNull
    public static ActivityTaskDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the process-wide default component, which is null unless one was set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTaskDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the library maps this layout id to a binding of this type;
        // inflateInternal returns whatever binding it creates.
        return ((ActivityTaskDetailBinding)inflateInternal(inflater, R.layout.activity_task_detail, root, attachToRoot, component));
    }
    @NonNull
    public static ActivityTaskDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTaskDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return ((ActivityTaskDetailBinding)inflateInternal(inflater, R.layout.activity_task_detail, null, false, component));
    }
    public static ActivityTaskDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaskDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Expects view to be the root of an activity_task_detail layout; the cast to this type
        // rests on that.
        return (ActivityTaskDetailBinding)bind(component, view, R.layout.activity_task_detail);
    }
}
