/*
 * Inflates the fragment layout through data binding, not attached to the container, keeps the
 * binding in mBinding and stores its root in the inherited view field.
 */
package com.box.aiqu.activity.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBindingLazyFragment<DB extends ViewDataBinding> extends LazyLoadFragment {
    protected DB mBinding;

    @Override
    protected void initLayout(LayoutInflater layoutInflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(layoutInflater, setContentView(), container, false);
        view = mBinding.getRoot();
    }
}
