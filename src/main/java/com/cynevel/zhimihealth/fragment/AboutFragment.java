/*
 * Shows the About screen: a top bar title and four rows, each opening a screen when tapped. The
 * about-us row opens its own activity, and the other three open one web view activity, telling it
 * which page to show with a "name" extra and which heading with a "title" extra. newInstance hands
 * out one shared fragment, created on first use, and onDestroy clears it.
 */
package com.cynevel.zhimihealth.fragment;

import android.content.Intent;
import android.view.View;

import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.activity.AboutUSActivity;
import com.cynevel.zhimihealth.activity.WebViewActivity;
import com.cynevel.zhimihealth.base.BaseFragment;
import com.cynevel.zhimihealth.databinding.FragmentAboutBinding;

public class AboutFragment extends BaseFragment<FragmentAboutBinding> implements View.OnClickListener {

    /**
     * Holds the single lazily created instance, so every caller gets the same fragment and its
     * state while its screen lives.
     */
    private static volatile AboutFragment mAboutFragment; // 使用volatile保证可见性，防止指令重排

    /**
     * 初始化方法返回含有初始化对象的Fragment实例
     */
    public static AboutFragment newInstance() {
        // The first check skips locking once the instance exists. The check inside the lock stops
        // two threads that both saw null from creating two fragments.
        if (mAboutFragment == null) {
            synchronized (AboutFragment.class) {
                if (mAboutFragment == null) {
                    mAboutFragment = new AboutFragment();
                }
            }
        }
        return mAboutFragment;
    }

    /**
     * The shared instance is released with its screen, so it keeps no views or context of a
     * destroyed screen; the next screen gets a new fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAboutFragment = null;
    }

    @Override
    public void initUI() {
        viewBinding.topBar.tvTitle.setText(R.string.about);

        // This fragment is the listener for all four rows, so onClick must tell them apart by the
        // tapped view.
        viewBinding.rlAboutus.setOnClickListener(this);
        viewBinding.rlAboutdata.setOnClickListener(this);
        viewBinding.rlAboutdevice.setOnClickListener(this);
        viewBinding.rlUserguider.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares the tapped view with each bound row in turn, so a tap from any other view
        // starts nothing.
        if (view.equals(viewBinding.rlAboutus)) {
            Intent intent = new Intent(getActivity(), AboutUSActivity.class);
            startActivity(intent);
        } else if (view.equals(viewBinding.rlAboutdata)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // The three web rows differ only in the page key and the localized title they pass.
            intent.putExtra("name", "aboutdata");
            intent.putExtra("title", getString(R.string.aboutdata));
            startActivity(intent);
        } else if (view.equals(viewBinding.rlAboutdevice)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("name", "devicefaq");
            intent.putExtra("title", getString(R.string.aboutdevice));
            startActivity(intent);
        } else if (view.equals(viewBinding.rlUserguider)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("name", "userguider");
            intent.putExtra("title", getString(R.string.userguider));
            startActivity(intent);
        }
    }
}
