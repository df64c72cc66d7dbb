/*
 * Shows data details as two tabs, a 24-hour chart and a 15-day chart, held in a NoScrollViewPager
 * under a sliding tab strip. initTab builds the fragments and titles in matching order and binds
 * pager and strip, after which codeInitTabLayout sets the strip's colors, sizes and equal tab
 * widths.
 */
package com.cynevel.zhimihealth.activity;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.adapter.TabPagerAdapter;
import com.cynevel.zhimihealth.base.BaseActivity;
import com.cynevel.zhimihealth.base.BasePresenter;
import com.cynevel.zhimihealth.databinding.ActivityChartBinding;
import com.cynevel.zhimihealth.fragment.ChartFragment15;
import com.cynevel.zhimihealth.fragment.ChartFragment24;
import com.cynevel.zhimihealth.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartActivity extends BaseActivity<ActivityChartBinding> {
    private List<Fragment> fragments = new ArrayList<>();
    private NoScrollViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private TabPagerAdapter mPagerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle(R.string.datadetail);
        setBackItem();
        initTab();
    }

    private void initTab(){
        mViewPager = viewBinding.homeFragmentContainer;
        // This order has to match the titles array below: index 0 is the 24-hour chart, index 1
        // the 15-day chart.
        fragments.add(ChartFragment24.newInstance());
        fragments.add(ChartFragment15.newInstance());

        mTabLayout = viewBinding.tabLayout;
        String[] titles = {getString(R.string.data24hour),
                getString(R.string.data15day)};
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        mViewPager.setAdapter(mPagerAdapter);
        // With two fragments this keeps both pages alive, so switching tabs does not rebuild a
        // chart.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Has to run after setAdapter, since the tab strip reads its titles from the pager's
        // adapter.
        mTabLayout.setViewPager(mViewPager);
        codeInitTabLayout();
    }

    private void codeInitTabLayout() {
        float DEFAULT_SIZE = 2f;
        mTabLayout.setIndicatorWidth(44);
        //是否均分
        mTabLayout.setTabSpaceEqual(true);
        mTabLayout.setIndicatorColor(getColor(R.color.addblue));
        mTabLayout.setIndicatorHeight(DEFAULT_SIZE);
        mTabLayout.setTextSelectColor(getColor(R.color.addblue));
        mTabLayout.setTextsize(16f);
        mTabLayout.setTextUnselectColor(getColor(R.color.gray60));
        mTabLayout.setUnderlineColor(getColor(R.color.gray60));
        // A zero underline height hides the underline, leaving only the 2-unit indicator under the
        // selected tab.
        mTabLayout.setUnderlineHeight(0);
    }
}
