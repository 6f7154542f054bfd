/*
 * Hosts the registration screens. initData adds RegrequestFragment into R.id.reg_fragment, and a
 * fragment that handles back presses registers itself through setSelectedFragment. Back presses,
 * from the system or from the top_back view, go to that fragment first. If it does not consume
 * them, the activity pops its back stack or finishes.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseActivity;
import com.jalberia.onemoreagain.trade.base.BaseRegFragment;
import com.jalberia.onemoreagain.trade.feature.Register.view.BackHandleInterface;

/**
 * 商家注册
 */
public class RegActivity extends BaseActivity implements BackHandleInterface {
    @BindView(R.id.top_back)
    ImageView back;
    @BindView(R.id.top_title)
    TextView title;
    @BindView(R.id.top_right)
    TextView right;
    private FragmentTransaction ft;
    private FragmentManager fm;
    private BaseRegFragment mBackHandedFragment;

    @Override
    protected int setLayout() {
        return R.layout.activity_reg;
    }

    @Override
    protected void initView() {
        right.setVisibility(View.GONE);
        title.setText("门店信息");
    }

    @Override
    protected void initData() {

        fm = getSupportFragmentManager();
        // The first fragment is added without addToBackStack, so the stack count stays 0 while it
        // alone is shown, and back then leaves the activity.
        ft = fm.beginTransaction();
        ft.add(R.id.reg_fragment, RegrequestFragment.newInstance());
        ft.commit();
    }

    @OnClick(R.id.top_back)
    public void backto() {
        onBackPressed();
    }

    public void changeTitle() {

    }

    @Override
    public void onBackPressed() {
        // Example: with one stacked entry and a fragment returning false, back pops that entry; a
        // second back, at count 0, finishes through super.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void setSelectedFragment(BaseRegFragment selectedFragment) {
        // Only the most recently registered fragment is kept.
        this.mBackHandedFragment = selectedFragment;
    }

}
