// Stand-in for the country code picker library (served only with the AndroidX AppCompat stack,
// which this app does not use): a field showing the calling code, such as "+91" from the layout,
// that the user can change.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CountryCodePicker extends EditText {
    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The calling code's digits. */
    public String getSelectedCountryCode() {
        return getText().toString().replaceAll("\\D", "");
    }
}
