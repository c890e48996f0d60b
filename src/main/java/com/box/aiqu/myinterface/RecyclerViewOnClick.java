/*
 * Contract for a button tap and a row tap reported by position.
 */
package com.box.aiqu.myinterface;

public interface RecyclerViewOnClick {
    //在适配器里面的监听
    void OnButtonClick();
    //监听接口  传递点击的位置
    void OnItemClick(int position);
}
