/*
 * Builds a name field and a save button in code. Save trims the text, refuses an empty name with a
 * toast, and otherwise sends the new nickname through the account service that ARouter finds. On
 * success it returns RESULT_OK with the name under "ExtraData" and finishes; on failure it shows a
 * toast and stays open for another try.
 */
package com.quavafen.whaleunique.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.bean.ChangeUserInfo;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.provider.IAccountService;
import com.quavafen.base.utils.ThreadUtils;
import com.quavafen.base.utils.ToastUtils;

/**
 * Changes the user's nickname on the server; the result ("ExtraData") is the new name.
 */
public class ModifyNameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        name.setHint("请输入昵称");
        root.addView(name);
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> save(name.getText().toString().trim()));
        root.addView(save);
        setContentView(root);
    }

    private void save(final String name) {
        // Input of only spaces is trimmed to empty before this check, so it is also refused
        // without a request.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showSingleToast(this, "昵称不能为空");
            return;
        }
        ChangeUserInfo change = new ChangeUserInfo();
        change.setNickname(name);
        ARouter.getInstance().navigation(IAccountService.class).updateUserInfo(change, new MallCallback() {
            @Override
            public void onSuccess() {
                // Both callbacks go through runInUIThread, because setResult, finish and toasts
                // are UI work.
                ThreadUtils.runInUIThread(() -> {
                    setResult(RESULT_OK, new Intent().putExtra("ExtraData", name));
                    finish();
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                ThreadUtils.runInUIThread(() -> ToastUtils.showSingleToast(ModifyNameActivity.this, "修改失败，稍后再试！"));
            }
        });
    }
}
