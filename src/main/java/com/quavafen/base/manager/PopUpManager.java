package com.quavafen.base.manager;

/**
 * The web pop-up windows, shown one after another: the pointer is the next one to show.
 */
public class PopUpManager {

    private static final PopUpManager sInstance = new PopUpManager();

    private int mPointer;

    public static PopUpManager getInstance() {
        return sInstance;
    }

    /** The current pop-up was handled: the next one is due. */
    public void movePointer() {
        mPointer++;
    }
}
