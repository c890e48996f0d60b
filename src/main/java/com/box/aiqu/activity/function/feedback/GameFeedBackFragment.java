/*
 * Runs the game feedback form. The user names a game with live search suggestions, picks a report
 * type, writes the content, adds up to three photos, gives a contact and types the number shown in
 * tvYzm. lazyLoad wires the views and starts the report-type request; both type pickers, the grid
 * view and the flexbox list, are filled from that one reply, and each writes currentType. Picked
 * images come back through onActivityResult, which the host activity forwards. btnSubmit checks
 * the fields before commitCommet uploads the text and photos as one multipart request.
 */
package com.box.aiqu.activity.function.feedback;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.activity.base.LazyLoadFragment;
import com.box.aiqu.adapter.deal.DealsellPhotoAdapter;
import com.box.aiqu.adapter.func.ReportTypeAdapter;
import com.box.aiqu.adapter.main.SearchAdapter;
import com.box.aiqu.db.SaveUserInfoManager;
import com.box.aiqu.domain.AllSearchResult;
import com.box.aiqu.domain.DealsellPhotoBean;
import com.box.aiqu.domain.EventCenter;
import com.box.aiqu.domain.PayWayResult;
import com.box.aiqu.domain.ReportTypeResult;
import com.box.aiqu.network.API;
import com.box.aiqu.network.NetWork;
import com.box.aiqu.network.OkHttpClientManager;
import com.box.aiqu.util.RxCaptcha;
import com.box.aiqu.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 游戏相关反馈
 */
public class GameFeedBackFragment extends LazyLoadFragment {
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.et_game_name)
    EditText gameNameEt;
    @BindView(R.id.et_yzm)
    EditText yzmEt;
    @BindView(R.id.et_me_contact)
    EditText meContactEt;
    @BindView(R.id.et_content)
    EditText contentEt;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.tv_phone_type)
    TextView tvPhoneType;
    private DealsellPhotoAdapter adapterPhoto;
    private List<DealsellPhotoBean> mListPhoto;
    private RecyclerView recyclerPhoto;
    /**
     * The photo list holds at most this many picked images; once it is reached, the add cell is
     * dropped.
     */
    private final int MAX_PHOTO = 3;
    /**
     * The host activity forwards every result to every fragment, so onActivityResult uses this
     * code to pick out the selector's reply.
     */
    private int REQUEST_CODE = 10;
    @BindView(R.id.type_gv)
    GridView reportTypeGv;
    private List<PayWayResult.DataBean> reportTypeList = new ArrayList<>();
    private ReportTypeAdapter reportTypeAdapter;
    /**
     * The report type sent with the feedback. getReportType sets it to the first type, and after
     * that it holds whatever the last clicked picker set; it stays unset if the types never load.
     */
    private String currentType;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_feed_back;
    }

    /**
     * Cleared when a search suggestion is picked, so the setText that follows does not start a new
     * search; afterTextChanged sets it back to true.
     */
    private boolean canShowRv = true;


    @OnClick(R.id.btn_submit)
    public void btnSubmit() {
        // The checks run in this order, and the first empty field shows its toast and stops the
        // submit.
        if (TextUtils.isEmpty(gameNameEt.getText().toString())) {
            Util.toast(mActivity, "游戏名不能为空");
            return;
        }
        if (TextUtils.isEmpty(contentEt.getText().toString())) {
            Util.toast(mActivity, "反馈内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(yzmEt.getText().toString())) {
            Util.toast(mActivity, "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(meContactEt.getText().toString())) {
            Util.toast(mActivity, "qq号不能为空");
            return;
        }
        // The typed code must exactly match the text shown in tvYzm, which lazyLoad filled from
        // RxCaptcha.
        if (!tvYzm.getText().toString().equals(yzmEt.getText().toString())) {
            Util.toast(mActivity, "验证码不正确");
            return;
        }

        // Picked photos always sit at the front of mListPhoto, with the add cell, if there is one,
        // last, so the first count entries are exactly the photos; for example, [p1, p2, add]
        // gives count 2 and two files.
        int count = getPhotoCount();
        final File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            files[i] = new File(mListPhoto.get(i).getPath());
        }
        commitCommet(files);
    }

    @Override
    protected void lazyLoad() {
        mListPhoto = new ArrayList<>();
        // Flag 1 marks the add cell, which has an empty path; flag 2 entries carry the path of a
        // picked image.
        mListPhoto.add(new DealsellPhotoBean(1, ""));
        adapterPhoto = new DealsellPhotoAdapter(R.layout.item_deal_sell_photo, mListPhoto);
        recyclerPhoto = (RecyclerView) findViewById(R.id.recycler_photo);
        recyclerPhoto.setAdapter(adapterPhoto);
        recyclerPhoto.setLayoutManager(new GridLayoutManager(mActivity, 3));
        adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_photo:
                        // Only the add cell opens the selector. It is started on mActivity, so its
                        // reply reaches the host activity first. The selector is allowed
                        // getMaxSelectCount more images, for example 2 when one photo is already
                        // picked.
                        if (mListPhoto.get(position).getFlag() == 1) {
                            if (getMaxSelectCount() < 1) {
                                Toast.makeText(mActivity, "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
                            } else {
                                ImageSelectorActivity.openActivity(mActivity, REQUEST_CODE, false, false, false,
                                        getMaxSelectCount(), null);
                            }
                        }
                        break;
                    case R.id.image_delete:
                        // Only photo cells can be deleted. When the list was full there is no add
                        // cell, so one is appended after the removal: deleting p2 from [p1, p2,
                        // p3] gives [p1, p3, add].
                        if (mListPhoto.get(position).getFlag() == 2) {
                            mListPhoto.remove(position);

                            if (mListPhoto.get(mListPhoto.size() - 1).getFlag() != 1) {
                                mListPhoto.add(new DealsellPhotoBean(1, ""));
                            }
                            adapterPhoto.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });

        reportTypeAdapter = new ReportTypeAdapter(reportTypeList, mActivity);
        reportTypeGv.setAdapter(reportTypeAdapter);
        reportTypeGv.setNumColumns(2);
        reportTypeAdapter.notifyDataSetChanged();
        // The grid allows a single choice: the clicked entry gets D "1", every other entry gets
        // "0", and the clicked entry's B becomes currentType.
        reportTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                for (int i = 0; i < reportTypeList.size(); i++) {
                    if (i == position) {
                        currentType = reportTypeList.get(position).getB();
                        reportTypeList.get(i).setD("1");

                    } else {
                        reportTypeList.get(i).setD("0");
                    }
                }

                reportTypeAdapter.notifyDataSetChanged();
            }
        });
        // This value is only displayed; commitCommet reads Build.MODEL again rather than this
        // view's text.
        tvPhoneType.setText(android.os.Build.MODEL);
        tvYzm.setText(RxCaptcha.getInstance(RxCaptcha.TYPE.NUMBER).createCode());
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_game);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // data is the list the search adapter shows; each search reply replaces its contents.
        final List<AllSearchResult.ListsBean> data = new ArrayList<>();
        final SearchAdapter searchAdapter = new SearchAdapter(R.layout.item_search, data);
        searchAdapter.bindToRecyclerView(recyclerView);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // canShowRv is cleared before setText, because setText runs afterTextChanged at
                // once and would otherwise search for the picked name and reopen the list.
                canShowRv = false;
                recyclerView.setVisibility(View.GONE);
                gameNameEt.setText(data.get(position).getGamename());
            }
        });
        gameNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text only hides the suggestions; the old entries stay in data until the
                // next reply clears them.
                if (TextUtils.isEmpty(editable.toString())) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    if (canShowRv) {
                        NetWork.getInstance().requestSearchUrl(editable.toString(), new OkHttpClientManager.ResultCallback<List<AllSearchResult.ListsBean>>() {

                            @Override
                            public void onResponse(List<AllSearchResult.ListsBean> response) {
                                // The list is cleared even on a null or empty response, and the
                                // adapter is notified of the clear.
                                data.clear();
                                searchAdapter.notifyDataSetChanged();
                                if (response == null) {
                                    return;
                                }
                                if (response.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    data.addAll(response);
                                    searchAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Request request, Exception e) {

                            }
                        });
                    }
                    // Reset after every non-empty change, so only the one change caused by picking
                    // a suggestion skips the search.
                    canShowRv = true;
                }
            }
        });
        typeAdapter = new ReportFeedBackTypeAdapter(new ArrayList<>());
        // Keeps a single selection: the first selected item found is cleared, then the clicked
        // item is selected and its name becomes currentType, and only those two rows are redrawn.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < typeAdapter.getItemCount(); i++) {
                if (typeAdapter.getItem(i).isSelect()) {
                    typeAdapter.getItem(i).setSelect(false);
                    typeAdapter.notifyItemChanged(i);
                    break;
                }
            }
            typeAdapter.getItem(position).setSelect(true);
            currentType = typeAdapter.getItem(position).getName();
            typeAdapter.notifyItemChanged(position);
        });

        FlexboxLayoutManager manager = new FlexboxLayoutManager(mActivity);
        rvType.setLayoutManager(manager);
        rvType.setAdapter(typeAdapter);
        getReportType();

    }

    /**
     * Adapter for the flexbox type list; it starts empty and gets its items from getReportType.
     */
    private ReportFeedBackTypeAdapter typeAdapter;

    /**
     * Shows each type's name in tv and sets that view's selected state from the bean.
     */
    class ReportFeedBackTypeAdapter extends BaseQuickAdapter<ReportTypeBean, BaseViewHolder> {


        public ReportFeedBackTypeAdapter(@Nullable List<ReportTypeBean> data) {
            super(R.layout.item_feed_back, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReportTypeBean bean) {
            View view = helper.setText(R.id.tv, bean.getName()).getView(R.id.tv);
            view.setSelected(bean.isSelect());

        }
    }

    /**
     * A report type name with a selection flag; the one-argument constructor starts it unselected.
     */
    class ReportTypeBean {

        private String name;
        private boolean isSelect;

        public ReportTypeBean(String name) {
            this.name = name;
            this.isSelect = false;
        }

        public ReportTypeBean(String name, boolean isSelect) {
            this.name = name;
            this.isSelect = isSelect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    private void getReportType() {
        // Errors are ignored, which leaves both pickers empty and currentType unset.
        NetWork.getInstance().getReportType(new OkHttpClientManager.ResultCallback<ReportTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ReportTypeResult response) {
                // Each type goes into both reportTypeList and typeAdapter, and only the first one
                // starts out selected.
                if (response != null && "1".equals(response.getA())) {
                    for (int i = 0; i < response.getC().size(); i++) {
                        PayWayResult.DataBean dataBean = new PayWayResult.DataBean();
                        dataBean.setB(response.getC().get(i));
                        if (i == 0) {
                            currentType = dataBean.getB();
                            dataBean.setD("1");
                            typeAdapter.addData(new ReportTypeBean(response.getC().get(i), true));
                        } else {
                            dataBean.setD("0");
                            typeAdapter.addData(new ReportTypeBean(response.getC().get(i)));
                        }
                        reportTypeList.add(dataBean);
                    }

                    // addData on the flexbox adapter notifies it of each insertion, so only the
                    // grid adapter needs this call.
                    reportTypeAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * The number of images that may still be picked is three minus the photos already in the list,
     * for example 3 - 1 = 2.
     */
    private int getMaxSelectCount() {
        return MAX_PHOTO - getPhotoCount();
    }

    /**
     * Counts flag-2 entries only, so the add cell never counts as a photo.
     */
    private int getPhotoCount() {
        int count = 0;
        for (int i = 0; i < mListPhoto.size(); i++) {
            if (mListPhoto.get(i).getFlag() == 2) {
                count++;
            }
        }
        return count;
    }


    /**
     * Each file becomes one part named report_image[] under its own file name; with no photos the
     * array is empty and the request carries only the text fields. The loading dialog shown here
     * is dismissed in both callbacks.
     */
    public void commitCommet(final File[] files) {
        showLoadingDialog();
        MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
        int index = 0;

        for (File file : files) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts[index] = MultipartBody.Part.createFormData("report_image[]", file.getName(), photoRequestBody);
            index++;
        }


        API.Retrofit().gameFeedback(gameNameEt.getText().toString(), android.os.Build.MODEL, currentType, contentEt.getText().toString(), meContactEt.getText().toString(), SaveUserInfoManager.getInstance(mActivity).get("uid"), parts).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoadingDialog();
                // A response with no body is treated as a failed submit.
                if (response == null || response.body() == null) {
                    Util.toast(mActivity, "反馈失败");
                    return;
                }
                String body = response.body();
                JSONObject object = null;
                try {
                    object = new JSONObject(body);
                    // When field a equals "1", the submit succeeded: a toast is shown and the host
                    // activity closes; otherwise field b is shown in the failure toast. A body
                    // that fails to parse, or lacks a key read here, only prints a stack trace and
                    // shows no toast.
                    if (object.getString("a").equals("1")) {
                        Util.toast(mActivity, "反馈成功，请在我的举报和反馈中查看处理结果~");
                        mActivity.finish();
                    } else {
                        Util.toast(mActivity, "反馈失败：" + object.getString("b"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoadingDialog();
                Util.toast(mActivity, "请求失败");
            }

        });


    }


    /**
     * Acts only on REQUEST_CODE with non-null data. The trailing add cell is dropped, the picked
     * paths are appended as photos, and an add cell is put back while fewer than three entries
     * remain: [p1, add] plus two picks gives [p1, p2, p3] with no add cell, and [p1, add] plus one
     * pick gives [p1, p2, add].
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (data != null) {

                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if (mListPhoto.get(mListPhoto.size() - 1).getFlag() == 1) {
                    mListPhoto.remove(mListPhoto.size() - 1);
                }


                for (String imagePath : images) {
                    mListPhoto.add(new DealsellPhotoBean(2, imagePath));
                }

                if (mListPhoto.size() < MAX_PHOTO) {
                    mListPhoto.add(new DealsellPhotoBean(1, ""));
                }
                adapterPhoto.notifyDataSetChanged();


            }
        }
    }

}
