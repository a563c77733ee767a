package com.pellavia.mfexam.contract;

import com.pellavia.mfexam.base.BaseView;
import com.pellavia.mfexam.entity.UserEntity;

/**
 * 个人中心: the user's avatar, nickname and phone, and log out.
 */
public interface PersonalCenterContract {
    interface View extends BaseView {
        void showUser(UserEntity user);
    }

    interface Presenter {
        void getUserInfo();

        void logout();
    }
}
