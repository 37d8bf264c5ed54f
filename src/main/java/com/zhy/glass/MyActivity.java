/*
 * Hosts one of many screens inside a single activity, chosen by an integer in the launch bundle.
 * startActivity copies the caller's bundle into the intent. onCreate sets the layout and reads the
 * number stored under "fragment". showModul then maps that number to a title-bar setup and to a
 * fragment handed to tranToFragment. Most fragments receive the same bundle, so the keys each one
 * reads travel with the launch request. The left title icon closes the activity.
 */
package com.zhy.glass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.glass.base.BaseActivity;
import com.zhy.glass.fragment.DkFragmentAddressList;
import com.zhy.glass.fragment.Fragment2;
import com.zhy.glass.fragment.FragmentAddress;
import com.zhy.glass.fragment.FragmentChanpin;
import com.zhy.glass.fragment.FragmentDetail;
import com.zhy.glass.fragment.FragmentDianDetail;
import com.zhy.glass.fragment.FragmentEditChanpin;
import com.zhy.glass.fragment.FragmentFenlei;
import com.zhy.glass.fragment.FragmentGoodsDetail;
import com.zhy.glass.fragment.FragmentH5;
import com.zhy.glass.fragment.FragmentLingqu;
import com.zhy.glass.fragment.FragmentOrder;
import com.zhy.glass.fragment.FragmentSearch;
import com.zhy.glass.fragment.FragmentSearch2;
import com.zhy.glass.fragment.FragmentSetting;
import com.zhy.glass.fragment.FragmentShoucang12;
import com.zhy.glass.fragment.FragmentTixian;
import com.zhy.glass.fragment.FragmentTixian2;
import com.zhy.glass.fragment.FragmentWuliu;
import com.zhy.glass.fragment.FragmentYouhuiquan;
import com.zhy.glass.fragment.FragmentZhifu;
import com.zhy.glass.fragment.Fragmentyhq2;

public class MyActivity extends BaseActivity {
        /**
         * Key under which callers put the screen number; the constants below are its accepted
         * values.
         */
        public static final String ARG_FRAGMENT = "fragment";
        /**
         * Each value used as a case in showModul must be unique, since Java rejects duplicate case
         * labels; 0 is reserved for a missing entry.
         */
        public final static int Fragment_wuliu = 223;

        public final static int FRAGMENT_LEIJISHICHANG = 7;

        public final static int FRAGMENT_YIXUE = 92;

        public final static int FRAGMENT_H5 = 4222; // h5页面

        public final static int FRAGMENT_address = 4233; // 地址页面

        public final static int FRAGMENT_addresslist = 14233; // 地址页面

        public final static int FRAGMENT_tixian = 4453; // 提现页面

        public final static int FRAGMENT_tixian2 = 4454; // 资金明细

        public final static int FRAGMENT_yhq = 44514; // 优惠券页面

        public final static int FRAGMENT_yhq2 = 412222; // 优惠券页面

        public final static int FRAGMENT_yhqlq = 21233229; // 领取优惠券页面

        public final static int FRAGMENT_nannv = 9334;

        public final static int FRAGMENT_goodsdetail = 41222; // 商品详情

        public final static int FRAGMENT_detail = 43222; // 商品详情
        public final static int FRAGMENT_diandetail = 13222122; // 店铺详情

        public final static int FRAGMENT_fenlei = 42221233; // 我的标签

        public final static int FRAGMENT_order = 431229; // 订单

        public final static int FRAGMENT_setting = 432229; // 设置

        public final static int Fragment_Zhifu = 11223; // 确认订单

        public final static int FRAGMENT_Shoucang = 11222; // 收藏产品

        public final static int FRAGMENT_search = 42232222; // 商品搜索

        public final static int FRAGMENT_search1 = 191231234; // 商品搜索

        public final static int FRAGMENT_chanpinedit = 43222111; // 产品编辑

        public final static int FRAGMENT_chanpinfabu = 43222122; // 产品发布

        public final static int FRAGMENT_chanpinhome = 43232222; // 产品展示

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.rl_title)
        RelativeLayout rl_title;
        @BindView(R.id.tv_title_right)
        TextView tv_title_right;
        @BindView(R.id.iv_left)
        ImageView iv_left;


        /**
         * Extras of the launching intent, stored by getIntentData; showModul then passes them to
         * most fragments and reads titles from them.
         */
        Bundle bundle;
        /**
         * Screen number from the bundle; stays 0 when the key is absent.
         */
        int whichFragment = 0;


        /**
         * The bundle must hold ARG_FRAGMENT set to one of the constants. For example,
         * putInt("fragment", FRAGMENT_order) opens the order screen titled 订单. Any other keys are
         * copied along for the chosen fragment.
         */
        public static void startActivity(Context context, Bundle bundle) {
            Intent intent = new Intent(context, MyActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);

        }


        /**
         * Bound to the left title icon; ends the activity whichever fragment is showing.
         */
        @OnClick(R.id.iv_left)
        public void back() {
            finish();

        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // showModul writes to the title views, so the layout that holds them has to be in
            // place first.
            setContentView(R.layout.activity_home);
            showModul(getIntentData());

        }


        /**
         * Reads the screen number and schedules the activity to close when the number is missing
         * or 0. finish does not stop execution, so 0 is still returned and showModul still runs,
         * falling through to default.
         */
        private int getIntentData() {
            bundle = getIntent().getExtras();
            whichFragment = bundle.getInt(ARG_FRAGMENT, 0);

            if (whichFragment == 0) {
                finish();
            }
            return whichFragment;

        }

        /**
         * The cases are the constants above. A new constant needs a matching
         * case here, or it falls to default and shows nothing.
         */
        private void showModul(int which) {
            // Each case sets the title bar in one of three ways: fixed text, text from the bundle
            // key "title", or hiding the whole bar. It then hands one fragment to tranToFragment.
            switch (which) {
                case Fragment_wuliu:
                    tv_title.setText("查看物流");
                    tranToFragment(FragmentWuliu.newInstance(bundle));
                    break;

                // Only here does a missing "title" leave the bar's text as the layout set it.
                case FRAGMENT_H5:
                    if (bundle.getString("title") != null) {
                        tv_title.setText(bundle.getString("title"));

                    }
                    tranToFragment(FragmentH5.newInstance(bundle));
                    break;
                // FRAGMENT_goodsdetail and FRAGMENT_chanpinhome both show the title 产品展示 but open
                // different fragments.
                case FRAGMENT_goodsdetail:
                    tv_title.setText("产品展示");

                    tranToFragment(FragmentGoodsDetail.newInstance(bundle));
                    break;

                case FRAGMENT_address:
                    // The title comes from the bundle as is, with no null check. The same applies
                    // to case FRAGMENT_search.
                    tv_title.setText(bundle.getString("title"));

                    tranToFragment(FragmentAddress.newInstance(bundle));
                    break;

                case FRAGMENT_addresslist:
                    tv_title.setText("选择地址");

                    tranToFragment(DkFragmentAddressList.newInstance(bundle));
                    break;

                case FRAGMENT_diandetail:
                    tv_title.setText("门店详情");

                    tranToFragment(FragmentDianDetail.newInstance(bundle));
                    break;
                // GONE hides the whole title bar for this screen, including the left icon bound to
                // back. The same holds for FRAGMENT_tixian, FRAGMENT_nannv and FRAGMENT_search1.
                case FRAGMENT_detail:
                    rl_title.setVisibility(View.GONE);

                    tranToFragment(FragmentDetail.newInstance(bundle));
                    break;
                case FRAGMENT_tixian:
                    rl_title.setVisibility(View.GONE);

                    tranToFragment(FragmentTixian.newInstance(bundle));
                    break;
                // Sets the bar visible explicitly, unlike the other titled cases, which rely on
                // the bar's state from the layout.
                case FRAGMENT_tixian2:
                    rl_title.setVisibility(View.VISIBLE);
                    tv_title.setText("资金明细");

                    tranToFragment(FragmentTixian2.newInstance(bundle));
                    break;
                // FRAGMENT_yhq2 and FRAGMENT_yhq share the title 优惠券 but open different fragment
                // classes.
                case FRAGMENT_yhq2:
                    tv_title.setText("优惠券");
                    tranToFragment(Fragmentyhq2.newInstance(bundle));
                    break;
                case FRAGMENT_yhq:
                    tv_title.setText("优惠券");
                    // This fragment and those in cases FRAGMENT_yhqlq and FRAGMENT_fenlei are created
                    // without the caller's bundle.
                    tranToFragment(FragmentYouhuiquan.newInstance());
                    break;

                case FRAGMENT_order:
                    tv_title.setText("订单");

                    tranToFragment(FragmentOrder.newInstance(bundle));
                    break;
                case FRAGMENT_setting:
                    tv_title.setText("设置");

                    tranToFragment(FragmentSetting.newInstance(bundle));
                    break;
                case FRAGMENT_yhqlq:
                    tv_title.setText("领取优惠券");
                    tranToFragment(FragmentLingqu.newInstance());
                    break;

                case Fragment_Zhifu:
                    tv_title.setText("确认订单");

                    tranToFragment(FragmentZhifu.newInstance(bundle));
                    break;
                case FRAGMENT_Shoucang:
                    tv_title.setText("收藏产品");

                    tranToFragment(FragmentShoucang12.newInstance(bundle));
                    break;
                case FRAGMENT_nannv:
                    rl_title.setVisibility(View.GONE);
                    tranToFragment(Fragment2.newInstance(bundle));
                    break;

                case FRAGMENT_fenlei:
                    tv_title.setText("我的标签");
                    tranToFragment(FragmentFenlei.newInstance());
                    break;
                case FRAGMENT_search:
                    tv_title.setText(bundle.getString("title"));
                    tranToFragment(FragmentSearch2.newInstance(bundle));
                    break;
                case FRAGMENT_search1:
                    rl_title.setVisibility(View.GONE);
                    tranToFragment(FragmentSearch.newInstance(bundle));
                    break;

                // FRAGMENT_chanpinedit and FRAGMENT_chanpinfabu open the same fragment class. The
                // edit case passes the bundle, while the publish case calls the no-argument
                // factory.
                case FRAGMENT_chanpinedit:
                    tv_title.setText("产品修改");

                    tranToFragment(FragmentEditChanpin.newInstance(bundle));
                    break;
                case FRAGMENT_chanpinfabu:
                    tv_title.setText("产品发布");

                    tranToFragment(FragmentEditChanpin.newInstance());
                    break;
                case FRAGMENT_chanpinhome:
                    tv_title.setText("产品展示");

                    tranToFragment(FragmentChanpin.newInstance(bundle));
                    break;

                // This is also the path taken for 0 after getIntentData has called finish.
                default:
                    break;


            }

        }

    }
