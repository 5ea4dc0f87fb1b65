/*
 * Shows a web page in a WebView under a title bar and exposes this activity to the page's script
 * as the object "wst", so the page can call back into native code. initView reads the "type",
 * "uri" and "title" extras and sets up the title bar, then setupWebView configures the WebView and
 * loads the page. A page call to fabujineng starts a chain of permission requests (storage, then
 * camera, then audio) on API 23 and up. Each step continues either directly when the permission is
 * already held or from onRequestPermissionsResult, and the chain ends by opening PostedActivity
 * and closing this screen. goIndex instead closes the screen with result code 4931.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.ui.activity.posted.PostedActivity;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

//加载网页，并向页面提供 js 接口
public class LoadWebViewActivity extends BaseActivity {

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    /**
     * Relative path appended to the server base URL; a page is loaded from it only when it is
     * non-empty.
     */
    private String uri;
    /**
     * Value of the "type" extra, 0 when absent; 1 to 5 each select a fixed judge page in
     * setupWebView, and any other value adds no load.
     */
    private int pageType;

    @Override
    public int getLayout() {
        return R.layout.activity_load_webview;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        pageType = getIntent().getIntExtra("type", 0);
        uri = getIntent().getStringExtra("uri");
        String title = getIntent().getStringExtra("title");
        commonTitleView.setVisibility(View.VISIBLE);
        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText(title);
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        // Must run after uri and pageType are read, because setupWebView decides what to load from
        // them.
        setupWebView();

    }

    /**
     * 发布技能
     */
    @JavascriptInterface
    public void fabujineng() {
        // Methods called from page script run on a WebView background thread rather than the main
        // thread, so the permission checks and the activity start are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyInternalStorageJurisdiction();
            }
        });
    }

    /**
     * 返回首页
     */
    @JavascriptInterface
    public void goIndex() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The caller receives result code 4931 with an empty Intent; it only sees it if
                // this screen was started for a result.
                setResult(4931, new Intent());
                finish();
            }
        });
    }


    public void applyInternalStorageJurisdiction() {
        // The unbraced else at the bottom pairs with this SDK check, not with the permission
        // check. Below API 23 permissions are granted at install, so it opens PostedActivity
        // directly; on API 23 and up it requests storage with code 1000, or moves on to the camera
        // step if storage is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            } else {
                applyCameraJurisdiction();
            }
        else {
            startActivity(new Intent(this, PostedActivity.class));
            finish();
        }
    }

    /**
     * 申请摄像头权限
     */
    public void applyCameraJurisdiction() {
        // Request code 1001 routes the user's answer to onRequestPermissionsResult, which
        // continues with the audio step when camera access is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
        } else {
            applyRecordingJurisdiction();
        }
    }

    /**
     * 申请录音权限
     */
    public void applyRecordingJurisdiction() {
        // Last step of the chain: request code 1002, or when audio is already granted, open
        // PostedActivity and finish so Back does not return to the page.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1002);
        } else {
            startActivity(new Intent(this, PostedActivity.class));
            finish();
        }
    }

    /**
     * 调用权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {

        // Each request asks for a single permission, so only index 0 is examined. Empty arrays (a
        // cancelled dialog) or a denial stop the chain silently and leave the page showing. Full
        // path: storage granted (1000), then camera requested and granted (1001), then audio
        // requested and granted (1002), then PostedActivity opens.
        if (requestCode == 1002 && permissions.length != 0 && grantResult.length != 0) {//录音
            if (grantResult[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                startActivity(new Intent(this, PostedActivity.class));
                finish();
            }
        }
        if (requestCode == 1001 && permissions.length != 0 && grantResult.length != 0) {//摄像头
            if (grantResult[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CAMERA)) {
                applyRecordingJurisdiction();
            }
        }
        if (requestCode == 1000 && permissions.length != 0 && grantResult.length != 0) {//访问内存
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                applyCameraJurisdiction();
            }
        }
    }

    /**
     * init WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale, so the network is
        // used only for pages not yet cached.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true); //支持js
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; for any lower value it is shown again if hidden, so a
                // later navigation inside the page shows progress again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.requestFocus();
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setDomStorageEnabled(true);
        // Page script reaches the @JavascriptInterface methods fabujineng and goIndex through
        // window.wst.
        webview.addJavascriptInterface(this, "wst");
        if (!TextUtils.isEmpty(uri)) {
            // The base URL comes from the system property "norbevik.server", with the default used
            // when it is unset; for example, uri "a/b.html" loads base + "/a/b.html".
            webview.loadUrl(System.getProperty("norbevik.server", "https://service.example/app") + "/" + uri);
        }
        // If both a non-empty uri and a type from 1 to 5 are given, both loads are issued and the
        // judge page is requested last.
        switch (pageType) {
            case 1:
                webview.loadUrl(System.getProperty("norbevik.server", "https://service.example/app") + "/html/judge_01.html");
                break;
            case 2:
                webview.loadUrl(System.getProperty("norbevik.server", "https://service.example/app") + "/html/judge_02.html");
                break;
            case 3:
                webview.loadUrl(System.getProperty("norbevik.server", "https://service.example/app") + "/html/judge_03.html");
                break;
            case 4:
                webview.loadUrl(System.getProperty("norbevik.server", "https://service.example/app") + "/html/judge_04.html");
                break;
            case 5:
                webview.loadUrl(System.getProperty("norbevik.server", "https://service.example/app") + "/html/judge_05.html");
                break;
            default:
                break;
        }
    }
}
