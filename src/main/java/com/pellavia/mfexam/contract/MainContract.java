/*
 * Contract for the home screen. The presenter builds all three adapters and passes them to the
 * view together through setAdapter, and reports download progress through onProgress.
 */
package com.pellavia.mfexam.contract;

import android.content.Context;

import com.pellavia.mfexam.adapter.StartAdapter;
import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.entity.DBZipEntity;
import com.pellavia.mfexam.entity.StartEntity;
import com.pellavia.mfexam.entity.UpdataEntity;
import com.pellavia.mfexam.presenter.MainPresenter;
import com.pellavia.mfexam.progress.CallBack;

/**
 * The home screen: banner, notice, menu, kept books, and the app and question bank downloads.
 */
public interface MainContract {
    interface View extends BaseView {
        void setData(StartEntity.GuideEntity data, boolean isShow);

        void setAdapter(StartAdapter leadAdapter, MainPresenter.MainMenuAdapter adapter,
                        MainPresenter.HistoryBookAdapter mBookAdapter);

        void setBookName(String name);

        void onProgress(int progress);

        void showOrDownDialog(CallBack callBack);

        /**
         * The two openDownService overloads are chosen by argument type, so a DBZipEntity and an
         * UpdataEntity reach different downloads.
         */
        void openDownService(DBZipEntity zipEntity);

        void showUpDataDialog(UpdataEntity entity, CallBack callback);

        void openDownService(UpdataEntity entity);
    }

    interface Presenter {
        void initAdapter(Context context);

        void getData();

        void upData();

        void startWeb(Context context);
    }
}
