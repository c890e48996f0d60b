/*
 * Holds typed handles to the views of the write-comments screen, among them a rating bar, the
 * comment EditText, a photo RecyclerView, four tvQuick text views and the send button. It also
 * provides the static methods that inflate or bind activity_writecomments into this binding type.
 * Overloads without a component supply DataBindingUtil's default component and reach
 * inflateInternal or the base bind with this layout's id, and the binding returned is cast to this
 * class. Every view field is final and assigned once in the constructor.
 */
package com.box.aiqu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.R;

public abstract class ActivityWritecommentsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnCommentRule;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View deliver;
    @NonNull
    public final android.widget.TextView navigationTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRatingBar rating;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerPhoto;
    @NonNull
    public final android.widget.ImageView tvBack;
    @NonNull
    public final android.widget.TextView tvQuick1;
    @NonNull
    public final android.widget.TextView tvQuick2;
    @NonNull
    public final android.widget.TextView tvQuick3;
    @NonNull
    public final android.widget.TextView tvQuick4;
    @NonNull
    public final android.widget.LinearLayout writecommentsCardview;
    @NonNull
    public final android.widget.EditText writecommentsContent;
    @NonNull
    public final android.widget.Button writecommentsSend;
    @NonNull
    public final android.widget.RelativeLayout writecommentsTitle;
    /**
     * Parameters arrive in field-name order, which is not the slot order a subclass reads them
     * from, so a subclass must keep the two aligned.
     */
    protected ActivityWritecommentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnCommentRule
        , android.view.View deliver
        , android.widget.TextView navigationTitle
        , androidx.appcompat.widget.AppCompatRatingBar rating
        , androidx.recyclerview.widget.RecyclerView recyclerPhoto
        , android.widget.ImageView tvBack
        , android.widget.TextView tvQuick1
        , android.widget.TextView tvQuick2
        , android.widget.TextView tvQuick3
        , android.widget.TextView tvQuick4
        , android.widget.LinearLayout writecommentsCardview
        , android.widget.EditText writecommentsContent
        , android.widget.Button writecommentsSend
        , android.widget.RelativeLayout writecommentsTitle
    ) {
        // The base receives the local field count it uses to track observable fields; the views
        // are then stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommentRule = btnCommentRule;
        this.deliver = deliver;
        this.navigationTitle = navigationTitle;
        this.rating = rating;
        this.recyclerPhoto = recyclerPhoto;
        this.tvBack = tvBack;
        this.tvQuick1 = tvQuick1;
        this.tvQuick2 = tvQuick2;
        this.tvQuick3 = tvQuick3;
        this.tvQuick4 = tvQuick4;
        this.writecommentsCardview = writecommentsCardview;
        this.writecommentsContent = writecommentsContent;
        this.writecommentsSend = writecommentsSend;
        this.writecommentsTitle = writecommentsTitle;
    }

    @NonNull
    public static ActivityWritecommentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app set one through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWritecommentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the library creating a binding of this type for
        // activity_writecomments.
        return ((ActivityWritecommentsBinding)inflateInternal(inflater, R.layout.activity_writecomments, root, attachToRoot, component));
    }
    @NonNull
    public static ActivityWritecommentsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWritecommentsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so root-element layout params are not applied and the caller
        // must attach the returned root.
        return ((ActivityWritecommentsBinding)inflateInternal(inflater, R.layout.activity_writecomments, null, false, component));
    }
    public static ActivityWritecommentsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWritecommentsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of an inflated activity_writecomments layout for the cast to hold.
        return (ActivityWritecommentsBinding)bind(component, view, R.layout.activity_writecomments);
    }
}
