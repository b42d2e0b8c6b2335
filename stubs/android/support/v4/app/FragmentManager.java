// Stand-in for the support library's fragment manager, over the platform's android.app.FragmentManager.
package android.support.v4.app;

import android.app.Fragment;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public at a() {
        return new at(manager.beginTransaction());
    }

    /** Finds a fragment by its container id. */
    public Fragment a(int id) {
        return manager.findFragmentById(id);
    }
}
