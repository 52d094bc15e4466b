package com.quavafen.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.bean.Action;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.utils.GsonUtil;

/**
 * The web container: shows the page of the "action" extra (its launchParams.htmlUrl).
 */
@Route(path = IConst.JumpConsts.CASAR_WEB_COMMONWEBVIEWACTIVITY)
public class CommonWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        Action action = GsonUtil.fromJson(getIntent().getStringExtra("action"), Action.class);
        if (action != null && action.getLaunchParams() != null) {
            webView.loadUrl(action.getLaunchParams().getHtmlUrl());
        }
    }
}
