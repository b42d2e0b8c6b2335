/*
 * Language picker screen: the radio buttons preselect the stored app language, and the select
 * button saves the choice. Saving also updates the resource locale and restarts MainActivity, so
 * every view is reloaded in that language. The host activity captured in onAttach is used both to
 * read preferences and to call setLanguage, which finishes it.
 */
package my.fensaren.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import java.util.Locale;

import my.fensaren.MainActivity;
import my.fensaren.util.AppStateHelper;
import my.fensaren.util.PrefsHelper;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    Activity activity;

    private RadioButton englishButton, hindiButton, odiyaButton;
    private Button selectButton;

    /**
     * The context must be an Activity, since it is cast and finished before MainActivity starts
     * again. The preference is written first, so ZhlApplication.applyLanguage applies it when the
     * app process next starts.
     */
    public static void setLanguage(Context context, String language) {
        PrefsHelper.setPref(context, "ZHL_SELECTED_APP_LANG", language);

        Locale locale = new Locale(language);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        // App state is set to "3" unless current_state is "1", in which case the stored state is
        // left as it is.
        if (!PrefsHelper.getPref(context, "current_state").equals("1")) {
            AppStateHelper.setAppState(context, "3");
        }
        ((Activity) context).finish();
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(my.fensaren.R.layout.frag_set_language, null);

        englishButton = (RadioButton) view.findViewById(my.fensaren.R.id.radio_english);
        hindiButton = (RadioButton) view.findViewById(my.fensaren.R.id.radio_hindi);
        odiyaButton = (RadioButton) view.findViewById(my.fensaren.R.id.radio_odiya);
        selectButton = (Button) view.findViewById(my.fensaren.R.id.button_select_lang);
        selectButton.setOnClickListener(this);

        // Relies on onAttach having set activity, which the fragment lifecycle runs before
        // onCreateView. Any value other than "hi" or "or", including an empty one, checks English.
        String selectedLanguage = PrefsHelper.getPref(activity, "ZHL_SELECTED_APP_LANG");
        if (selectedLanguage.equals("hi")) {
            hindiButton.setChecked(true);
        } else if (selectedLanguage.equals("or")) {
            odiyaButton.setChecked(true);
        } else {
            englishButton.setChecked(true);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity host is stored; with any other context, activity stays null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onClick(View v) {
        // With none of the three radio buttons checked, the click does nothing.
        if (v == selectButton) {
            if (englishButton.isChecked()) {
                setLanguage(activity, "en");
            } else if (hindiButton.isChecked()) {
                setLanguage(activity, "hi");
            } else if (odiyaButton.isChecked()) {
                setLanguage(activity, "or");
            }
        }
    }
}
