package com.cynevel.zhimihealth.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.cynevel.zhimihealth.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * Subclasses must extend this with a concrete ViewBinding type argument, because onCreate reads it from the
 * generic superclass at runtime, as BaseFragment does.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public T viewBinding;
    protected BasePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.attachActivity(this);
        // 通过泛型参数找到 ViewBinding 类，反射调用其静态 inflate 方法
        Class<T> viewBindingClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Generated binding classes have a static inflate(LayoutInflater).
            Method method = viewBindingClass.getDeclaredMethod("inflate", LayoutInflater.class);
            viewBinding = (T) method.invoke(null, getLayoutInflater());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // If the reflective inflate fails, viewBinding stays null and setContentView below
            // throws NullPointerException.
            e.printStackTrace();
        }
        setContentView(viewBinding.getRoot());
        // The presenter is created after the content view and before initView, so initView can use
        // both viewBinding and mPresenter.
        mPresenter = createPresenter();
        initView();
    }

    protected abstract BasePresenter createPresenter();

    protected abstract void initView();

    /**
     * Shows the title on the toolbar_top_view that the screen includes.
     */
    @Override
    public void setTitle(int titleId) {
        // No-op on screens whose layout has no tv_title.
        TextView titleView = findViewById(R.id.tv_title);
        if (null != titleView) {
            titleView.setText(titleId);
        }
    }

    /**
     * 设置 标题栏 返回箭头 点击关闭当前Activity
     */
    protected void setBackItem() {
        // No-op on screens whose layout has no toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            toolbar.setNavigationIcon(R.mipmap.icon_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is not torn down here: BlePresenter is shared by the screens, and MainActivity owns it.
        Constant.detachActivity(this);
        super.onDestroy();
    }
}
