/*
 * Shows a bottom sheet in which the user picks one product item, a colour or a lens choice
 * depending on type, and then confirms the purchase. newInstance puts the items, price text,
 * preselected id and type into the arguments. onViewCreated reads them, marks the item whose id
 * matches as selected and builds one chip per item in the float layout. Tapping a chip makes it
 * the only selected item, posts YanseEvent3 with its id, name and price, updates the title and
 * preview image, and rebuilds every chip. The submit button posts YanseEvent and closes the sheet;
 * tapping the preview opens ViewPagerActivity with imgs.
 */
package com.zhy.glass.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.R;
import com.zhy.glass.ViewPagerActivity;
import com.zhy.glass.bean.Goods654Bean2;
import com.zhy.glass.bean.event.YanseEvent;
import com.zhy.glass.bean.event.YanseEvent3;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FragmentBottom extends BottomSheetDialogFragment {

    View viewbg;
    QMUIFloatLayout floatlayout1;

    /**
     * Screen width in pixels, set in onViewCreated and used to size each chip.
     */
    int width = 0;
    TextView tv_title;
    ImageView iv1;
    TextView tvsubmit;
    TextView tvyanse;

    //颜色
    ArrayList<Goods654Bean2.ProductItemBean> list = new ArrayList<>();
    /**
     * Preview images for ViewPagerActivity; each update clears it first, so it holds at most one
     * entry, the picture of the current choice.
     */
    ArrayList<String> imgs = new ArrayList<>();

    public static FragmentBottom newInstance(ArrayList<Goods654Bean2.ProductItemBean> datas1, String jiage, String colorid, int type) {
        FragmentBottom fragment = new FragmentBottom();
        Bundle args = new Bundle();
        args.putSerializable("color1", datas1);
        args.putString("jiage", jiage);
        args.putString("colorid", colorid);
        args.putInt("type", type);//1颜色 2 镜片
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentbottom, container, false);
        // The sheet is fixed at two-thirds of the screen height, with integer division first: 2000
        // / 3 = 666, times 2 = 1332.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 3 * 2));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //记得注销由activity提供的软键盘高度的监听
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        viewbg = view.findViewById(R.id.view);
        TextView tv1 = view.findViewById(R.id.tv1);
        tv_title = view.findViewById(R.id.tv_title);
        iv1 = view.findViewById(R.id.iv1);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The viewer opens only after some selected item has put a picture in imgs,
                    // and always starts at index 0.
                    if (imgs.size() > 0) {
                        Intent intent = new Intent(getContext(), ViewPagerActivity.class);
                        intent.putStringArrayListExtra("imgs", imgs);
                        intent.putExtra("position", 0);
                        intent.putExtra("currentIndex", 0);
                        getContext().startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvsubmit = view.findViewById(R.id.tvsubmit);
        tvyanse = view.findViewById(R.id.tvyanse);

        if (getArguments() != null) {
            tv1.setText(getArguments().getString("jiage"));
            tvsubmit.setText("立即购买");
            int type = getArguments().getInt("type");
            if (type == 1) {
                tvyanse.setText("颜色");
            } else if (type == 2) {
                tvyanse.setText("镜片选择");
            }

        }

        tvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // YanseEvent carries no fields; the choice itself went out earlier as a
                // YanseEvent3 when a chip was tapped.
                EventBus.getDefault().post(new YanseEvent());
                dismiss();
            }
        });

        floatlayout1 = view.findViewById(R.id.floatlayout1);
        width = ScreenUtils.getScreenWidth();

        // Any exception here, for example from a missing "color1" list, is printed and leaves the
        // float layout without chips.
        try {
            ArrayList<Goods654Bean2.ProductItemBean> datas1 = (ArrayList<Goods654Bean2.ProductItemBean>) getArguments().getSerializable("color1");
            Log.i("adiloglogloglog", "onViewCreated: " + new Gson().toJson(datas1));
            String colorid = getArguments().getString("colorid");
            for (int j = 0; j < datas1.size(); j++) {
                // equals is called on the item id, so a null colorid matches nothing; example: ids
                // a, b, c with colorid "b" marks only b, and the loop stops at the first match.
                if (datas1.get(j).id.equals(colorid)) {
                    datas1.get(j).selected = true;
                    break;
                }
            }
            list.clear();
            // list holds the same item objects as datas1, so selection flags changed by later taps
            // are seen through both.
            list.addAll(datas1);
            initTopLayout1(floatlayout1, list);
        } catch (Exception e) {
            e.printStackTrace();
        }


        ImageView iv11 = view.findViewById(R.id.iv11);
        iv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getParentFragment();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 颜色布局
     */
    private void initTopLayout1(QMUIFloatLayout layout, ArrayList<Goods654Bean2.ProductItemBean> datas1) {
        // Clearing first lets each call rebuild from scratch, so the rebuild after every tap does
        // not duplicate chips.
        layout.removeAllViews();

        try {
            for (int i = 0; i < datas1.size(); i++) {
                addTopLayout1(layout, datas1.get(i), i, datas1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 颜色
     */
    private void addTopLayout1(QMUIFloatLayout floatlayout, Goods654Bean2.ProductItemBean item, int posi, ArrayList<Goods654Bean2.ProductItemBean> datas) {
        View item_view = LayoutInflater.from(getContext()).inflate(R.layout.item_yanse, null);

        TextView tv1 = item_view.findViewById(R.id.tv1);
        LinearLayout ll1 = item_view.findViewById(R.id.ll1);

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting the tapped one keeps exactly one item
                // selected.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).selected = false;
                }

                datas.get(posi).selected = true;
                EventBus.getDefault().post(new YanseEvent3(datas.get(posi).id, datas.get(posi).itemName, datas.get(posi).price));
                tv_title.setText("已选择 " + datas.get(posi).itemName);
                // Only a tapped item with a picture replaces the preview; otherwise the previous
                // image stays until the rebuild below.
                if (!TextUtils.isEmpty(item.pic)) {
                    imgs.clear();
                    imgs.add(item.pic);
                    Glide.with(getContext()).load(item.pic).into(iv1);
                }


                // Rebuilding restyles every chip for the new choice and runs the selected branch
                // again for the tapped item.
                initTopLayout1(floatlayout, datas);
            }
        });

        tv1.setText(item.itemName);
        // This branch sets the title and preview during the first build too, so a preselected item
        // shows without a tap; here the picture is added even when empty.
        if (item.selected) {
            tv_title.setText("已选择 " + tv1.getText().toString());

            imgs.clear();
            imgs.add(item.pic);
            Glide.with(getContext()).load(item.pic).into(iv1);

            tv1.setTextColor(0xffe32e28);
            ll1.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_1433));
        } else {
            tv1.setTextColor(0xff333333);
            ll1.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_1432));
        }

        // Each chip takes 250/750 of the screen width, e.g. 1080 / 750 * 250 = 360 px, about three
        // per row.
        int w = (int) (width * 1.0f / 750 * 250);
        floatlayout.addView(item_view, new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT));

    }
}
