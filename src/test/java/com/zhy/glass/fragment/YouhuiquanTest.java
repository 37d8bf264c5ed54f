package com.zhy.glass.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons as the profile opens them: a received coupon is listed under "未使用" only. */
@RunWith(RobolectricTestRunner.class)
public class YouhuiquanTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
        StandIns.login("13800138001");
        StandIns.get("api/customer/coupon/receiveCoupon?couponId=1");
    }

    private static Fragmentyhq1 page(Activity act, int state) {
        FragmentYouhuiquan yhq = (FragmentYouhuiquan) ((MyActivity) act).getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : yhq.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == state) return (Fragmentyhq1) f;
        }
        return null;
    }

    @Test
    public void listsTheCouponsByState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class);
        intent.putExtra("fragment", 44514);
        Activity act = Robolectric.buildActivity(MyActivity.class, intent).setup().get();
        assertEquals("优惠券", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());

        StandIns.idleUntil("the unused coupons", () -> page(act, 1) != null && page(act, 1).recyclerView.getChildCount() > 0);
        Fragmentyhq1 unused = page(act, 1);
        assertEquals(1, unused.mList.size());
        assertEquals("满100.00元减10.00", ((TextView) unused.recyclerView.getChildAt(0).findViewById(R.id.tv3)).getText().toString());

        ViewPager pager = act.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        StandIns.idleUntil("the other tabs", () -> page(act, 2) != null && page(act, 3) != null, 3000);
        StandIns.idleUntil("their replies", () -> false, 1000);
        assertTrue(page(act, 2).mList.isEmpty());
        assertTrue(page(act, 3).mList.isEmpty());
    }
}
