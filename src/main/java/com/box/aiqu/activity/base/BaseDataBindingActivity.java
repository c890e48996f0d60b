/*
 * Replaces the base layout step with DataBindingUtil.setContentView and keeps the binding in
 * mBinding; the base's ButterKnife binding is not performed.
 */
package com.box.aiqu.activity.base;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.box.aiqu.activity.BaseActivity;

public abstract class BaseDataBindingActivity<DB extends ViewDataBinding> extends BaseActivity {
    protected DB mBinding;

    @Override
    protected void initLayout() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutView());
    }
}
