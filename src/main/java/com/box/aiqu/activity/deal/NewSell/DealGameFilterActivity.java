/*
 * Lets the user search games by name and pick one to filter the trade list. The search button
 * sends the typed name to requestGameList and shows the returned games through FilterAdapter.
 * Tapping a row posts a sticky GAME_DEAL_SEARCH event carrying that game and closes the screen.
 * The back icon posts the same event with null data, which the trade list treats as clearing its
 * game filter, so the choice travels only through EventBus.
 */
package com.box.aiqu.activity.deal.NewSell;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.deal.FilterAdapter;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.FilterGameBean;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易市场游戏筛选Activity
 */
public class DealGameFilterActivity extends BaseActivity implements View.OnClickListener{

    private ImageView imageLeft;
    private EditText editSearch;
    private TextView searchView;
    private RecyclerView recyclerView;

    /**
     * Starts empty, so the list shows nothing until the first search answers.
     */
    private List<FilterGameBean.CBean> data;
    private FilterAdapter adapter;

    /**
     * Request code that startSelf uses when it opens this screen.
     */
    public static final int REQUEST_CODE = 1;
    public static final int RESULT_CODE = 2;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_game_filter;
    }

    @Override
    protected void initView() {
        initObject();
        initViews();
    }

    /**
     * Must run before initViews, which attaches this adapter to the RecyclerView.
     */
    private void initObject(){
        data = new ArrayList<>();
        adapter = new FilterAdapter(data,R.layout.item_filter_game);
        adapter.setItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<FilterGameBean.CBean>() {
            @Override
            public void onClick(FilterGameBean.CBean cBean) {
                // Posted sticky so that a subscriber registering after this screen closes still
                // receives the chosen game, because EventBus keeps the last sticky event of each
                // type.
                EventBus.getDefault().postSticky(new EventCenter<FilterGameBean.CBean>(EventCenter.EventCode.GAME_DEAL_SEARCH,cBean));
                DealGameFilterActivity.this.finish();
            }
        });
    }

    private void initViews(){
        imageLeft = (ImageView)findViewById(R.id.image_quit);
        imageLeft.setOnClickListener(this);
        editSearch = (EditText)findViewById(R.id.edit_search_game_name);
        searchView = (TextView)findViewById(R.id.search_text);
        searchView.setOnClickListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
    
    private void searchViewOnClickImpl(){
        String gameName = editSearch.getText().toString();
        // An empty box never reaches the network and only shows a toast, while a name made only of
        // spaces is not empty and is still sent.
        if(!TextUtils.isEmpty(gameName)){
            searchGame(gameName);
        }else{
            Toast.makeText(this,"请输入游戏名",Toast.LENGTH_SHORT).show();
        }
    }
    
    private void searchGame(String gameName){
        // Both callbacks dismiss the dialog, so it closes whether the search succeeds or fails.
        showLoadingDialog();
        NetWork.getInstance().requestGameList(gameName, new OkHttpClientManager.ResultCallback<FilterGameBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(FilterGameBean filterGameBean) {
                dismissLoadingDialog();
                // Code "1" marks success; any other code shows the server's message and leaves the
                // current list unchanged.
                if(filterGameBean.getCode().equals("1")){
                    // An empty result shows the toast and then still reaches setData, so the list
                    // from a previous search is cleared.
                    if(filterGameBean.getData().size() == 0){
                        Toast.makeText(DealGameFilterActivity.this,"没有搜索到你想要的游戏",Toast.LENGTH_SHORT).show();
                    }
                    adapter.setData(filterGameBean.getData());
                    adapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(DealGameFilterActivity.this,filterGameBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static void startSelf(Activity activity){
        Intent intent = new Intent(activity.getApplicationContext(), DealGameFilterActivity.class);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_quit:
                // Null data tells the subscriber to drop its game filter, so leaving by the back
                // icon resets the trade list instead of keeping an earlier choice.
                EventBus.getDefault().postSticky(new EventCenter<FilterGameBean.CBean>(EventCenter.EventCode.GAME_DEAL_SEARCH,null));
                DealGameFilterActivity.this.finish();
                break;

            case R.id.search_text:
                searchViewOnClickImpl();
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
