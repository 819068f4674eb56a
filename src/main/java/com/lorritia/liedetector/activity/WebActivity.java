/*
 * Shows a web page whose title and URL come from the intent extras "title" and "url". initData
 * finds the WebView first because initView loads the page into it, after setting the title and the
 * back handler.
 */
package com.lorritia.liedetector.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.base.BaseActivity;

//网页：用户协议、隐私政策
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
