/*
 * Shows a non-cancelable dialog whose picture is loaded with Glide and whose tap opens a screen
 * chosen by the first character of androidUrl. The constructor stores the inputs and inflates the
 * layout. onCreate attaches the layout and binds it through AdDialog_ViewBinding, which sends taps
 * on iv1 to leftclick and taps on iv2 to rightclick. Back and outside touches are disabled, so
 * rightclick is the only shown way to close it.
 */
package com.zhy.glass.other.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.glass.MyActivity;
import com.zhy.glass.R;

public class AdDialog extends Dialog {
    View view;

    View.OnClickListener okListener;
    Activity activity;
    private String img;
    private String androidUrl;

    @BindView(R.id.iv1)
    ImageView iv1;

    @OnClick(R.id.iv1)
    public void leftclick(){

        // A null or empty androidUrl makes the picture do nothing when tapped.
        if (TextUtils.isEmpty(androidUrl)){
            return;
        }else if (androidUrl.startsWith("1")){
            Bundle bundle = new Bundle();
            bundle.putInt("fragment", 21233229);
            MyActivity.startActivity(activity, bundle);
        }else if (androidUrl.startsWith("2")){
            try {
                // Drops the prefix and one separator character, so "2:15" gives "15"; a bare "2"
                // throws here and the error is only logged.
                String nature = androidUrl.substring(2);

                Bundle b= new Bundle();
                b.putString("id", ""+nature);
                b.putInt("fragment", 41222);
                MyActivity.startActivity(activity, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (androidUrl.startsWith("3")){
            try {
                // Uses the same slicing as the "2" branch, and the remainder is passed as the
                // "key" extra alongside a fixed title.
                String nature = androidUrl.substring(2);

                Bundle b= new Bundle();
                b.putString("title", "推荐");
                b.putString("key", nature);
                b.putInt("fragment", 42232222);
                MyActivity.startActivity(activity, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.iv2)
    public void rightclick(){
        dismiss();

    }


    public AdDialog(Activity activity, String img, String androidUrl) {
        super(activity);
        this.activity = activity;
        this.img = img;
        this.androidUrl = androidUrl;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_ad, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.black_transparent00);
        setOwnerActivity(activity);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, because the binding searches the window's decor view for iv1
        // and iv2.
        ButterKnife.bind(this);

        try {
            // A Glide error thrown during this call is only logged, and the image stays empty.
            Glide.with(activity).load(img).into(iv1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
