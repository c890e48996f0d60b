/*
 * Hosts two tabs, the transfer zone and the transfer record, in a ViewPager under a custom title
 * bar. Tab header taps and page swipes both go through changeSelected. It sets the selected
 * header's text colour and indicator image, and keeps the pager on the same index.
 */
package com.box.aiqu.activity.main.transfer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.box.aiqu.R;
import com.box.aiqu.util.APPUtil;
import com.box.aiqu.util.CommonFragmentAdapter;
import com.box.aiqu.util.OnPagerChangeListenerImp;

import java.util.ArrayList;
import java.util.List;

public class TransferActivity extends FragmentActivity{
	@BindView(R.id.transfer_tvGame)
	TextView transferTvGame;
	@BindView(R.id.transfer_imgGame)
	ImageView transferImgGame;
	@BindView(R.id.transfer_rl_game)
	RelativeLayout transferRlGame;
	@BindView(R.id.transfer_tvRecord)
	TextView transferTvRecord;
	@BindView(R.id.transfer_imgRecord)
	ImageView transferImgRecord;
	@BindView(R.id.transfer_rl_record)
	RelativeLayout transferRlRecord;
	@BindView(R.id.activity_transfer_viewpager)
	ViewPager activityTransferViewpager;
	private ImageView tv_back;
	private TextView navigation_title;
	/**
	 * Set to this activity in onCreate.
	 */
	private Context context;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer);
		// Binding must come before initView, which uses the bound ViewPager.
		ButterKnife.bind(this);
		initTitle(R.id.navigation_title,R.id.tv_back,"转游专区");
		APPUtil.settoolbar(getWindow(),this,R.color.common_white);
		context = this;
		initView();
	}
	/**
	 * Sets the title text and makes the back image close the screen; both ids must exist in the
	 * current layout.
	 */
	public void initTitle(int id,int back,String title){
		navigation_title = (TextView)findViewById(id);
		navigation_title.setText(title);
		tv_back = (ImageView)findViewById(back);
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {

		List<Fragment> list = new ArrayList<>();
		// List order fixes the page indices: 0 is the zone and 1 is the record, matching the cases
		// in changeSelected.
		list.add(TransferZoneFragment.getInstance());
		list.add(new TransferRecordFragment());

		FragmentManager fm = getSupportFragmentManager();
		CommonFragmentAdapter mAdapter = new CommonFragmentAdapter(fm, list);
		activityTransferViewpager.setAdapter(mAdapter);
		// A limit of 2 covers both pages, so neither fragment is torn down when the user switches
		// tabs.
		activityTransferViewpager.setOffscreenPageLimit(2);
		activityTransferViewpager
				.addOnPageChangeListener(new OnPagerChangeListenerImp() {
					@Override
					public void onPageSelected(int position) {
						changeSelected(position);
					}
				});
	}

	public static void startself(Context context){
		Intent intent = new Intent(context, TransferActivity.class);
		context.startActivity(intent);
	}
	/**
	 * The selected tab gets dark text and a visible indicator, and the other gets grey text and an
	 * INVISIBLE indicator that still keeps its layout space. A position other than 0 or 1 changes
	 * no header but is still passed to setCurrentItem.
	 */
	public void changeSelected(int position) {
		switch (position) {
		case 0:
			transferTvGame.setTextColor(Color.parseColor("#333333"));
			transferTvRecord.setTextColor(Color.parseColor("#8a96b3"));
			transferImgGame.setVisibility(View.VISIBLE);
			transferImgRecord.setVisibility(View.INVISIBLE);
			break;
		case 1:
			transferTvGame.setTextColor(Color.parseColor("#8a96b3"));
			transferTvRecord.setTextColor(Color.parseColor("#333333"));
			transferImgGame.setVisibility(View.INVISIBLE);
			transferImgRecord.setVisibility(View.VISIBLE);
			break;
		}
		activityTransferViewpager.setCurrentItem(position);
	}
	@OnClick({R.id.transfer_rl_game, R.id.transfer_rl_record})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.transfer_rl_game:
				changeSelected(0);
				break;
			case R.id.transfer_rl_record:
				changeSelected(1);
				break;
		}
	}
}
