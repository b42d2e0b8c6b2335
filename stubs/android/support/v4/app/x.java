// Stand-in for the support library's fragment, over the platform's android.app.Fragment: each
// platform callback hands on to the name the app overrides.
package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class x extends Fragment {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override public void onStart() {
        super.onStart();
        c();
    }

    @Override public void onResume() {
        super.onResume();
        o();
    }

    @Override public void onStop() {
        super.onStop();
        d();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        q();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public void a_(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(Context context) {
    }

    public void c() {
    }

    public void o() {
    }

    public void d() {
    }

    public void q() {
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    public boolean a(MenuItem item) {
        return false;
    }

    public final Activity g() {
        return getActivity();
    }

    public final Resources h() {
        return getResources();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
