package com.zhy.glass.other.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page (the user agreement, the privacy policy) under its title, in a dialog built in code.
 * Back or a tap outside closes it.
 */
public class WebviewDialog extends Dialog {

    public WebviewDialog(Activity activity, String url, String title) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int pad = (int) (12 * dm.density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(17);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad, pad, pad);
        layout.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        WebView webView = new WebView(activity);
        // Links open inside the dialog, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(layout);
        getWindow().setLayout((int) (dm.widthPixels * 0.9f), (int) (dm.heightPixels * 0.75f));
    }
}
