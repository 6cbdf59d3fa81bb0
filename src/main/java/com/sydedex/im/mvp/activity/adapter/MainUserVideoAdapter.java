/*
 * Binds each user video row to a horizontal pager of fragments, with a dot indicator kept in step
 * with the selected page. Every bind builds a new page adapter on the shared fragment manager and
 * replaces the pager's listeners, so nothing carries over from the row's previous item.
 */
package com.sydedex.im.mvp.activity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sydedex.im.R;
import com.sydedex.im.bean.UserVideoBean;
import com.sydedex.im.view.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class MainUserVideoAdapter extends BaseQuickAdapter<UserVideoBean.DataBean, BaseViewHolder> {
    private FragmentManager fragmentManager;

    public MainUserVideoAdapter(FragmentManager fragmentManager, List<UserVideoBean.DataBean> data) {
        super(R.layout.item_main_user_vodeo, data);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVideoBean.DataBean item) {
        ViewPager viewPager = helper.getView(R.id.vp_item_main_video);
        IndicatorView indicatorView = helper.getView(R.id.iv_view);
        // Gives each row's pager its own id, layout position plus one, so row 0 gets 1 and no
        // pager gets 0.
        viewPager.setId(helper.getLayoutPosition() + 1);
        List<Fragment> managerData = new ArrayList();
        // The dot count comes from the same list the pager pages through, so dots and pages stay
        // equal in number.
        indicatorView.setIndicatorCount(managerData.size());
        MainUserItemAdapter itemAdapter = new MainUserItemAdapter(fragmentManager, managerData);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(itemAdapter);
        // Each bind drops the listeners of earlier binds, so a reused row's pager keeps one.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the indicator to the page just selected; the scroll callbacks are not
                // needed for that.
                indicatorView.setCurIndicatorIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
