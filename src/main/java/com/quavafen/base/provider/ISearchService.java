package com.quavafen.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The search provider.
 */
public interface ISearchService extends IProvider {

    /** Opens the search for the text on the clipboard, once. */
    void startAutoService();
}
