/*
 * Wraps ClipboardManager: it reads the first item of the primary clip as text, and sets or clears
 * the clip with a plain-text clip.
 */
package com.quavafen.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads and clears the primary clip; the text is handed to a callback ("" when there is none).
 */
public class ClipeBoardUtil {

    public interface Function {
        void invoke(String text);
    }

    public static void getClipeBoardContent(Context context, Function function) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = "";
        ClipData clip = manager.getPrimaryClip();
        // A clip item with no text, such as a bare URI, gives "" rather than null.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            text = clip.getItemAt(0).getText().toString();
        }
        // The callback runs once, synchronously, on the calling thread.
        function.invoke(text);
    }

    public static void clearClipboardText(Context context) {
        // Clearing sets an empty plain-text clip rather than removing the clip, so a later read
        // returns "".
        setClipeBoardContent(context, "");
    }

    public static void setClipeBoardContent(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
