/*
 * Shows the About screen: the app name with the installed version name, a privacy row that opens
 * WebViewActivity with the privacy page name and title as extras, and a handler that copies the
 * shown email address to the clipboard and confirms with a toast. No presenter is used.
 */
package com.cynevel.zhimihealth.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.base.BaseActivity;
import com.cynevel.zhimihealth.base.BasePresenter;
import com.cynevel.zhimihealth.databinding.ActivityAboutUsBinding;
import com.cynevel.zhimihealth.utils.ToastUtil;

public class AboutUSActivity extends BaseActivity<ActivityAboutUsBinding> {
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle(R.string.aboutus);
        setBackItem();
        viewBinding.tvVersion.setText(String.format("%s %s",getString(R.string.app_name),getVersion()));

        viewBinding.rlPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutUSActivity.this, WebViewActivity.class);
                intent.putExtra("name","privacy");
                intent.putExtra("title",getString(R.string.privacy));
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up versionName for this package through PackageManager; a failed lookup is rethrown as
     * an unchecked exception.
     */
    private String getVersion(){
        PackageManager pm = getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch(PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        return pi.versionName;
    }

    /**
     * Copies the text currently shown in tvEmail under the label email; if the clipboard service
     * is null nothing is copied and no toast appears. The View argument is not read.
     */
    public void copytoClip(View view) {
        //获取剪贴板管理
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if(cm != null){
            //创建一个新的文本剪切数据，把它设置到管理器上
            ClipData mClipData = ClipData.newPlainText("email", viewBinding.tvEmail.getText().toString());
            cm.setPrimaryClip(mClipData);
            ToastUtil.showToast(this,R.string.copyed);
        }
    }
}
