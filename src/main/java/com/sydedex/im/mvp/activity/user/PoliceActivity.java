/*
 * Shows a web page inside the app under a caption. start() packs a URL and a name into the Intent,
 * and initData reads both back. It puts the name in the title TextView and loads the URL in a
 * WebView with zoom turned off. The back icon goes through onBackPressed.
 */
package com.sydedex.im.mvp.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydedex.im.R;
import com.sydedex.im.base.BaseActivity;

public class PoliceActivity extends BaseActivity {
    public static void start(Context context,String url,String name){
        Intent intent=new Intent(context,PoliceActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("name",name);
        context.startActivity(intent);
    }

    @BindView(R.id.wv_policy)
    WebView webView;
    @BindView(R.id.tv_policy_name)
    TextView tv_policy_name;
    private String url;
    private String name;
    @Override
    public Object newP() {
        // No presenter is used; this screen only displays a page.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
     url=getIntent().getStringExtra("url");
     name=getIntent().getStringExtra("name");
     tv_policy_name.setText(name);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_police;
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
