/*
 * Base fragment whose layout comes from the ViewBinding class given as its generic type argument.
 * onCreateView inflates that binding by reflection, looks up a toolbar and title view by id, and
 * only then calls the subclass's initUI, so initUI can already use viewBinding and the toolbar
 * helpers. Every toolbar helper checks for null first, so in layouts without R.id.toolbar they do
 * nothing. The loading helpers post to the host activity's UI thread, so they can be called from
 * any thread while the fragment is attached.
 */
package com.cynevel.zhimihealth.base;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.MenuRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.cynevel.zhimihealth.R;
import com.cynevel.zhimihealth.utils.ProgressUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import me.jessyan.autosize.AutoSizeConfig;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T viewBinding;
    public SimpleAdapter.ViewBinder unBinder;

    protected Toolbar mToolBar;
    protected TextView mTitleView;
    protected View mContentView;


    public BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 通过泛型参数找到 ViewBinding 类，反射调用其静态 inflate 方法
        Class<T> viewBindingClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The type lookup only works when the runtime class directly extends BaseFragment with a
        // concrete binding type as its first argument.
        try {
            // Generated binding classes expose a static inflate(LayoutInflater, ViewGroup,
            // boolean), so the receiver passed to invoke is null.
            Method method = viewBindingClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, Boolean.TYPE);
            // attachToParent is false because the fragment framework adds the returned view to the
            // container itself.
            viewBinding = (T) method.invoke(null, inflater, container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        View view = viewBinding.getRoot();
        // This runs before initUI so that setTitle, setMenu and the other helpers called from
        // initUI find the toolbar views.
        initToolbar(view);

        AutoSizeConfig.getInstance().setCustomFragment(true);
        initUI();

        return viewBinding.getRoot();

    }


    /**
     * The lookup only happens while mToolBar is null, and onDestroyView resets it, so a recreated
     * view gets fresh references instead of views from the old layout.
     */
    protected void initToolbar(View view) {
        if (null == mToolBar) {
            mToolBar = view.findViewById(R.id.toolbar);
            mTitleView = view.findViewById(R.id.tv_title);

            if (null != mToolBar) {
                // Reads status_font_color from the host activity's theme; if the theme does not
                // set it, the default Color.BLACK is used.
                TypedArray typedArray = getActivity().obtainStyledAttributes(new int[]{R.attr.status_font_color});
                int status_font_color = typedArray.getInt(0, Color.BLACK);
                typedArray.recycle();
                mToolBar.setTitleTextColor(status_font_color);
            }
        }
    }

    public void initTask() {
        // The thread policy applies to the calling thread and only logs disk and network access
        // made on it.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());

        // The VM policy covers the whole process: a leaked SQLite or closable object is logged and
        // then the process is killed.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }

    public abstract void initUI();

    public Toolbar getToolBar() {
        return mToolBar;
    }

    /**
     * 设置标题栏相关
     */

    protected void setTitle(String title) {
        if (null != mTitleView) {
            mTitleView.setText(title);
        }
    }

    protected void setTitleColor(@ColorInt int color) {
        if (null != mTitleView) {
            mTitleView.setTextColor(color);
        }
    }

    protected void setSubTitle(String subtitle) {
        if (null != mToolBar) {
            mToolBar.setSubtitle(subtitle);
        }
    }

    protected void setLogo(Drawable logoDrawable) {
        if (null != mToolBar) {
            mToolBar.setLogo(logoDrawable);
        }
    }

    protected void setNavigationIcon(Drawable icon) {
        if (null != mToolBar) {
            mToolBar.setNavigationIcon(icon);
        }
    }

    /**
     * 设置工具栏菜单
     *
     * @param menuRes              R.menu.***
     * @param onMenuItemClickListener
     */
    protected void setMenu(@MenuRes int menuRes, Toolbar.OnMenuItemClickListener onMenuItemClickListener) {
        if (null != mToolBar) {
            // inflateMenu adds to the toolbar's existing menu, so calling this twice shows each
            // item twice.
            mToolBar.inflateMenu(menuRes);
            mToolBar.setOnMenuItemClickListener(onMenuItemClickListener);
        }
    }

    /**
     * 设置 标题栏 返回箭头 点击移除当前Activity
     */
    protected void setDisplayHomeAsUpEnabled() {
        if (null != mToolBar) {
            mToolBar.setNavigationIcon(R.mipmap.icon_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing the arrow click to the activity's back handling pops the fragment
                    // back stack or finishes the activity, the same as the system back key.
                    getActivity().onBackPressed();
                }
            });
        }
    }

    /**
     * 设置 标题栏 返回箭头 点击 单独设置
     */

    protected void setDisplayHomeAsUpEnabled(View.OnClickListener onClickListener) {
        if (null != mToolBar) {
            mToolBar.setNavigationIcon(R.mipmap.icon_back);
            mToolBar.setNavigationOnClickListener(onClickListener);
        }
    }


    protected void hideToolBarView() {
        if (null != mToolBar) {
            // isShown is true only if the toolbar and all of its ancestors are visible and
            // attached. If a parent is hidden, hide leaves the toolbar as it is, while show sets
            // it VISIBLE even if it already was.
            if (mToolBar.isShown()) {
                mToolBar.setVisibility(View.GONE);
            }
        }
    }

    protected void showToolBarView() {
        if (null != mToolBar) {
            if (!mToolBar.isShown()) {
                mToolBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * message is a string resource id. getActivity() must be non-null, so only call this while the
     * fragment is attached.
     */
    public void showLoading(final int message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.showLoading(getContext(), message);
            }
        });
    }

    public void showLoading() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.showLoading(getContext(), R.string.loading);
            }
        });
    }

    public void hideLoading() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressUtil.hideLoading();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets initToolbar find the toolbar again when the view is
        // recreated; viewBinding keeps pointing at the old binding until the next onCreateView.
        mToolBar = null;
    }
}
