package my.fensaren.fragment;

import android.os.Bundle;
import android.support.v4.app.x;

public class BaseFragment extends x {
    @Override
    public void a_(Bundle savedInstanceState) {
        super.a_(savedInstanceState);
    }
}
