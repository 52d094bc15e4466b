// Stand-in for what the Advance ad SDK's videos share: the supplier they load from and their listener.
package com.advance;

abstract class AdvanceVideo<L> {

    SdkSupplier supplier;
    L listener;

    AdvanceVideo(String adspotId) {
        supplier = new SdkSupplier(adspotId, "bayes");
    }

    public void setDefaultSdkSupplier(SdkSupplier supplier) {
        this.supplier = supplier;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }
}
