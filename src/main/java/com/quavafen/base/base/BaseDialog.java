/*
 * A plain Dialog that the app's dialogs extend; it adds only the context constructor.
 */
package com.quavafen.base.base;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's dialogs.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
