/*
 * Runs a search entry screen: an edit box with a clear icon, a submit button and a two-line float
 * layout of history chips that SearchRecordUtils persists. A search can be started by the submit
 * button, the keyboard Done action or a tap on a history chip, and every path goes through
 * getData. getData hides the keyboard, rejects empty text, stores the word, rebuilds the chips
 * from storage and opens MyActivity with the word in its bundle. onCreateView must bind the views
 * before any of this, because each step reads the bound fields.
 */
package com.zhy.glass.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;
import com.zhy.glass.base.FragmentBase;
import com.zhy.glass.other.SearchRecord;
import com.zhy.glass.other.SearchRecordUtils;

import java.util.ArrayList;

public class FragmentSearch extends FragmentBase {

    @BindView(R.id.floatlayout2)
    QMUIFloatLayout floatlayout2;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ivqingkong)
    ImageView ivqingkong;
    @BindView(R.id.tvlishi)
    TextView tvlishi;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @OnClick(R.id.ivqingkong)
    public void ivqingkong() {
        et.setText("");
    }

    /**
     * Rebuilds the chips from scratch, so calling it after every change to history never
     * duplicates chips. If adding a record throws, the error is printed and only the chips added
     * before it stay shown.
     */
    private void initTopLayout2(QMUIFloatLayout floatLayout, ArrayList<SearchRecord> list) {
        floatLayout.removeAllViews();
        try {
            for (int i = 0; i < list.size(); i++) {
                addTopLayout2(floatLayout, list.get(i), i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one chip per record. Tapping a chip copies its word into the edit box and runs
     * getData, so the word is recorded again and a result screen opens, just as if it had been
     * typed.
     */
    private void addTopLayout2(QMUIFloatLayout floatLayout, SearchRecord bean, int pos) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_his, null);
        TextView textView = view.findViewById(R.id.tv1);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et.setText(bean.getWord());
                getData();
            }
        });
        textView.setText(bean.getWord());
        // Wrap-content size lets the float layout place chips side by side and wrap them within
        // its two-line limit.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        floatLayout.addView(view, layoutParams);
    }

    @OnClick(R.id.tv_submit)
    public void search() {
        getData();
    }

    /**
     * Keeps the clear icon in step with the text. It uses INVISIBLE rather than GONE for empty
     * text, so the icon keeps its space and the layout does not shift.
     */
    private void initView() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    ivqingkong.setVisibility(View.INVISIBLE);
                } else {
                    ivqingkong.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The back arrow finishes the whole host activity, not just this fragment.
     */
    @OnClick(R.id.iv_left)
    public void ivleftclick() {
        getActivity().finish();
    }

    @OnClick(R.id.iv_del)
    public void delhis() {
        // Clears stored history first and then redraws from storage, so the chips show what is
        // actually persisted.
        SearchRecordUtils.clear();
        initTopLayout2(floatlayout2, SearchRecordUtils.getFromSharedPre());
    }

    /**
     * The keyboard is hidden before the empty check, so it closes even when the search is refused.
     */
    private void getData() {
        KeyboardUtils.hideSoftInput(et);
        if (!TextUtils.isEmpty(et.getText().toString())) {
            // For example, searching "abc" stores a record for "abc", redraws the chips from the
            // updated store and then opens the result screen.
            SearchRecordUtils.add(new SearchRecord(et.getText().toString()));
            initTopLayout2(floatlayout2, SearchRecordUtils.getFromSharedPre());
            Bundle bundle = new Bundle();
            // The same text goes under both "title" and "key", and a fixed number goes under
            // "fragment"; MyActivity receives all three.
            bundle.putString("title", et.getText().toString());
            bundle.putString("key", et.getText().toString());
            bundle.putInt("fragment", 42232222);
            MyActivity.startActivity(getContext(), bundle);
        } else {
            // Empty input only shows a toast; nothing is stored and no screen opens.
            Toast.makeText(getContext(), "搜索词不能为空", Toast.LENGTH_SHORT).show();
        }

    }


    private void setText(TextView textView, int resId) {
        textView.setText(StringUtils.getString(resId));
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onStop() {
        super.onStop();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, group, false);
        bindButterKnife(rootView);
        // History is capped at two visual lines of chips.
        floatlayout2.setMaxLines(2);
        initTopLayout2(floatlayout2, SearchRecordUtils.getFromSharedPre());
        initView();
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action starts a search. Other editor actions are ignored here.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    getData();
                }
                return false;//默认返回，不吃掉这个事件
            }
        });
        return rootView;
    }


    /**
     * The bundle becomes the fragment arguments unchanged.
     */
    public static FragmentSearch newInstance(Bundle bundle) {
        FragmentSearch fragment = new FragmentSearch();
        fragment.setArguments(bundle);
        return fragment;
    }

}
