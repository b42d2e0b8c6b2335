package my.fensaren;

import android.content.Context;
import android.support.v7.a.u;

public class BaseActivity extends u {
    public BaseActivity() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(d.a.a.a.c_2.a(newBase));
    }
}
