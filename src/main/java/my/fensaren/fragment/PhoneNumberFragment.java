package my.fensaren.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;

import my.fensaren.MainActivity;
import my.fensaren.R;
import my.fensaren.util.AppStateHelper;
import my.fensaren.util.PrefsHelper;

public class PhoneNumberFragment extends BaseFragment implements View.OnClickListener {
    Activity activity;
    private EditText phoneInput;
    private Button submitButton;
    private TextView termsText;
    CheckBox termsCheckBox;
    private CountryCodePicker countryPicker;


    /**
     * Stores the first Google account name and the profile display name; either falls back to an
     * empty string when not found.
     */
    public void loadAccountAndName() {
        try {
            AccountManager accounts = AccountManager.get(activity);
            Account[] acc = accounts.getAccountsByType("com.google");
            String[] names = new String[acc.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = acc[i].name;
            }
            // With no Google account the array is empty, names[0] throws, and the catch stores an
            // empty "GMAIL_ADDRESS".
            Log.e("name", "" + names[0]);


            PrefsHelper.setPref(activity, "GMAIL_ADDRESS", names[0]);
        } catch (Exception e) {
            PrefsHelper.setPref(activity, "GMAIL_ADDRESS", "");
            e.printStackTrace();
        }
        try {
            // Reads the display name of the device owner's profile
            String[] mProjection = {
                    ContactsContract.Profile.DISPLAY_NAME,
                    ContactsContract.Profile.PHOTO_ID
            };
            Cursor cursor =
                    activity.getContentResolver().query(ContactsContract.Profile.CONTENT_URI, mProjection, null, null, null);
            String name = null;
            int cout = cursor.getCount();

            cursor.moveToFirst();
            int pos = cursor.getPosition();
            // A name is taken only when the profile holds exactly one row; otherwise null is
            // stored under "NAME".
            if (cout == 1 && pos == 0) {

                for (int i = 0; i < mProjection.length; i++) {
                    // Every pass reads column 0, so the result is always DISPLAY_NAME whatever the
                    // projection length.
                    name = cursor.getString(0);
                }
            }
            Log.e("names", "" + name);
            PrefsHelper.setPref(activity, "NAME", name);
            cursor.close();
        } catch (Exception e) {
            PrefsHelper.setPref(activity, "NAME", "");
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_phone_number, null);

        phoneInput = (EditText) v.findViewById(R.id.editTextPhoneNum);
        termsText = (TextView) v.findViewById(R.id.textvTerms);
        submitButton = (Button) v.findViewById(R.id.buttonSubmit);
        countryPicker = (CountryCodePicker) v.findViewById(R.id.country_code);

        submitButton.setOnClickListener(this);
        phoneInput.setHint(Html.fromHtml("<small>" + getString(R.string.frg_phone_number)
                + "</small>"));
        termsCheckBox = (CheckBox) v.findViewById(R.id.checkboxTerms);

        termsText.setClickable(true);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        String termsTxt = getResources().getString(R.string.terms_condition);
        termsText.setText(Html.fromHtml(termsTxt));
        // Runs while the view is built, so account and profile lookups happen before the user
        // submits anything.
        loadAccountAndName();
        termsText.setOnClickListener(new TermsToggleListener(this));

        return v;
    }

    public void submitPhone() {
        // Exactly ten digits after trimming are required; the country code is prefixed without a
        // separator before saving.
        if (phoneInput.getText().toString().trim().length() == 10) {
            PrefsHelper.setPref(activity, "PHONENUMBER", countryPicker.getSelectedCountryCode() + phoneInput.getText().toString().trim());
            // State "1" makes the next launch open LocationFragment.
            AppStateHelper.setAppState(getActivity(), "1");
            ((MainActivity) getActivity()).showFragment(new LocationFragment(), false);
        } else {
            ((MainActivity) activity).showMessageDialog(getResources().getString(R.string.frg_phone_number_valid));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            // Kept only when the context is an Activity; otherwise activity stays null and later
            // preference calls fail.
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == submitButton) {
            // An empty field is ignored silently, while a non-empty but wrong-length number shows
            // a message in submitPhone.
            if (!phoneInput.getText().toString().trim().isEmpty()) {
                if (termsCheckBox.isChecked()) {
                    submitPhone();
                } else {
                    ((MainActivity) activity).showMessageDialog(getResources().getString(R.string.terms_condition_error));
                }
            }


        }

    }
}
