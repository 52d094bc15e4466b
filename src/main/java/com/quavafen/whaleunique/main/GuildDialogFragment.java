/*
 * Shows one guide image read from the "GuildData" argument and records each showing in the dialog
 * preferences, under keys that end in the guide's id. A tap on the image opens the guide's action,
 * when it has one, through the main service that ARouter finds, and always dismisses the dialog.
 */
package com.quavafen.whaleunique.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.quavafen.base.bean.SdhBaseBean;
import com.quavafen.base.provider.IMainService;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.PreferencesManager;

/**
 * The home guide pop-up ("GuildData": an SdhBaseBean): its image opens its action. Each showing
 * counts toward its limits (guideNum and guideInter in the dialog preferences).
 */
public class GuildDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SdhBaseBean data = GsonUtil.fromJson(getArguments().getString("GuildData"), SdhBaseBean.class);
        PreferencesManager preferences = PreferencesManager.getDialogPreference(requireContext());
        // This runs each time the view is built. For example, guide id 7 shown twice leaves
        // guideNum7 at 2 and guideInter7 at the time of the last showing, in milliseconds.
        preferences.putInt("guideNum" + data.getId(), preferences.getInt("guideNum" + data.getId(), 0) + 1);
        preferences.putLong("guideInter" + data.getId(), System.currentTimeMillis());
        ImageView image = new ImageView(inflater.getContext());
        Glide.with(this).load(data.getImg_url()).into(image);
        image.setOnClickListener(v -> {
            if (data.getAction() != null) {
                IMainService mainService = (IMainService) ARouter.getInstance().build(IMainService.PATH).navigation();
                mainService.comSkipwithWebview(requireContext(), GsonUtil.toJson(data.getAction()), null);
            }
            dismiss();
        });
        return image;
    }
}
