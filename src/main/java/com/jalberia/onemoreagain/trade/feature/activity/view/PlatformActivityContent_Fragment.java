/*
 * Hosts the platform promotions screen as a two-tab pager under a fixed title. Its back button
 * hands off to the host activity's back handling. Each page is a list fragment created from its
 * tab position: position 0 lists activities that can still be joined, and position 1 lists joined
 * ones.
 */
package com.jalberia.onemoreagain.trade.feature.activity.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseFragment;

public class PlatformActivityContent_Fragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.top_title)
    TextView top_title;

    public static PlatformActivityContent_Fragment newInstance() {
        Bundle args = new Bundle();
        PlatformActivityContent_Fragment fragment = new PlatformActivityContent_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_shopactivity;
    }

    @Override
    protected void initView() {
        top_title.setText("平台活动");
    }

    @Override
    protected void initData() {
        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the activity.
        VpAdapter vpAdapter = new VpAdapter(getChildFragmentManager());
        viewPager.setAdapter(vpAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    public class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position is the only thing passed on, and the page uses it to pick which list to
            // load and how rows behave.
            return PlatformActivity_Fragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Must stay in step with the two titles below and the position-0 versus other split in
            // the page fragment.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "可报名" : "已参加";
        }
    }
}
