/*
 * Shows a page bundled in assets inside a WebView, with the title extra on the included toolbar
 * and a progress bar that follows loading.
 */
package com.cynevel.zhimihealth.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cynevel.zhimihealth.base.BaseActivity;
import com.cynevel.zhimihealth.base.BasePresenter;
import com.cynevel.zhimihealth.databinding.ActivityWebviewBinding;

/**
 * Shows one of the pages shipped in assets: the "name" extra picks the page, the "title" extra is the toolbar's title.
 */
public class WebViewActivity extends BaseActivity<ActivityWebviewBinding> {

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed; BaseActivity stores null as mPresenter.
        return null;
    }

    @Override
    protected void initView() {
        viewBinding.topBar.tvTitle.setText(getIntent().getStringExtra("title"));
        setBackItem();
        viewBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                viewBinding.progressBar.setProgress(newProgress);
                // The bar stays visible while loading and is hidden once progress reaches 100.
                viewBinding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        viewBinding.webview.loadUrl("file:///android_asset/" + getIntent().getStringExtra("name") + ".html");
    }
}
