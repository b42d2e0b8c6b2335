// Stand-in for the support library's fragment transaction, over the platform's android.app.FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class at {
    private final FragmentTransaction transaction;

    at(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** addToBackStack */
    public at a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** replace */
    public at a(int containerId, x fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** commit */
    public int a() {
        return transaction.commit();
    }
}
