/*
 * Builds a web page screen in code: a title bar, a WebView inside a pull-to-refresh layout, and a
 * banner container below, with the JS bridge attached. The bridge calls back through the two
 * container interfaces to restyle the title bar, add buttons, switch refresh and back handling,
 * show ads and ask for location. Pages talk to each other through a static registry that every
 * instance shares. registerMessage records a page under a key, sendMessage runs the key as a JS
 * function in each recorded page, and onDestroyView drops the page from every key.
 */
package com.quavafen.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.obraren.sceneadsdk.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.web.webinterface.WebInterface;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A web page ("url", "prePage" arguments) with the JS bridge (WebInterface, as JS_INTERFACE_NAME):
 * its title bar, right buttons, pull-to-refresh, banner container and page messages.
 */
public class WebFragment extends Fragment implements IBaseWebViewContainer, IBearCompactContainer {

    /**
     * The page's JavaScript calls the bridge's methods through a global object of this name.
     */
    public static final String JS_INTERFACE_NAME = "android";

    /** The open pages that registered each message key. */
    private static final Map<String, List<WebFragment>> MESSAGE_PAGES = new HashMap<>();

    private WebView mWebView;
    private WebInterface mWebInterface;
    private SwipeRefreshLayout mRefresh;
    private LinearLayout mTitleBar;
    private Button mBack;
    private TextView mTitle;
    private LinearLayout mRightButtons;
    private FrameLayout mBannerContainer;
    /**
     * Set by the page through enableOnBackPressed, and checked first in onBackPressed.
     */
    private boolean mInterceptBackPress;
    /**
     * Set through enableOnResumeOnPause; while it is false the page gets no resume or pause call.
     */
    private boolean mResumePauseEnabled;

    /**
     * The arguments go in a Bundle so they survive the fragment being recreated; either one may be
     * null.
     */
    public static WebFragment newInstance(String url, String prePage) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("prePage", prePage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new LinearLayout(inflater.getContext());
        mTitleBar.setGravity(Gravity.CENTER_VERTICAL);
        mTitleBar.setBackgroundColor(Color.WHITE);
        mBack = new Button(inflater.getContext());
        mBack.setText("返回");
        // In CommonWebViewActivity this reaches this fragment's onBackPressed, so the same
        // interception and history rules apply as for the system back key.
        mBack.setOnClickListener(v -> requireActivity().onBackPressed());
        mTitleBar.addView(mBack);
        mTitle = new TextView(inflater.getContext());
        mTitle.setTextColor(Color.BLACK);
        // Zero width with weight 1 gives the title all the space left between the back button and
        // the right buttons.
        mTitleBar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mRightButtons = new LinearLayout(inflater.getContext());
        mTitleBar.addView(mRightButtons);
        root.addView(mTitleBar);

        mWebView = new WebView(inflater.getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // The bridge gets this fragment as its container, so calls from the page land in the
        // methods below.
        mWebInterface = new WebInterface(requireActivity(), mWebView, this);
        mWebView.addJavascriptInterface(mWebInterface, JS_INTERFACE_NAME);
        mRefresh = new SwipeRefreshLayout(inflater.getContext());
        mRefresh.addView(mWebView);
        // Pull-to-refresh stays off until the page turns it on with enablePullToRefresh.
        mRefresh.setEnabled(false);
        // A pull reloads the page, and the spinner keeps turning until the page calls
        // onRefreshComplete.
        mRefresh.setOnRefreshListener(this::reload);
        // Zero height with weight 1 makes the web area fill whatever the title bar and banner
        // container leave.
        root.addView(mRefresh, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mBannerContainer = new FrameLayout(inflater.getContext());
        root.addView(mBannerContainer);
        // A null URL, as from a missing action, leaves the WebView blank.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
        return root;
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * @return true when the page took the back press
     */
    public boolean onBackPressed() {
        // Interception comes before history: the page's own back handler runs and the activity
        // stays open, even when the page could go back.
        if (mInterceptBackPress) {
            mWebView.loadUrl(WebInterface.CALLBACK_JS_ON_BACKPRESSED);
            return true;
        }
        // Otherwise a page with history goes back one step, and false lets the host close.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mResumePauseEnabled) {
            mWebView.loadUrl(WebInterface.CALLBACK_JS_ON_RESUME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mResumePauseEnabled) {
            mWebView.loadUrl(WebInterface.CALLBACK_JS_ON_PAUSE);
        }
    }

    @Override
    public void onDestroyView() {
        // Removing this page from every key keeps sendMessage from loading script into a WebView
        // whose view is gone; the lists that become empty stay in the map.
        synchronized (MESSAGE_PAGES) {
            for (List<WebFragment> pages : MESSAGE_PAGES.values()) {
                pages.remove(this);
            }
        }
        mWebInterface.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void close() {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish();
    }

    @Override
    public void onRefreshComplete() {
        mRefresh.setRefreshing(false);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        mRefresh.setEnabled(enable);
    }

    @Override
    public void enableOnBackPressed(boolean intercept) {
        mInterceptBackPress = intercept;
    }

    @Override
    public void openPrivacyDialog() {
        // The view button opens the privacy page; the close button has no listener, so it only
        // dismisses the dialog.
        new AlertDialog.Builder(requireContext())
                .setMessage("请阅读并同意隐私政策")
                .setPositiveButton("查看", (dialog, which) -> NativeJumpUtil.jumpPrivatePage())
                .setNegativeButton("关闭", null)
                .show();
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        mResumePauseEnabled = enable;
    }

    @Override
    public void reload() {
        mWebView.reload();
    }

    @Override
    public void sendMessage(String key, String params) {
        List<WebFragment> pages;
        synchronized (MESSAGE_PAGES) {
            // The list is copied under the lock, so the loop runs without the lock and changes
            // made during sending do not affect this round; an unknown key sends nothing.
            pages = MESSAGE_PAGES.containsKey(key) ? new ArrayList<>(MESSAGE_PAGES.get(key)) : new ArrayList<>();
        }
        for (WebFragment page : pages) {
            // The key itself is the JS function name: key "onPay" with params "ok" loads
            // javascript:onPay("ok"), and null params load javascript:onPay(). The sending page
            // receives the message too if it registered the key.
            page.mWebView.loadUrl(WebCallBackUtils.addParamsToCallBackJs(key, params));
        }
    }

    @Override
    public void registerMessage(String key) {
        synchronized (MESSAGE_PAGES) {
            List<WebFragment> pages = MESSAGE_PAGES.get(key);
            if (pages == null) {
                pages = new ArrayList<>();
                MESSAGE_PAGES.put(key, pages);
            }
            // A page is listed at most once per key, so registering twice does not double its
            // messages.
            if (!pages.contains(this)) {
                pages.add(this);
            }
        }
    }

    @Override
    public void unregisterMessage(String key) {
        synchronized (MESSAGE_PAGES) {
            List<WebFragment> pages = MESSAGE_PAGES.get(key);
            if (pages != null) {
                // Unregistering a key this page never registered does nothing.
                pages.remove(this);
            }
        }
    }

    /** style "image": src is an image URL; else src is the button's text. */
    @Override
    public void addRightButton(String style, String src, String color, View.OnClickListener listener) {
        View button;
        // Any style other than "image", null included, makes a text button.
        if ("image".equals(style)) {
            ImageView image = new ImageView(requireContext());
            // Glide ties the load to this fragment's lifecycle.
            Glide.with(this).load(src).into(image);
            button = image;
        } else {
            TextView text = new TextView(requireContext());
            text.setText(src);
            if (!TextUtils.isEmpty(color)) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // such as "red1".
                text.setTextColor(Color.parseColor(color));
            }
            button = text;
        }
        button.setOnClickListener(listener);
        // Buttons are only appended, and nothing in this class removes them, so each call adds one
        // more.
        mRightButtons.addView(button);
    }

    @Override
    public void addBearCompactRightButton(int type, String src, String textColor, View.OnClickListener listener) {
        // Type 2 maps to an image button; 1 or any other value gives a text button whose text is
        // src.
        addRightButton(type == 2 ? "image" : "text", src, textColor, listener);
    }

    @Override
    public void setTitleStyle(String startColor, String endColor, String text, String gravity, boolean gradient) {
        mTitle.setText(text);
        // Only "center" centers the title; any other value puts it at the start.
        mTitle.setGravity("center".equals(gravity) ? Gravity.CENTER : Gravity.START);
        // An empty start color keeps the current background.
        if (!TextUtils.isEmpty(startColor)) {
            int start = Color.parseColor(startColor);
            // Without gradient or an end color, both stops are the start color, so the bar is
            // solid. "#FF0000" alone gives plain red, while "#FF0000" to "#0000FF" with gradient
            // fades from left to right.
            int end = gradient && !TextUtils.isEmpty(endColor) ? Color.parseColor(endColor) : start;
            mTitleBar.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end}));
        }
    }

    @Override
    public void setBearCompactTitleStyle(String tint, String titleColor, String background, String leftIcon, String endTint) {
        // Each empty argument keeps the current value; tint sets the color of the back button's
        // text.
        if (!TextUtils.isEmpty(background)) {
            mTitleBar.setBackgroundColor(Color.parseColor(background));
        }
        if (!TextUtils.isEmpty(titleColor)) {
            mTitle.setTextColor(Color.parseColor(titleColor));
        }
        if (!TextUtils.isEmpty(tint)) {
            mBack.setTextColor(Color.parseColor(tint));
        }
    }

    @Override
    public String getPrePage() {
        return getArguments() == null ? null : getArguments().getString("prePage");
    }

    /** params: {"position": ad position}; the ad shows in the banner container. */
    @Override
    public void addFeedAdLayout(String params) {
        String position;
        try {
            // optString gives an empty string when position is absent; null or malformed JSON ends
            // the call with no ad.
            position = new JSONObject(params).optString("position");
        } catch (Exception e) {
            return;
        }
        AdWorkerParams adParams = new AdWorkerParams();
        adParams.setBannerContainer(mBannerContainer);
        // A one-element array lets the listener reach the worker, which is assigned only after the
        // listener is built.
        final AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(requireActivity(), position, adParams, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown only after loading succeeds, and it goes into the banner
                // container set above.
                worker[0].show();
            }
        });
        worker[0].load();
    }

    @Override
    public void openLocationNotiy() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // onRequestPermissionsResult matches this request by its code, 1.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            answerLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked; a denial or an empty result leaves the page without an
        // answer.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            answerLocation();
        }
    }

    /** Answers the page's openLocationInfo callback as getLocationInfo answers its own. */
    private void answerLocation() {
        // Sends the location info to the callback the page left on the bridge.
        mWebInterface.onCallbackJs(mWebInterface.mLocationCallBack, AppUtils.getLocationInfo());
    }

    @Override
    public String getWebviewTitle() {
        // A title set through setTitleStyle takes priority; if there is none, the loaded page's
        // own title is used.
        return TextUtils.isEmpty(mTitle.getText()) ? mWebView.getTitle() : mTitle.getText().toString();
    }

    @Override
    public FrameLayout getBannerContainer() {
        return mBannerContainer;
    }

    /** Reading pages in the background is not offered here: the callback hears so. */
    @Override
    public void spiderWeb(int type, MallCallback callback) {
        // Every type fails, and the message echoes the type.
        callback.onFailure(type, "spider type " + type + " is not supported");
    }
}
