// Stand-in for the data-binding runtime: a binding holds its root view.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
