/*
 * Base screen that runs a fixed start-up order in onCreate: the window hook, layout, view binding,
 * registration with GActivityManager, then the subclass's presenter, views and data. onDestroy
 * undoes the presenter's calls, the binding and the registration. It also supplies BaseView's
 * methods and a swipe-back gesture, in which a touch that starts at the left edge and moves far
 * enough right finishes the screen.
 */
package com.pellavia.mfexam.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.gutils.GActivityManager;
import com.gutils.GUtils;
import com.pellavia.mfexam.weight.ProgressHUD;

/** Every screen: window setup, layout, view binding, then presenter, views and data. */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P mPresenter;
    private boolean swipeBackEnable = true;
    private float downX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so a subclass can set window features before the window's
        // content exists.
        initWindows();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the layout set just above, and it happens before initView and initData use
        // the bound views.
        ButterKnife.bind(this);
        GActivityManager.addActivity(this);
        // initPresenter runs before initView and initData so both can use mPresenter.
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

    /** BaseView's usual forms, for the screens that implement it: a loading dialog, a toast, startActivity and finish. */
    public void showLoading() {
        ProgressHUD.showDialogLoading(getContext(), true);
    }

    public void hideLoading() {
        ProgressHUD.HideDialogLoading();
    }

    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public void killMyself() {
        finish();
    }

    public void setSwipeBackEnableFalse() {
        swipeBackEnable = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeBackEnable) {
            int width = getWindow().getDecorView().getWidth();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A down touch only arms the gesture inside the left twentieth of the width, for
                // example x below 54 on a 1080 px wide window. Anywhere else downX becomes -1 and
                // the matching up is ignored.
                downX = event.getX() < width / 20f ? event.getX() : -1;
            } else if (event.getAction() == MotionEvent.ACTION_UP && downX >= 0) {
                // The finger must travel right more than a third of the width. For example, with
                // downX 20 on a 1080 px window, the up must come past x 380.
                boolean swiped = event.getX() - downX > width / 3f;
                downX = -1;
                if (swiped) {
                    finish();
                    // Returning true stops the up event from reaching the views, since the screen
                    // is closing.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter stays null if initPresenter set none. When one is set, its onDestroy
        // unsubscribes its running calls.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
        GActivityManager.removeActivity(this);
    }
}
