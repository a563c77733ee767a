package com.pellavia.mfexam.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.gutils.GActivityManager;

/** Every screen: window setup, layout, view binding, then presenter, views and data. */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P mPresenter;
    private boolean swipeBackEnable = true;
    private float downX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initWindows();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        GActivityManager.addActivity(this);
        initPresenter();
        initView();
        initData();
    }

    public void initWindows() {
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void initData();

    public Context getContext() {
        return this;
    }

    public void setSwipeBackEnableFalse() {
        swipeBackEnable = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeBackEnable) {
            int width = getWindow().getDecorView().getWidth();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX() < width / 20f ? event.getX() : -1;
            } else if (event.getAction() == MotionEvent.ACTION_UP && downX >= 0) {
                boolean swiped = event.getX() - downX > width / 3f;
                downX = -1;
                if (swiped) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
        GActivityManager.removeActivity(this);
    }
}
