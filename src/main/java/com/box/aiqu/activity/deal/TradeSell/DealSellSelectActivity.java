/*
 * Two-step picker for a sell listing. On open it loads the user's sellable games into the top
 * list. Tapping a game fetches that game's sub-accounts into the second list, and tapping a
 * sub-account returns the pair and finishes. Both requests send the stored uid; the sub-account
 * request also sends the login name from AppService. selectedGame links the two lists: a game tap
 * sets it, and a sub-account tap reads it.
 */
package com.box.aiqu.activity.deal.TradeSell;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.adapter.DealsellGameAdapter;
import com.box.aiqu.adapter.DealsellXiaohaoAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.DealsellGame;
import com.box.aiqu.domain.DealsellXiaohao;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.service.AppService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Picks the game, then the sub-account (小号) to sell. The choice goes back to DealSellActivity
 * with result code 612 and the extras gameid, gamename, xiaohaoid and xiaohaoname.
 */
public class DealSellSelectActivity extends BaseActivity {

    /**
     * The caller's onActivityResult must compare against this value rather than RESULT_OK. Leaving
     * with Back never calls setResult, so the caller gets RESULT_CANCELED.
     */
    private static final int RESULT_CODE_SELECTED = 612;

    /**
     * The adapters hold these same list instances. The lists are therefore changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<DealsellGame.ListsBean> games;
    private List<DealsellXiaohao.ListsBean> xiaohaos;
    private DealsellGameAdapter gameAdapter;
    private DealsellXiaohaoAdapter xiaohaoAdapter;
    /**
     * Non-null whenever a sub-account can be tapped, because the sub-account list is filled only
     * by getXiaohaoList, which runs only after a game tap sets this field.
     */
    private DealsellGame.ListsBean selectedGame;

    /**
     * The requestCode is only the caller's key; the result code sent back is always
     * RESULT_CODE_SELECTED.
     */
    public static void startSelf(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DealSellSelectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_deal_sell_select;
    }

    @Override
    protected void initView() {
        initTitle("选择游戏小号");
        games = new ArrayList<>();
        xiaohaos = new ArrayList<>();

        gameAdapter = new DealsellGameAdapter(R.layout.item_dealsell_game, games);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the request so the sub-account handler can read gid and gamename.
                // Tapping another game overwrites it and reloads the second list. For example,
                // tapping game A and then game B shows only B's accounts once B's response
                // arrives.
                selectedGame = games.get(position);
                getXiaohaoList(selectedGame.getGid());
            }
        });
        RecyclerView recyclerGame = (RecyclerView) findViewById(R.id.rv_game);
        recyclerGame.setLayoutManager(new LinearLayoutManager(this));
        recyclerGame.setAdapter(gameAdapter);

        xiaohaoAdapter = new DealsellXiaohaoAdapter(R.layout.item_dealsell_xiaohao, xiaohaos);
        xiaohaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DealsellXiaohao.ListsBean xiaohao = xiaohaos.get(position);
                Intent intent = new Intent();
                intent.putExtra("gameid", selectedGame.getGid());
                intent.putExtra("gamename", selectedGame.getGamename());
                intent.putExtra("xiaohaoid", xiaohao.getXiaohao_id());
                intent.putExtra("xiaohaoname", xiaohao.getNickname());
                // Sent as the activity result together with the four extras, then finish returns
                // control to the caller.
                setResult(RESULT_CODE_SELECTED, intent);
                finish();
            }
        });
        RecyclerView recyclerXiaohao = (RecyclerView) findViewById(R.id.rv_xiaohao);
        recyclerXiaohao.setLayoutManager(new LinearLayoutManager(this));
        recyclerXiaohao.setAdapter(xiaohaoAdapter);

        // The game list is fetched once, here. addAll in the callback appends to the empty list,
        // and nothing reloads it later.
        getGameList();
    }

    private void getGameList() {
        showLoadingDialog();
        // On error the loading dialog is closed with no message, and the game list stays empty.
        NetWork.getInstance().requestDealsellGame(SaveUserInfoManager.getInstance(context).get("uid"), new OkHttpClientManager.ResultCallback<DealsellGame>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(DealsellGame response) {
                dismissLoadingDialog();
                // A null body, a null list or an empty list all show the same toast and leave the
                // game list empty.
                if (response == null || response.getLists() == null || response.getLists().size() == 0) {
                    Toast.makeText(context, "暂无可出售的游戏", Toast.LENGTH_SHORT).show();
                    return;
                }
                games.addAll(response.getLists());
                gameAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getXiaohaoList(String gid) {
        showLoadingDialog();
        // Each game tap sends a new request; whichever response arrives clears the list before
        // filling it.
        NetWork.getInstance().requestDealsellXiaohao(SaveUserInfoManager.getInstance(context).get("uid"), gid,
                AppService.getUserInfo().getUser_login(), new OkHttpClientManager.ResultCallback<DealsellXiaohao>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoadingDialog();
                        // Cleared on error too, so accounts of a previously tapped game never stay
                        // listed under the newly selected game.
                        xiaohaos.clear();
                        xiaohaoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(DealsellXiaohao response) {
                        dismissLoadingDialog();
                        // The accounts of the game picked before are replaced.
                        xiaohaos.clear();
                        // Notified right after clearing, so the emptied list shows even when the
                        // early return below is taken.
                        xiaohaoAdapter.notifyDataSetChanged();
                        if (response == null || response.getLists() == null || response.getLists().size() == 0) {
                            Toast.makeText(context, "该游戏暂无可出售的小号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        xiaohaos.addAll(response.getLists());
                        xiaohaoAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
