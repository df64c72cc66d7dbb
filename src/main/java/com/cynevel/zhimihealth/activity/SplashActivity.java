/*
 * Opens MainActivity as soon as initView runs and finishes itself, so Back from MainActivity does
 * not return to this screen.
 */
package com.cynevel.zhimihealth.activity;

import android.content.Intent;

import com.cynevel.zhimihealth.base.BaseActivity;
import com.cynevel.zhimihealth.base.BasePresenter;
import com.cynevel.zhimihealth.databinding.LayoutSplashBinding;

public class SplashActivity extends BaseActivity<LayoutSplashBinding> {

    @Override
    protected void initView() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
