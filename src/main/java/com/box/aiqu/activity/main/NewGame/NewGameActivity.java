/*
 * Hosts three fragments in a ViewPager: new-game launches, the weekly top ten and game bookings.
 * Each gets a TabLayout tab with a custom view holding a title, an icon and an underline. The
 * intent extra "tab_index" chooses the starting page, and a "position" extra of 2 selects the
 * third tab. The tab listener keeps the underline visible on the selected tab only.
 */
package com.box.aiqu.activity.main.NewGame;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.box.aiqu.R;
import com.box.aiqu.activity.BaseActivity;
import com.box.aiqu.domain.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class NewGameActivity extends BaseActivity{

    /**
     * Filled in by NewGameActivity_ViewBinding.
     */
    @BindView(R.id.tab)
    TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The order of this list sets the tab order. The titles and drawables arrays in initTab are
     * indexed in the same order.
     */
    private List<Fragment> mFragments;

    private FragmentPagerAdapter mAdapter;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_make_appointment;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_white);
        initTitle(R.id.navigation_title, R.id.tv_back, "新游");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        mFragments=new ArrayList<>() ;
        mFragments.add(new NewGameFragment());
        mFragments.add(new NewGameTop10Fragment());
        mFragments.add(new MakeAppointFragment());

        // Returns the instances created above rather than building new ones, so each tab keeps the
        // same fragment object.
        mAdapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };

        viewPager.setAdapter(mAdapter);
        // With three pages and a limit of 2, every page stays loaded next to any selected page, so
        // none of the fragments is rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Set before initTab, so setupWithViewPager selects the matching tab and the underline
        // check in initTab sees it.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab_index",0));
        initTab();
        if(getIntent()!=null){
            int position = getIntent().getIntExtra("position", 0);
            if(position==2){
                // Index 2 is the bookings tab, the third fragment added above.
                tabLayout.getTabAt(2).select();
            }
        }
    }

    /**
     * 初始化tablayout
     */
    private void initTab() {
        // These arrays are read for each adapter page, so they need at least as many entries as
        // there are fragments (3), or indexing throws.
        String[] titles = {"新游首发", "新游一周top10", "新游预告"};
        int[] drawables = {R.mipmap.icon_new_game_tab1, R.mipmap.icon_new_game_tab2, R.mipmap.icon_new_game_tab3};
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.layout_new_game_tab);//设置自定义的布局
                if (tab.getCustomView() != null) {
                    TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tv);
                    ImageView iv = (ImageView) tab.getCustomView().findViewById(R.id.iv);
                    tv.setText(titles[i]);
                    iv.setImageResource(drawables[i]);
                    // Only the selected tab shows its underline at the start; the selection listener
                    // updates it after that.
                    if (tab.isSelected()) {
                        View view=tab.getCustomView().findViewById(R.id.line);
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //改变Tab 状态
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                    if (tabAt != null && tabAt.getCustomView() != null) {
                        // Uses INVISIBLE rather than GONE, so the underline keeps its space and
                        // the tab views do not change size.
                        tabAt.getCustomView().findViewById(R.id.line).setVisibility(tabAt.isSelected() ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

}
