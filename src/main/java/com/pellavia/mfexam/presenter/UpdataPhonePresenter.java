/*
 * Checks that the typed phone equals the bound one, then has a code sent to it. After the code
 * dialog reports success, it opens step 2 with the phone and closes this screen. The bound phone
 * is read from the stored user once, in the constructor.
 */
package com.pellavia.mfexam.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pellavia.mfexam.base.BaseModel;
import com.pellavia.mfexam.base.BasePresenter;
import com.pellavia.mfexam.progress.CallBack2;
import com.pellavia.mfexam.contract.UpdataPhoneContract;
import com.pellavia.mfexam.progress.CallBack;
import com.pellavia.mfexam.utils.UserInfoUtils;
import com.pellavia.mfexam.view.UpdataPhoneActivity2;

/** Step 1 of the phone change: a code for the bound phone, then step 2. */
public class UpdataPhonePresenter extends BasePresenter<BaseModel, UpdataPhoneContract.View> implements UpdataPhoneContract.Presenter {
    private final String nowPhone;

    public UpdataPhonePresenter(UpdataPhoneContract.View rootView) {
        super(rootView);
        // readUserInfo runs in the constructor, so a user must be stored before this screen opens;
        // the view is set here as well.
        nowPhone = UserInfoUtils.getInstance().readUserInfo().mobile;
        mRootView.setNowPhone("当前绑定手机：" + nowPhone);
    }

    @Override
    public void commit(final Context context) {
        final String phone = mRootView.getPhone().trim();
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
            return;
        }
        // Only the input is trimmed before an exact comparison, so the typed number must match the
        // stored one character for character.
        if (!phone.equals(nowPhone)) {
            mRootView.showMessage("请输入当前绑定的手机号");
            return;
        }
        sendCode(phone, new CallBack2() {
            @Override
            public void onSuc(String code) {
                // The dialog shows the received code; step 2 opens only from the dialog's success
                // callback.
                mRootView.showCodeDialog(code, new CallBack() {
                    @Override
                    public void onSuc() {
                        // Passed under "phone", which UpdataPhonePresenter2 reads.
                        mRootView.launchActivity(new Intent(context, UpdataPhoneActivity2.class).putExtra("phone", phone));
                        mRootView.killMyself();
                    }
                });
            }
        });
    }
}
