/*
 * Builds a form for creating or editing a product listing: name, description, a price range, up to
 * five uploaded images, a list of spec and price rows, a product catalog, a three-level industry
 * category and one of four tags. When the fragment has arguments it runs in edit mode, loading the
 * product's details into the form and later posting to the modify endpoint with the id; otherwise
 * it posts to the add endpoint. Picked images go through onActivityResult to takeSuccess, which
 * uploads each file and appends the returned string to list1 before redrawing the grid. Spec rows
 * live in guigelist and are updated in place by text watchers. tvsubmit validates the form before
 * submitrequest serializes everything, and a successful response posts FabuchanpinEvent and
 * finishes the activity.
 */
package com.zhy.glass.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.bean.ChanpinBean20;
import com.zhy.glass.bean.FenleiBean;
import com.zhy.glass.bean.GuigeBean;
import com.zhy.glass.bean.ImgBean;
import com.zhy.glass.bean.event.FabuchanpinEvent;
import com.zhy.glass.network.BaseBean;
import com.zhy.glass.network.NetUtils;
import com.zhy.glass.other.GlideEngine;
import com.zhy.glass.other.StringUtil;
import com.zhy.glass.other.UserUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All form state lives in fields. The BindView fields are only filled once bindButterKnife runs in
 * onCreateView, so no method that touches a view may run before that.
 */
public class FragmentEditChanpin extends FragmentBase {
    /**
     * Description input, sent as remark. The watcher added in onCreateView updates tv_count as the
     * user types.
     */
    @BindView(R.id.et1)
    EditText et1;

    /**
     * Product name, sent as name and required by tvsubmit.
     */
    @BindView(R.id.et0)
    EditText et0;

    /**
     * Check marks for the four tag rows. initIv hides all four, and pickTag or tagsview then shows
     * the one that matches tags.
     */
    @BindView(R.id.iv41)
    ImageView iv41;

    @BindView(R.id.iv42)
    ImageView iv42;

    @BindView(R.id.iv43)
    ImageView iv43;

    @BindView(R.id.iv44)
    ImageView iv44;

    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Shows the names of the chosen industry levels 1 to 3. Their ids are kept in industryId,
     * industryId2 and industryId3.
     */
    @BindView(R.id.tvfenlei1)
    TextView tvfenlei1;

    @BindView(R.id.tvfenlei2)
    TextView tvfenlei2;

    @BindView(R.id.tvfenlei3)
    TextView tvfenlei3;

    /**
     * Sent as maxPrice as raw text. Both price fields are only checked for being non-empty.
     */
    @BindView(R.id.et11)
    EditText et11;

    /**
     * Sent as minPrice as raw text, and no check compares it with et11.
     */
    @BindView(R.id.et12)
    EditText et12;

    /**
     * Shows the name of the catalog picked in pickCatalog or loaded by getdata.
     */
    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Catalog id, set by pickCatalog or getdata. tvsubmit refuses to submit while it is empty.
     */
    private String fid;//分类id

    /**
     * Product id read from the arguments. submitrequest sends it only when edit is true.
     */
    private String id;

    /**
     * Holds one inflated row per entry of guigelist. initTopLayout1 rebuilds it in full each time.
     */
    @BindView(R.id.llguige)
    LinearLayout floatlayout1;

    /**
     * Set when arguments are present. It picks productmodify over productadd in submitrequest.
     */
    private boolean edit;

    private ArrayList<String> list1 = new ArrayList<>();//图片凭证集合
    /**
     * Rises before each upload request and falls in onFinish, so at any moment it counts the
     * requests still in flight.
     */
    private int uploading;// uploads not yet answered


    /**
     * Image grid. It shows one thumbnail per entry of list1 and, below five, a tile for adding
     * more.
     */
    @BindView(R.id.floatlayout1)
    QMUIFloatLayout floatlayout11;

    /**
     * Adds the thumbnail for list1 index i. The close handler keeps that index, which stays valid
     * only because every removal rebuilds the whole grid and renumbers the remaining thumbnails.
     */
    private void addTopLayout11(QMUIFloatLayout floatlayout1, int i) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_tupian2, null);
        ImageView iv = rootView.findViewById(R.id.iv);
        ImageView iv_close = rootView.findViewById(R.id.iv_close);
        Glide.with(getActivity()).load(list1.get(i)).into(iv);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list1.remove(i);
                // Rebuilds through the field rather than the parameter, so the grid redraws no
                // matter which layout was passed in.
                initTopLayout11(floatlayout11);
            }
        });
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        floatlayout1.addView(rootView, lp);
    }


    /**
     * Clears and redraws the image grid from list1. An exception while inflating is printed, and
     * the grid is left with whatever was added before it.
     */
    private void initTopLayout11(QMUIFloatLayout floatlayout1) {
        floatlayout1.removeAllViews();
        try {
            for (int i = 0; i < list1.size(); i++) {
                addTopLayout11(floatlayout1, i);
            }
            // The add tile appears only while fewer than five images are held. At five, no tile is
            // shown and no more can be picked from the grid.
            if (list1.size() < 5) {
                View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_tupian, null);
                RelativeLayout rl = rootView.findViewById(R.id.rl);
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The remaining room is computed at click time. With 3 images this opens
                        // the picker with a maximum of 2.
                        addclick(5 - list1.size());
                    }
                });
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                floatlayout1.addView(rootView, lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Spec rows. Each GuigeBean is changed in place by its row's watchers, and the list is sent as
     * JSON. onCreateView seeds it with one empty row.
     */
    ArrayList<GuigeBean> guigelist = new ArrayList<>();

    /**
     * Appends an empty row and redraws all rows. Text already typed survives the redraw because
     * the watchers stored it in the beans and addTopLayout1 writes it back.
     */
    @OnClick(R.id.tvaddguige)
    public void tvaddguige() {
        GuigeBean guigeBean = new GuigeBean();
        guigelist.add(guigeBean);
        initTopLayout1(floatlayout1, guigelist);
    }

    private void initTopLayout1(LinearLayout floatlayout1, ArrayList<GuigeBean> guigelist) {
        floatlayout1.removeAllViews();
        try {
            for (int i = 0; i < guigelist.size(); i++) {
                addTopLayout1(floatlayout1, guigelist.get(i), guigelist);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one row to one bean. The spec input writes guigeBean.spec, the price input writes
     * guigeBean.price, and the close button removes the bean.
     */
    private void addTopLayout1(LinearLayout floatlayout1, GuigeBean guigeBean, ArrayList<GuigeBean> guigelist) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_guige1, null);
        EditText et1 = rootView.findViewById(R.id.et1);
        EditText et2 = rootView.findViewById(R.id.et2);
        ImageView ivclose = rootView.findViewById(R.id.ivclose);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ArrayList.remove(Object) removes the first element equal to this bean, and then
                // every row is redrawn from the fields.
                guigelist.remove(guigeBean);
                initTopLayout1(FragmentEditChanpin.this.floatlayout1, FragmentEditChanpin.this.guigelist);
            }
        });
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                guigeBean.spec = editable.toString();
            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                guigeBean.price = editable.toString();
            }
        });
        // The watchers are attached before these setText calls, so restoring text fires
        // afterTextChanged, which writes the same value back into the bean. Empty values are
        // skipped, so the inputs stay blank.
        if (!TextUtils.isEmpty(guigeBean.spec)) {
            et1.setText(guigeBean.spec);
        }
        if (!TextUtils.isEmpty(guigeBean.price)) {
            et2.setText(guigeBean.price);
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        floatlayout1.addView(rootView, lp);
    }

    /**
     * Hides all four tag check marks, ready for exactly one to be shown.
     */
    private void initIv() {
        iv41.setVisibility(View.INVISIBLE);
        iv42.setVisibility(View.INVISIBLE);
        iv43.setVisibility(View.INVISIBLE);
        iv44.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the check mark that matches the current tags string. A value that matches none of the
     * four labels leaves all four hidden.
     */
    private void tagsview() {
        initIv();
        if ("新款上市".equals(tags)) {
            iv41.setVisibility(View.VISIBLE);

        } else if ("降价促销".equals(tags)) {
            iv42.setVisibility(View.VISIBLE);
        } else if ("加工外包".equals(tags)) {
            iv43.setVisibility(View.VISIBLE);
        } else if ("五金商店".equals(tags)) {
            iv44.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets tags to the label of the tapped row and shows only that row's check mark. Tapping the
     * current tag again changes nothing.
     */
    @OnClick({R.id.ll41, R.id.ll42, R.id.ll43, R.id.ll44})
    public void pickTag(View view) {
        initIv();
        switch (view.getId()) {
            case R.id.ll41:
                tags = "新款上市";
                iv41.setVisibility(View.VISIBLE);
                break;
            case R.id.ll42:
                tags = "降价促销";
                iv42.setVisibility(View.VISIBLE);
                break;
            case R.id.ll43:
                tags = "加工外包";
                iv43.setVisibility(View.VISIBLE);
                break;
            case R.id.ll44:
                tags = "五金商店";
                iv44.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Starts MyActivity with a Bundle that holds an int under the key "fragment". This form does
     * not wait for a result from it.
     */
    @OnClick(R.id.tv2)
    public void tv2() {
        Bundle bundle = new Bundle();
        bundle.putInt("fragment", 42221233);
        MyActivity.startActivity(getContext(), bundle);
    }

    /**
     * Posts the user's id to cataloglist and, on code 0, opens a one-column picker of the returned
     * catalogs. A pick sets tv1 and fid, while a non-zero code shows the server message.
     */
    @OnClick(R.id.tv1)
    public void pickCatalog() {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("userId", UserUtil.getUserInfoVo().id);
        OkGo.<String>post(NetUtils.cataloglist).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response that arrives after the fragment has been detached is dropped before
                // it touches any view.
                if (!isAdded()) return;
                String str = response.body();
                FenleiBean platformBean = new Gson().fromJson(str, FenleiBean.class);
                tipDialog.dismiss();
                if (platformBean.code == 0) {
                    // A raw copy of the data is handed to the picker, and the same list is
                    // captured by the listener to map the selected index back to a catalog.
                    ArrayList data = new ArrayList();
                    data.addAll(platformBean.data);
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // The size guard skips an empty list, and the try block catches a bad
                            // index or cast.
                            if (data.size() > 0) {
                                try {
                                    tv1.setText(((FenleiBean.DataBean) data.get(options1)).itemTagName);
                                    fid = ((FenleiBean.DataBean) data.get(options1)).itemTagId;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }).build();
                    pvOptions.setPicker(data);//一级选择器
                    pvOptions.show();
                } else {
                    Toast.makeText(getContext(), platformBean.message + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error only the loading dialog is closed, and the form keeps its
                // current catalog.
                tipDialog.dismiss();
            }
        });
    }

    /**
     * Opens the image picker for one to maxCount photos, with camera, compression and no GIFs. The
     * result comes back to onActivityResult under request code 111.
     */
    public void addclick(int maxCount) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).maxSelectNum(maxCount).minSelectNum(1).isCompress(true).imageSpanCount(4).selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true).isZoomAnim(true).isGif(false).minimumCompressSize(100).synOrAsy(true).forResult(111);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding has to come first, because every later step in this method uses
        // bound views.
        View root = inflater.inflate(R.layout.fragment_fabuchanpin, container, false);
        bindButterKnife(root);
        // Caps the image grid layout at five children, matching the five-image limit kept in
        // list1.
        floatlayout11.setMaxNumber(5);
        initTopLayout11(floatlayout11);
        // Any non-null arguments switch to edit mode, even if they carry no "id". getdata is
        // asynchronous, so its response later overwrites the defaults set below.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            edit = true;
            getdata(id);
        }
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts characters, not bytes. For example, 150 characters shows "150/200", and
                // at 200 or more the count is clamped to "200/200" and a toast appears on every
                // further change.
                if (charSequence.toString().length() >= 200) {
                    tv_count.setText("200/200");
                    Toast.makeText(getContext(), "最多200个字符", Toast.LENGTH_SHORT).show();
                } else {
                    tv_count.setText(charSequence.toString().length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The seeded empty row means tvsubmit will refuse to submit until it is filled in or
        // removed. In edit mode getdata replaces it with the saved specs.
        guigelist.add(new GuigeBean());
        initTopLayout1(floatlayout1, guigelist);
        return root;
    }

    /**
     * level is the category level, 1 to 3. Level 1 is requested without pid. Level 2 uses the
     * level 1 id as pid, and level 3 uses the level 2 id. The chosen id is stored in the field for
     * the same level.
     */
    private void getfenlei(TextView textView, int level) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        // One loading dialog is shown per request and closed on success or error. When the
        // fragment is detached, onSuccess returns early and leaves the dialog open.
        tipDialog.show();
        HttpParams params = new HttpParams();
        // Level 1 sends no pid. Any level other than 2 or 3 also sends none and therefore also
        // gets the top-level list.
        if (level == 2) {
            params.put("pid", industryId);
        } else if (level == 3) {
            params.put("pid", industryId2);
        }
        OkGo.<String>post(NetUtils.children).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!isAdded()) return;
                String str = response.body();
                FenleiBean platformBean = new Gson().fromJson(str, FenleiBean.class);
                tipDialog.dismiss();
                if (platformBean.code == 0) {
                    ArrayList data = new ArrayList();
                    data.addAll(platformBean.data);
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {

                            try {
                                textView.setText(((FenleiBean.DataBean) data.get(options1)).itemTagName);
                                String picked = ((FenleiBean.DataBean) data.get(options1)).itemTagId;
                                // A changed level drops the levels below it, which were picked
                                // under the old choice.
                                if (level == 1) {
                                    // TextUtils.equals compares the stored id with the new pick,
                                    // so picking the same level 1 entry again keeps levels 2 and
                                    // 3.
                                    if (!TextUtils.equals(industryId, picked)) {
                                        industryId2 = "";
                                        tvfenlei2.setText("");
                                        industryId3 = "";
                                        tvfenlei3.setText("");
                                    }
                                    // Stored only after the comparison, because the comparison
                                    // needs the old value.
                                    industryId = ((FenleiBean.DataBean) data.get(options1)).itemTagId;
                                } else if (level == 2) {
                                    if (!TextUtils.equals(industryId2, picked)) {
                                        industryId3 = "";
                                        tvfenlei3.setText("");
                                    }
                                    // The same rule as level 1: level 3 is cleared only when the
                                    // level 2 id really changes.
                                    industryId2 = ((FenleiBean.DataBean) data.get(options1)).itemTagId;
                                } else if (level == 3) {
                                    industryId3 = ((FenleiBean.DataBean) data.get(options1)).itemTagId;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).build();
                    pvOptions.setPicker(data);//一级选择器
                    pvOptions.show();
                } else {
                    Toast.makeText(getContext(), platformBean.message + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                tipDialog.dismiss();
            }
        });
    }


    /**
     * The three ids start as empty strings, not null, so the TextUtils checks and the request
     * params see "" until a level is picked or getdata fills them.
     */
    private String industryId = "";
    private String industryId2 = "";
    private String industryId3 = "";

    /**
     * Levels are opened in order. Level 2 needs industryId, and level 3 needs both industryId and
     * industryId2, with a toast naming the first missing level.
     */
    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3})
    public void ll123(View view) {
        switch (view.getId()) {
            case R.id.ll1:
                getfenlei(tvfenlei1, 1);
                break;
            case R.id.ll2:
                if (TextUtils.isEmpty(industryId)) {
                    Toast.makeText(getContext(), "请先选择一级分类", Toast.LENGTH_SHORT).show();
                } else {
                    getfenlei(tvfenlei2, 2);
                }
                break;
            case R.id.ll3:
                if (TextUtils.isEmpty(industryId)) {
                    Toast.makeText(getContext(), "请先选择一级分类", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(industryId2)) {
                    Toast.makeText(getContext(), "请先选择二级分类", Toast.LENGTH_SHORT).show();
                } else {
                    getfenlei(tvfenlei3, 3);
                }
                break;
        }
    }

    /**
     * The default tag is the first of the four labels, so a new product always sends a tag even if
     * none is tapped.
     */
    private String tags = "新款上市";

    /**
     * Sends the whole form. It expects tvsubmit to have checked the required fields already, since
     * it sends fid and the other fields as they are.
     */
    public void submitrequest() {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("productCatalogId", fid);
        params.put("remark", et1.getText().toString());
        params.put("name", et0.getText().toString());
        // Images are sent as one comma-joined string. For example, ["a","b"] first builds ",a,b"
        // and then becomes "a,b".
        String img = "";
        for (int i = 0; i < list1.size(); i++) {
            img = img + "," + list1.get(i);
        }
        try {
            // With no images, img is "" and substring(1) throws. The catch leaves img unchanged,
            // so an empty string is sent.
            img = img.substring(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("img", img);
        params.put("maxPrice", et11.getText().toString());
        params.put("minPrice", et12.getText().toString());
        // Gson serializes every row, including any field of GuigeBean beyond spec and price.
        params.put("productSpecs", new Gson().toJson(guigelist));
        params.put("industryId", industryId);
        params.put("industryId2", industryId2);
        params.put("industryId3", industryId3);
        params.put("tags", tags);
        // Edit mode adds the product id and calls productmodify. Both branches handle the response
        // the same way apart from the success text.
        if (edit) {
            params.put("id", id);
            OkGo.<String>post(NetUtils.productmodify).headers("appToken", UserUtil.getToken()).params(params).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    tipDialog.dismiss();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (!isAdded()) return;
                    String str = response.body();
                    tipDialog.dismiss();
                    BaseBean platformBean = new Gson().fromJson(str, BaseBean.class);
                    if (platformBean.code == 0) {
                        Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                        // The event goes out before finish so that subscribers can refresh while
                        // this screen closes.
                        EventBus.getDefault().post(new FabuchanpinEvent());
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), platformBean.message + "", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            OkGo.<String>post(NetUtils.productadd).headers("appToken", UserUtil.getToken()).params(params).execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    tipDialog.dismiss();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (!isAdded()) return;
                    String str = response.body();
                    tipDialog.dismiss();
                    BaseBean platformBean = new Gson().fromJson(str, BaseBean.class);
                    if (platformBean.code == 0) {
                        Toast.makeText(getActivity(), "发布成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new FabuchanpinEvent());
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), platformBean.message + "", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * Loads a product by id and fills every part of the form from the response. A non-zero code
     * leaves the form unchanged and shows nothing.
     */
    private void getdata(String productId) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("请稍等...")
                .create();
        tipDialog.show();
        HttpParams params = new HttpParams();
        params.put("id", productId);
        OkGo.<String>post(NetUtils.productdetail).params(params).headers("appToken", UserUtil.getToken()).tag("productdetail").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                tipDialog.dismiss();
                String str = response.body();
                Log.i("adiloglogloglog123", "onSuccess: " + str);
                ChanpinBean20 chanpinBean20 = new Gson().fromJson(str, ChanpinBean20.class);
                if (chanpinBean20.code == 0) {
                    industryId = chanpinBean20.data.industryId;
                    tvfenlei1.setText(chanpinBean20.data.industryName);
                    industryId2 = chanpinBean20.data.industryId2;
                    tvfenlei2.setText(chanpinBean20.data.industryName2);
                    industryId3 = chanpinBean20.data.industryId3;
                    tvfenlei3.setText(chanpinBean20.data.industryName3);
                    // The stored tags value goes through StringUtil.splitImg1 before tagsview
                    // matches it against the four labels.
                    tags = StringUtil.splitImg1(chanpinBean20.data.tags);
                    tagsview();
                    et0.setText(chanpinBean20.data.name);
                    et1.setText(chanpinBean20.data.remark);
                    et11.setText(chanpinBean20.data.maxPrice);
                    et12.setText(chanpinBean20.data.minPrice);
                    // Clearing first replaces the empty row seeded in onCreateView instead of
                    // adding the saved specs after it.
                    guigelist.clear();
                    guigelist.addAll(chanpinBean20.data.productSpecList);
                    initTopLayout1(floatlayout1, guigelist);
                    // The image list is replaced only when the product has a non-empty img value.
                    // Otherwise the grid keeps what it already holds.
                    if (!TextUtils.isEmpty(chanpinBean20.data.img)) {
                        list1.clear();
                        list1.addAll(StringUtil.splitImg(chanpinBean20.data.img));
                        initTopLayout11(floatlayout11);
                    }
                    fid = chanpinBean20.data.productCatalogId;
                    tv1.setText(chanpinBean20.data.productCatalogName);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                tipDialog.dismiss();
                // On failure the user sees a toast, and the form keeps the empty defaults set in
                // onCreateView.
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other result codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // 图片选择结果回调
                    List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
                    if (photos != null && photos.size() > 0) {
                        // Rejects the whole batch if the total would pass 5, e.g. 3 existing plus
                        // 3 picked is 6. Uploads still pending count too, since the picker limit
                        // counts only finished ones.
                        if (list1.size() + uploading + photos.size() > 5) {
                            Toast.makeText(getContext(), "最多发布5张图片", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Each photo with a non-empty compressed path is uploaded, and photos
                            // without one are skipped with no message.
                            for (int i = 0; i < photos.size(); i++) {
                                String path = photos.get(i).getCompressPath();
                                if (!TextUtils.isEmpty(path)) {
                                    takeSuccess(new File(path));
                                }

                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Uploads one file, and picks of several photos start several uploads at once. Returned values
     * are added to list1 in the order their responses arrive.
     */
    public void takeSuccess(File file) {
        HttpParams params = new HttpParams();
        params.put("file", file);
        // The counter is raised before the request starts, so a pick that finishes while this
        // upload is still running counts it toward the five-image limit.
        uploading++;
        OkGo.<String>post(NetUtils.upload).params(params).headers("appToken", UserUtil.getToken()).execute(new StringCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                uploading--;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String str = response.body();
                ImgBean platformBean = new Gson().fromJson(str, ImgBean.class);
                if (platformBean.code == 0) {
                    list1.add(platformBean.data);
                    initTopLayout11(floatlayout11);
                } else {
                    // A non-zero code leaves list1 and the grid unchanged.
                    Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with one toast: catalog,
     * name, description, max and min price, then industry levels 1 to 3.
     */
    @OnClick(R.id.tvsubmit)
    public void tvsubmit() {
        if (TextUtils.isEmpty(fid)) {
            Toast.makeText(getContext(), "请选择分类", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et0.getText().toString())) {
            Toast.makeText(getContext(), "请输入产品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et1.getText().toString())) {
            Toast.makeText(getContext(), "请输入产品介绍", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et11.getText().toString())) {
            Toast.makeText(getContext(), "请输入价格上限", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et12.getText().toString())) {
            Toast.makeText(getContext(), "请输入价格下限", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(industryId)) {
            Toast.makeText(getContext(), "请选择一级分类", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(industryId2)) {
            Toast.makeText(getContext(), "请选择二级分类", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(industryId3)) {
            Toast.makeText(getContext(), "请选择三级分类", Toast.LENGTH_SHORT).show();
            return;
        }
        // Rows are checked in order, price before spec. For example, a first row with a spec but
        // no price stops here with the price message, even if later rows are complete.
        for (int i = 0; i < guigelist.size(); i++) {
            if (TextUtils.isEmpty(guigelist.get(i).price)) {
                Toast.makeText(getContext(), "请补全产品价格", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(guigelist.get(i).spec)) {
                Toast.makeText(getContext(), "请补全产品规格", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        submitrequest();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A Bundle carrying "id" opens the form in edit mode for that product. Any non-null Bundle
     * sets edit to true.
     */
    public static FragmentEditChanpin newInstance(Bundle b) {
        FragmentEditChanpin fragment = new FragmentEditChanpin();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * With no arguments, the form starts empty and submits through productadd.
     */
    public static FragmentEditChanpin newInstance() {
        return new FragmentEditChanpin();
    }
}
