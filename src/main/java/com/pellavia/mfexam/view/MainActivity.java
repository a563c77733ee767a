/*
 * Home screen that shows an auto-playing banner, a menu grid, a recent-books grid and a one-line
 * notice, with pull-to-refresh, and acts as the view for MainPresenter. initPresenter creates the
 * presenter, initView configures the widgets and then asks the presenter for adapters, and
 * initData starts the first load and requests storage and phone-state permissions. The presenter
 * calls back through setAdapter, setData, setBookName, the loading methods, onProgress and the two
 * download paths. Downloads run in DlService, which is started with intents here and stopped in
 * onDestroy. A permission grant triggers the presenter's update check.
 */
package com.pellavia.mfexam.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.OnClick;

import com.gutils.GActivityManager;
import com.gutils.GUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.pellavia.mfexam.AppAplication;
import com.pellavia.mfexam.adapter.StartAdapter;
import com.pellavia.mfexam.base.BaseActivity;
import com.pellavia.mfexam.contract.MainContract;
import com.pellavia.mfexam.entity.DBZipEntity;
import com.pellavia.mfexam.entity.StartEntity;
import com.pellavia.mfexam.entity.UpdataEntity;
import com.pellavia.mfexam.helper.DBHelper;
import com.pellavia.mfexam.presenter.MainPresenter;
import com.pellavia.mfexam.progress.CallBack;
import com.pellavia.mfexam.progress.DlService;
import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.mfexam.weight.StatusBarUtil;
import com.pellavia.mfexam.weight.UpdateDialog;
import com.pellavia.www.mfst.yaoshi.R;
import com.lypeer.fcpermission.FcPermissions;
import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;
import com.wenming.library.LogReport;
import com.wenming.library.util.FileUtil;

import java.io.File;
import java.util.List;

import net.youmi.android.nm.sp.SpotManager;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, SwipeRefreshLayout.OnRefreshListener
        , FcPermissionsCallbacks {
    /**
     * Requested together under request code 10. A grant leads to mPresenter.upData() and a denial
     * goes to the never-ask-again handling.
     */
    private static final String[] PERMS_READSDCARD = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    @Bind(R.id.auto_text)
    TextSwitcher auto_text;
    @Bind(R.id.back_img)
    FrameLayout backImg_f;
    @Bind(R.id.right_img)
    LinearLayout right_Img;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.backimg)
    ImageView backImg;
    @Bind(R.id.search_edit)
    TextView search_edit;
    @Bind(R.id.pager)
    RollPagerView mPager;
    @Bind(R.id.rightimg)
    ImageView rightImg;
    @Bind(R.id.down)
    ImageView downImg;
    @Bind(R.id.recyclerview)
    EasyRecyclerView menuRecyclerview;
    @Bind(R.id.book_recyclerview)
    EasyRecyclerView bookRecyclerview;
    @Bind(R.id.auto_linear)
    LinearLayout auto_linear;
    /**
     * Created on the first onProgress and reused afterwards. It is dismissed at progress 100 and
     * again in onDestroy.
     */
    private ProgressDialog mDialog;

    /**
     * title and down are listed and get listeners, but the switch has no case for them, so their
     * clicks do nothing.
     */
    @OnClick({R.id.back_img, R.id.search_edit, R.id.right_img, R.id.home_lookall, R.id.title, R.id.down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_edit:
                launchActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.back_img:
                startSelectBooks();
                break;
            case R.id.right_img:
                // Logged-out users get a prompt and LoginActivity. The inner break skips
                // PersonalCenterActivity, and home_lookall below follows the same pattern.
                if (!UserInfoUtils.getInstance().getUserLoginStatus()) {
                    showMessage("请登录");
                    launchActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }
                launchActivity(new Intent(getContext(), PersonalCenterActivity.class));
                break;
            case R.id.home_lookall:
                if (!UserInfoUtils.getInstance().getUserLoginStatus()) {
                    showMessage("请登录");
                    launchActivity(new Intent(getContext(), LoginActivity.class));
                    break;
                }
                launchActivity(new Intent(getContext(), StudyLodingActivity.class));
                break;
        }
    }

    private void startSelectBooks() {
        launchActivity(new Intent(getContext(), SelectBooksActivity.class));

    }

    /**
     * A relaunch carrying ISUPDATA=true reloads the home data. A missing extra defaults to false,
     * so nothing reloads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isUpdata = intent.getBooleanExtra("ISUPDATA", false);
        if (isUpdata) {
            onRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes LoginActivity by its full class name so it leaves the stack once this screen is
        // visible again. The string must match that class's real name.
        GActivityManager.closeActivityByName("com.pellavia.mfexam.view.LoginActivity");
    }

    @Override
    public void showLoading() {
        // Skips when a refresh is already showing. post puts setRefreshing on the view's message
        // queue, so it runs after pending layout work.
        if (swipeLayout != null && !swipeLayout.isRefreshing()) {
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (swipeLayout != null) {
            // Unlike showLoading it does not check the current state, so it can be called
            // repeatedly.
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void showMessage(String message) {
        GUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initPresenter() {
        // Removes the folder at SD_ZIP_PATH before the presenter exists, so later downloads start
        // with no leftover archives there.
        FileUtil.deleteDir(new File(AppAplication.SD_ZIP_PATH));
        mPresenter = new MainPresenter(this);
    }

    @Override
    public void initView() {
        // Order matters: the header, refresh listener, switcher factory and both grid layouts are
        // set before mPresenter.initAdapter(), which runs last.
        LogReport.getInstance().upload(getApplicationContext());
        setSwipeBackEnableFalse();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.light_blue));
        setTitles();
        swipeLayout.setColorSchemeResources(R.color.light_blue);
        swipeLayout.setOnRefreshListener(this);
        title.setText("请选择书籍");
        search_edit.setHint("点击搜索题目");

        // The factory must be set before any setText. TextSwitcher builds its child TextViews from
        // it and alternates between them. getDimension returns pixels, hence COMPLEX_UNIT_PX.
        auto_text.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getContext());
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.action_button_text_size));
                tv.setTextColor(ContextCompat.getColor(getContext(), R.color.auto_color));
                return tv;
            }
        });
        // Tapping the notice line asks the presenter to open its web page.
        auto_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.startWeb(getContext());
            }
        });

        mPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Disable pull-to-refresh while the banner is being swiped
                enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });

        // Both grids have three columns. The menu uses 12dp gaps without edge padding, while the
        // book grid uses 8dp gaps with edge padding.
        menuRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        SpaceDecoration menuDecoration = new SpaceDecoration(GUtils.dip2px(12f));
        menuDecoration.setPaddingEdgeSide(false);
        menuDecoration.setPaddingStart(true);
        menuDecoration.setPaddingHeaderFooter(false);
        menuRecyclerview.addItemDecoration(menuDecoration);

        bookRecyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        SpaceDecoration bookDecoration = new SpaceDecoration(GUtils.dip2px(8f));
        bookDecoration.setPaddingEdgeSide(true);
        bookDecoration.setPaddingStart(true);
        bookDecoration.setPaddingHeaderFooter(false);
        bookRecyclerview.addItemDecoration(bookDecoration);
        mPresenter.initAdapter(getContext());
    }

    private void enableDisableSwipeRefresh(boolean enable) {
        if (swipeLayout != null) {
            swipeLayout.setEnabled(enable);
        }
    }

    private void setTitles() {
        // dip2px turns 10dp into pixels for the device. The same padding goes around both header
        // icon containers.
        int padding = GUtils.dip2px(10f);
        // Hides the right-hand text and the drop-down arrow and shows the icon container, so the
        // header has two icons: book selection and personal centre.
        right.setVisibility(View.GONE);
        downImg.setVisibility(View.GONE);
        right_Img.setVisibility(View.VISIBLE);
        right_Img.setPadding(padding, padding, padding, padding);
        backImg.setImageResource(R.drawable.nav_button_shujixuanze);
        backImg_f.setPadding(padding, padding, padding, padding);
        rightImg.setImageResource(R.drawable.nav_button_gerenzhiongxin);
    }

    @Override
    public void initData() {
        // Data loads immediately, but the update check waits until the permission callback reports
        // a grant.
        onRefresh();
        requestSDPermission();
    }

    private void requestSDPermission() {
        FcPermissions.requestPermissions(this, getString(R.string.receive_read_sd), 10, PERMS_READSDCARD);
    }


    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    /**
     * When isShow is false the whole notice row is hidden and data is not read; true shows it again.
     */
    @Override
    public void setData(StartEntity.GuideEntity data, boolean isShow) {
        if (auto_text != null && auto_linear != null) {
            if (isShow) {
                auto_linear.setVisibility(View.VISIBLE);
                // The animations are reapplied on each call, so each new notice slides in from the
                // bottom while the old one slides up.
                auto_text.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
                auto_text.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_up));
                auto_text.setText(data.title + "");
            } else {
                auto_linear.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void setAdapter(StartAdapter leadAdapter, MainPresenter.MainMenuAdapter adapter, MainPresenter.HistoryBookAdapter mBookAdapter) {
        mPager.setAdapter(leadAdapter);
        // Dot indicators appear only with two or more pages. For example, a single banner image
        // takes the else branch and the hint view is removed.
        if (leadAdapter.getCount() != 0 && leadAdapter.getCount() != 1) {
            mPager.setHintView(new ColorPointHintView(getContext(), ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)
                    , ContextCompat.getColor(getContext(), R.color.gray)));
            mPager.setHintPadding(0, 0, 0, GUtils.dip2px(12f));
        } else {
            mPager.setHintView(null);
        }
        // Auto-play advances every 3000 ms.
        mPager.setPlayDelay(3000);
        menuRecyclerview.setAdapter(adapter);
        bookRecyclerview.setAdapter(mBookAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing first keeps the progress dialog's window from outliving the activity. A new
        // DBHelper instance is created only to call close(). Stopping DlService ends any download
        // it is running.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        DBHelper dbHelper = new DBHelper(getApplicationContext());
        dbHelper.close();
        stopService(new Intent(getContext(), DlService.class));
    }

    /**
     * True only between a first back press and the handler message sent 2000 ms later.
     */
    private boolean isExit = false;

    // Resets the press-back-twice-to-exit flag
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };

    @Override
    public void onBackPressed() {
        // With presses at 0 s and 1.5 s the app exits. With presses at 0 s and 2.5 s the reset has
        // already run, so the second press only shows the hint again.
        if (!isExit) {
            isExit = true;
            GUtils.showShort(R.string.main_exit);
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // Notifies SpotManager of the exit, then finishes every activity that GActivityManager
            // tracks.
            SpotManager.getInstance(getContext()).onAppExit();
            GActivityManager.closeAllActivity();
        }
    }

    @Override
    public void setBookName(String name) {
        // Skipped when title is null.
        if (title != null)
            title.setText(name);
    }

    @Override
    public void onProgress(final int progress) {
        // Posting to mHandler keeps all dialog work on the main thread, whichever thread reports
        // progress.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // Built once as a non-cancelable horizontal bar. Later calls reuse it and reshow
                // it if an earlier 100 dismissed it.
                if (mDialog == null) {
                    mDialog = new ProgressDialog(getContext());
                    mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mDialog.setMessage("正在初始化本地题库...");
                    mDialog.setIndeterminate(false);
                    mDialog.setCancelable(false);
                    mDialog.show();
                }
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
                mDialog.setProgress(progress);
                // Only exactly 100 dismisses it. With the default maximum of 100, 99 leaves the
                // bar open and 100 closes it.
                if (progress == 100) {
                    mDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showOrDownDialog(final CallBack callBack) {
        // The dialog cannot be dismissed by tapping outside it. Only the confirm button calls
        // callBack.onSuc(), and cancel just closes it, so the presenter hears nothing on refusal.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("当前处于移动网络，是否更新本地题库？");
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                callBack.onSuc();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FcPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        mPresenter.upData();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Hands the denied permissions to FcPermissions with a rationale string and setting and
        // cancel button labels.
        FcPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.prompt_we_need_ps),
                R.string.setting, R.string.cancel, perms);
    }

    @Override
    public void openDownService(DBZipEntity zipEntity) {
        Intent intent = new Intent(this, DlService.class);
        intent.putExtra("data_key", zipEntity);
        intent.putExtra("boolean", true);
        startService(intent);
    }

    @Override
    public void showUpDataDialog(UpdataEntity entity, final CallBack callback) {
        final UpdateDialog dialog = new UpdateDialog(getContext());
        dialog.setMessage("\t\t\t\t1.修复了bug\n\t\t\t\t2.增加了新的功能");
        dialog.setTitle(entity.version);
        dialog.setOutCanale(false);
        dialog.setCancelable(false);
        dialog.setCommitOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callback.onSuc();
            }
        });
    }

    @Override
    public void openDownService(UpdataEntity entity) {
        Intent intent = new Intent(this, DlService.class);
        intent.putExtra("data_key", entity);
        intent.putExtra("ISUPDATA", true);
        startService(intent);
    }
}
