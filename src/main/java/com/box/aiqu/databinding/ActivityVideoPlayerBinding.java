/*
 * Exposes the four views of the video player screen, including a UniversalVideoView and its
 * UniversalMediaController, together with static methods that inflate or bind
 * activity_video_player into this binding type. Overloads without a component use
 * DataBindingUtil's default one. They pass the layout id to the ViewDataBinding base, and the
 * binding it returns is cast here.
 */
package com.box.aiqu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final com.universalvideoview.UniversalMediaController mediaController;
    @NonNull
    public final android.widget.FrameLayout videoLayout;
    @NonNull
    public final com.universalvideoview.UniversalVideoView videoView;
    /**
     * The constructor only stores the views a subclass has located; it does not look them up
     * itself.
     */
    protected ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnBack
        , com.universalvideoview.UniversalMediaController mediaController
        , android.widget.FrameLayout videoLayout
        , com.universalvideoview.UniversalVideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.mediaController = mediaController;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ActivityVideoPlayerBinding)inflateInternal(inflater, R.layout.activity_video_player, root, attachToRoot, component));
    }
    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout params from the layout's root element are not applied and
        // the caller must attach the returned view.
        return ((ActivityVideoPlayerBinding)inflateInternal(inflater, R.layout.activity_video_player, null, false, component));
    }
    public static ActivityVideoPlayerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoPlayerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of an inflated activity_video_player layout for the cast to hold.
        return (ActivityVideoPlayerBinding)bind(component, view, R.layout.activity_video_player);
    }
}
