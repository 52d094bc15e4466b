/*
 * Hosts one WebFragment full screen: it reads the page URL from the JSON "action" extra, adds the
 * fragment right away, and passes back presses to it before letting the activity close.
 */
package com.quavafen.web;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.bean.Action;
import com.quavafen.base.consts.IConst;
import com.quavafen.base.utils.GsonUtil;

/**
 * The web container: a WebFragment on the page of the "action" extra (its launchParams.htmlUrl).
 */
@Route(path = IConst.JumpConsts.CASAR_WEB_COMMONWEBVIEWACTIVITY)
public class CommonWebViewActivity extends BaseActivity {

    private WebFragment mWebFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // A fragment transaction needs a container id, and a generated id cannot clash with ids
        // from layouts.
        root.setId(View.generateViewId());
        setContentView(root);
        Action action = GsonUtil.fromJson(getIntent().getStringExtra("action"), Action.class);
        // A missing or unreadable action, or one without launch params, gives a null URL, and
        // WebFragment then loads nothing.
        String url = action != null && action.getLaunchParams() != null ? action.getLaunchParams().getHtmlUrl() : null;
        mWebFragment = WebFragment.newInstance(url, getIntent().getStringExtra("prePage"));
        // commitNow runs the transaction immediately instead of queueing it.
        getSupportFragmentManager().beginTransaction().add(root.getId(), mWebFragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        if (!mWebFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
