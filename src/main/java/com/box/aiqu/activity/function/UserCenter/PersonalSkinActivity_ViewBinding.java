/*
 * Connects PersonalSkinActivity to its layout with ButterKnife. The constructor looks up the four
 * tile containers rl_1 to rl_4, routes each one's clicks to onViewClickded, and fills the
 * activity's three view lists in tile order. Each container is kept in a field so unbind can
 * detach its listener later. unbind may run once: it clears the activity's lists and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.box.aiqu.activity.function.UserCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class PersonalSkinActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
     */
    private PersonalSkinActivity target;
    private View view2131297107;
    private View view2131297108;
    private View view2131297109;
    private View view2131297110;

    /**
     * Uses the window's decor view as the root, so the bound views must already be in the
     * activity's content when this runs.
     */
    public PersonalSkinActivity_ViewBinding(PersonalSkinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalSkinActivity_ViewBinding(final PersonalSkinActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the text names the method
        // in that error message.
        view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClickded'");
        view2131297107 = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been handled, so a fast double tap runs onViewClickded only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickded(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_2, "method 'onViewClickded'");
        view2131297108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickded(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_3, "method 'onViewClickded'");
        view2131297109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickded(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_4, "method 'onViewClickded'");
        view2131297110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClickded(clicked);
            }
        });
        // The argument order fixes the indexes: iv_squre1 becomes index 0, matching entry 0 of the
        // skin list and the stored "my_skin" value "0".
        target.officalIvList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_squre1, "field 'officalIvList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_squre2, "field 'officalIvList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_squre3, "field 'officalIvList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_squre4, "field 'officalIvList'", ImageView.class)
        );
        target.officalTvList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv_recommend1, "field 'officalTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_recommend2, "field 'officalTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_recommend3, "field 'officalTvList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_recommend4, "field 'officalTvList'", TextView.class)
        );
        target.imageViewList = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.iv_skin1, "field 'imageViewList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_skin2, "field 'imageViewList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_skin3, "field 'imageViewList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_skin4, "field 'imageViewList'", ImageView.class)
        );
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the method still reaches
        // the activity while a later call sees null.
        PersonalSkinActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.officalIvList = null;
        target.officalTvList = null;
        target.imageViewList = null;

        // Listeners are removed so the tile views no longer hold a reference to the activity.
        view2131297107.setOnClickListener(null);
        view2131297107 = null;
        view2131297108.setOnClickListener(null);
        view2131297108 = null;
        view2131297109.setOnClickListener(null);
        view2131297109 = null;
        view2131297110.setOnClickListener(null);
        view2131297110 = null;
    }
}
