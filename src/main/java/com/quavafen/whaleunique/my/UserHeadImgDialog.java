/*
 * Inflates the head-image layout and sends both choices, take picture and choose photo, to one
 * handler. That handler dismisses the dialog and then passes the tapped view on to the listener,
 * which tells the two choices apart by that view.
 */
package com.quavafen.whaleunique.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.quavafen.whaleunique.R;

/**
 * Chooses where a new head image comes from: the camera or the photos.
 */
public class UserHeadImgDialog extends DialogFragment {

    private View.OnClickListener mListener;

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_head_img, container, false);
        View.OnClickListener choose = v -> {
            dismiss();
            // Without a listener, a tap only dismisses the dialog.
            if (mListener != null) {
                mListener.onClick(v);
            }
        };
        root.findViewById(R.id.head_take_picture).setOnClickListener(choose);
        root.findViewById(R.id.head_choose_photo).setOnClickListener(choose);
        return root;
    }
}
