/*
 * Runs the home screen: initAdapter builds the banner, menu and kept-books adapters, getData fills
 * the banner, notice and books from the backend, and upData checks for a newer app and a newer
 * question bank. The fields context, menuAdapter and bookAdapter are set only in initAdapter, and
 * the observers and helpers read them, so initAdapter must run before getData or upData. The
 * notice kept by the guide reply is what startWeb later opens. onDestroy detaches the download
 * progress listener that downZip installs.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gutils.GUtils;
import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.mfexam.adapter.StartAdapter;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.MainContract;
import com.pellavia.mfexam.entity.BookEntity;
import com.pellavia.mfexam.entity.DBZipEntity;
import com.pellavia.mfexam.entity.StartEntity;
import com.pellavia.mfexam.entity.UpdataEntity;
import com.pellavia.mfexam.helper.SystemHelper;
import com.pellavia.mfexam.progress.CallBack;
import com.pellavia.mfexam.progress.DlService;
import com.pellavia.mfexam.utils.StringUtils;
import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.mfexam.view.LoginActivity;
import com.pellavia.mfexam.view.OnlineTeachingActivity;
import com.pellavia.mfexam.view.RankingActivity;
import com.pellavia.mfexam.view.SelectBooksActivity;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.www.mfst.yaoshi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observer;

/** The home screen's data: banner, notice, menu, kept books, app update and question bank download. */
public class MainPresenter extends BasePresenter<BaseModel, MainContract.View> implements MainContract.Presenter {
    /**
     * Entry order is fixed: openMenu's switch and its login check rely on these indexes, and
     * MENU_ICONS must follow the same order and length.
     */
    private static final String[] MENU_NAMES = {"顺序练习", "模拟考试", "错题练习", "在线教学", "考试排行"};
    /**
     * Each icon sits at the index of its name in MENU_NAMES; MenuViewHolder looks icons up that
     * way.
     */
    private static final int[] MENU_ICONS = {R.drawable.home_menu_practice, R.drawable.home_menu_exam,
            R.drawable.home_menu_error, R.drawable.home_menu_teaching, R.drawable.home_menu_ranking};
    private Context context;
    private MainMenuAdapter menuAdapter;
    private HistoryBookAdapter bookAdapter;
    /**
     * Set by the latest guide reply and read by startWeb; it stays null until that reply arrives.
     */
    private StartEntity.GuideEntity notice;

    private Observer<WrapperRspEntity<StartEntity>> guideObserver = new Observer<WrapperRspEntity<StartEntity>>() {
        @Override
        public void onCompleted() {
            // Ends the loading that getData showed once the guide request finishes.
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            // A failed guide request only hides loading and logs, so the placeholder banner set in
            // initAdapter stays.
            GUtils.Log(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<StartEntity> response) {
            StartEntity data = response.getData();
            // A new banner adapter, so that the screen sets its dots for the new page count.
            mRootView.setAdapter(new StartAdapter(context, data.banner == null
                            ? new ArrayList<StartEntity.GuideEntity>() : data.banner),
                    menuAdapter, bookAdapter);
            notice = data.notice;
            // The second argument tells the view whether the notice has a title worth showing; a
            // missing notice or an empty title both give false.
            mRootView.setData(notice, notice != null && !TextUtils.isEmpty(notice.title));
        }
    };

    private Observer<WrapperRspEntity<List<BookEntity>>> booksObserver = new LogObserver<WrapperRspEntity<List<BookEntity>>>() {
        @Override
        public void onNext(WrapperRspEntity<List<BookEntity>> response) {
            // Clearing before addAll makes each reply replace the kept books instead of appending
            // to them.
            bookAdapter.clear();
            bookAdapter.addAll(response.getData());
        }
    };

    public MainPresenter(MainContract.View rootView) {
        super(rootView);
    }

    @Override
    public void initAdapter(final Context context) {
        this.context = context;
        menuAdapter = new MainMenuAdapter(context);
        // Menu items are the name strings themselves; MenuViewHolder turns each back into an index
        // to find its icon.
        menuAdapter.addAll(Arrays.asList(MENU_NAMES));
        menuAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openMenu(position);
            }
        });
        bookAdapter = new HistoryBookAdapter(context);
        bookAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BookEntity book = bookAdapter.getItem(position);
                // Tapping a kept book makes it the current book: both the whole entity and its id
                // are stored, and the title is updated at once.
                SystemHelper.getInstance().putBook(book);
                SystemHelper.getInstance().putBookId(book.id);
                mRootView.setBookName(book.catname);
            }
        });
        // A StartAdapter with no data stands in until the guide reply replaces it with a filled
        // one.
        mRootView.setAdapter(new StartAdapter(context), menuAdapter, bookAdapter);
    }

    /** The first three entries need a logged-in user and a book. */
    private void openMenu(int position) {
        // Positions 0 to 2 (practice, exam, errors) are gated; 3 and 4 open with no login or book.
        // Login is checked first, so a logged-out user with no book is sent to login, not to book
        // selection.
        if (position < 3) {
            if (!UserInfoUtils.getInstance().getUserLoginStatus()) {
                mRootView.showMessage("请登录");
                mRootView.launchActivity(new Intent(context, LoginActivity.class));
                return;
            }
            if (SystemHelper.getInstance().getBookId() == null) {
                mRootView.showMessage("请选择书籍");
                mRootView.launchActivity(new Intent(context, SelectBooksActivity.class));
                return;
            }
        }
        // A position outside 0 to 4 matches no case and does nothing.
        switch (position) {
            case 0:
                mRootView.launchActivity(SubjectDetailsActivity.getIntent(context, SubjectDetailsActivity.MODE_PRACTICE, null));
                break;
            case 1:
                mRootView.launchActivity(SubjectDetailsActivity.getIntent(context, SubjectDetailsActivity.MODE_EXAM, null));
                break;
            case 2:
                mRootView.launchActivity(SubjectDetailsActivity.getIntent(context, SubjectDetailsActivity.MODE_ERROR, null));
                break;
            case 3:
                mRootView.launchActivity(new Intent(context, OnlineTeachingActivity.class));
                break;
            case 4:
                mRootView.launchActivity(new Intent(context, RankingActivity.class));
                break;
        }
    }

    /**
     * The title shows the current book at once; banner, notice and kept books come from the backend.
     */
    @Override
    public void getData() {
        // Loading is shown before any request and hidden by guideObserver, so it is tied only to
        // the guide request and not to the books request.
        mRootView.showLoading();
        BookEntity book = SystemHelper.getInstance().getBook();
        if (book != null) {
            mRootView.setBookName(book.catname);
        }
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().guide("exam_v3", "guide"),
                guideObserver));
        // Kept books belong to a user; when no one is logged in the list is emptied instead of
        // keeping a previous user's books.
        if (UserInfoUtils.getInstance().getUserLoginStatus()) {
            addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().userBook("exam_v3", "userBook"),
                    booksObserver));
        } else {
            bookAdapter.clear();
        }
    }

    /**
     * Offers a newer app, and downloads a newer question bank (on a mobile network only when the
     * user agrees).
     */
    @Override
    public void upData() {
        // The app check and the question-bank check are two independent requests, so either can
        // reach the user without the other.
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().version("exam_v3", "version"),
                new LogObserver<WrapperRspEntity<UpdataEntity>>() {
                    @Override
                    public void onNext(WrapperRspEntity<UpdataEntity> response) {
                        final UpdataEntity entity = response.getData();
                        // When the installed version name cannot be read, appVersion gives null
                        // and isNewer treats any non-empty remote version as newer.
                        if (isNewer(entity.version, appVersion())) {
                            // The download starts only from the dialog's success callback, so
                            // declining the dialog downloads nothing.
                            mRootView.showUpDataDialog(entity, new CallBack() {
                                @Override
                                public void onSuc() {
                                    mRootView.openDownService(entity);
                                }
                            });
                        }
                    }
                }));
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().dbZip("exam_v3", "dbZip"),
                new LogObserver<WrapperRspEntity<DBZipEntity>>() {
                    @Override
                    public void onNext(WrapperRspEntity<DBZipEntity> response) {
                        final DBZipEntity entity = response.getData();
                        // A bank whose version is not above the stored one is ignored, as is a
                        // reply with an empty version.
                        if (!isNewer(entity.version, SystemHelper.getInstance().getDbVersion())) {
                            return;
                        }
                        // Only a mobile connection asks first. With Wi-Fi, or with no active
                        // network at all, isMobileNetwork is false and the download starts at
                        // once.
                        if (isMobileNetwork()) {
                            mRootView.showOrDownDialog(new CallBack() {
                                @Override
                                public void onSuc() {
                                    downZip(entity);
                                }
                            });
                        } else {
                            downZip(entity);
                        }
                    }
                }));
    }

    private void downZip(DBZipEntity entity) {
        // The listener is installed before the service is opened, so progress from the first
        // update onward reaches the view.
        DlService.setOnProgressListener(new DlService.OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                mRootView.onProgress(progress);
            }
        });
        mRootView.openDownService(entity);
    }

    /**
     * Opens the notice's page in the browser.
     */
    @Override
    public void startWeb(Context context) {
        // Nothing happens without a notice or with an empty URL, which also covers a tap made
        // before the guide reply arrives.
        if (notice != null && !TextUtils.isEmpty(notice.url)) {
            mRootView.launchActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notice.url)));
        }
    }

    private String appVersion() {
        try {
            // The versionName from the package manager is what isNewer compares with the backend's
            // version.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private boolean isMobileNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, which is handled by the null
        // check below.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Whether the dotted version remote is above local, part by part as numbers ("1.10" above "1.9"). */
    private static boolean isNewer(String remote, String local) {
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        if (TextUtils.isEmpty(local)) {
            return true;
        }
        // Trimming first means " 1.2 " and "1.2" split into the same parts.
        String[] remoteParts = remote.trim().split("\\.");
        String[] localParts = local.trim().split("\\.");
        // The loop runs over the longer of the two lists, and a missing part counts as 0. For
        // "3.2" against "3.2" every part is equal, so the loop ends and gives false: equal
        // versions are not newer.
        for (int i = 0; i < Math.max(remoteParts.length, localParts.length); i++) {
            int remoteNumber = i < remoteParts.length ? StringUtils.to(remoteParts[i]) : 0;
            int localNumber = i < localParts.length ? StringUtils.to(localParts[i]) : 0;
            if (remoteNumber != localNumber) {
                // The first part that differs decides the result. For "2.0.5" against "2.1", part
                // 1 compares 0 with 1, so the remote version is not newer.
                return remoteNumber > localNumber;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener set by downZip, so later download progress is no longer sent to this
        // presenter's view.
        DlService.setOnProgressListener(null);
    }

    /**
     * A list of menu names; each row is drawn by MenuViewHolder.
     */
    public class MainMenuAdapter extends RecyclerArrayAdapter<String> {

        public MainMenuAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MenuViewHolder(parent);
        }
    }

    class MenuViewHolder extends BaseViewHolder<String> {
        private ImageView icon;
        private TextView name;

        MenuViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_menu);
            icon = itemView.findViewById(R.id.menu_icon);
            name = itemView.findViewById(R.id.menu_name);
        }

        @Override
        public void setData(String data) {
            name.setText(data);
            // indexOf finds the name's position in MENU_NAMES, and that position picks the icon,
            // so a name not in MENU_NAMES would give index -1.
            icon.setImageResource(MENU_ICONS[Arrays.asList(MENU_NAMES).indexOf(data)]);
        }
    }

    /**
     * Holds the user's kept books; booksObserver fills it and getData empties it after logout.
     */
    public class HistoryBookAdapter extends RecyclerArrayAdapter<BookEntity> {

        public HistoryBookAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BookViewHolder(parent);
        }
    }

    class BookViewHolder extends BaseViewHolder<BookEntity> {
        private TextView name;

        BookViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_book);
            name = itemView.findViewById(R.id.book_name);
        }

        @Override
        public void setData(BookEntity data) {
            name.setText(data.catname);
        }
    }
}
