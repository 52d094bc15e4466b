package com.quavafen.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * A tab page that shows a third party's web page.
 */
public class ThirdWebFragment extends Fragment {

    private WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(inflater.getContext());
        Bundle args = getArguments();
        if (args != null && args.getString("url") != null) {
            mWebView.loadUrl(args.getString("url"));
        }
        return mWebView;
    }

    /**
     * A back press goes back in the page's history while it has one.
     *
     * @return true when the page took the back press
     */
    public boolean takeOverBackPress() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
