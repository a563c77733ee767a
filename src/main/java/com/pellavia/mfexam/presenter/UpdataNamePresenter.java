/*
 * Validates the nickname from the view and sends it with the literal "exam_v3" and "updateName".
 * On success it stores the returned user, shows a message and then sets the result, in that order.
 */
package com.pellavia.mfexam.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.GSubscribeManager;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.mfexam.api.ApiHelper;
import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.contract.UpdataNameContract;
import com.pellavia.mfexam.entity.UserEntity;
import com.pellavia.mfexam.utils.UserInfoUtils;

/**
 * Saves the nickname, stores the user and hands the name back under "nickName".
 */
public class UpdataNamePresenter extends BasePresenter<BaseModel, UpdataNameContract.View> implements UpdataNameContract.Presenter {

    public UpdataNamePresenter(UpdataNameContract.View rootView) {
        super(rootView);
    }

    @Override
    public void updata() {
        // Trimmed once and kept final, so the name sent and the name handed back are the same even
        // if the field changes during the request.
        final String name = mRootView.getNickName().trim();
        if (TextUtils.isEmpty(name)) {
            mRootView.showMessage("请输入昵称");
            return;
        }
        addSubscrebe(GSubscribeManager.CustomSendSubScribe(ApiHelper.getService().updateName("exam_v3", "updateName", name),
                new MessageObserver<WrapperRspEntity<UserEntity>>() {
                    @Override
                    public void onNext(WrapperRspEntity<UserEntity> response) {
                        // What gets stored locally is the server's user, not the typed name.
                        UserInfoUtils.getInstance().saveUserInfo(response.getData());
                        mRootView.showMessage("修改成功");
                        // The result carries the trimmed name typed here; this presenter does not
                        // close the screen.
                        mRootView.setResult(new Intent().putExtra("nickName", name));
                    }
                }));
    }
}
