/*
 * Backs the personal center: getUserInfo shows the stored user, then asks the backend for fresh
 * details, saves them and shows them again. logout ends pending calls, clears the stored user and
 * closes the screen.
 */
package com.pellavia.mfexam.presenter;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.PersonalCenterContract;
import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.utils.UserInfoUtils;

/**
 * Shows the stored user at once, then the backend's userInfo; log out ends the running calls and forgets the user.
 */
public class PersonalCenterPresenter extends BasePresenter<BaseModel, PersonalCenterContract.View> implements PersonalCenterContract.Presenter {

    public PersonalCenterPresenter(PersonalCenterContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getUserInfo() {
        // Showing the stored copy first means the screen is filled before the network reply, and
        // stays filled if the request fails.
        mRootView.showUser(UserInfoUtils.getInstance().readUserInfo());
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().userInfo("exam_v3", "userInfo"),
                new MessageObserver<WrapperRspEntity<UserEntity>>() {
                    @Override
                    public void onNext(WrapperRspEntity<UserEntity> response) {
                        // The fresh user is saved before it is shown, so the stored copy and the
                        // screen agree.
                        UserInfoUtils.getInstance().saveUserInfo(response.getData());
                        mRootView.showUser(response.getData());
                    }
                }));
    }

    @Override
    public void logout() {
        // onDestroy runs first, so a userInfo reply that arrives late cannot save the user again
        // after logout clears it.
        onDestroy();
        UserInfoUtils.getInstance().logout();
        mRootView.showMessage("已退出登录");
        mRootView.killMyself();
    }
}
