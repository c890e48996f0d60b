/*
 * Connects FirstPayAwardActivity's list and title-bar text view to views found under a given root,
 * and routes clicks on that text view to onRightClick. One lookup both fills the textManager field
 * and provides the view that carries the click listener. unbind clears the fields and the
 * listener, and it throws if called a second time.
 */
package com.box.aiqu.activity.function.dedution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.box.aiqu.R;

public class FirstPayAwardActivity_ViewBinding implements Unbinder {
  private FirstPayAwardActivity target;

  private View view2131297765;

  @UiThread
  public FirstPayAwardActivity_ViewBinding(FirstPayAwardActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstPayAwardActivity_ViewBinding(final FirstPayAwardActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and the method, so the error for a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.text_manger, "field 'textManager' and method 'onRightClick'");
    // castView checks that the found view is a TextView before it is stored in the field.
    target.textManager = Utils.castView(view, R.id.text_manger, "field 'textManager'", TextView.class);
    view2131297765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPayAwardActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textManager = null;

    // Removing the listener drops the anonymous listener, which holds the final target reference.
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
  }
}
