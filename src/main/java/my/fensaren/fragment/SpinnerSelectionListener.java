/*
 * Maps the selected spinner label to a language code and passes it to changeLanguage. It matches
 * by text against the same string resources that setupLanguageSpinner filled the adapter with, so
 * the two must stay in step. The hint item matches none of the labels and falls through to "en".
 */
package my.fensaren.fragment;

import android.view.View;
import android.widget.AdapterView;

import my.fensaren.R;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final LocationFragment fragment;

    SpinnerSelectionListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.languageSpinner.getSelectedItem().equals(fragment.getResources().getString(R.string.frg_select_lang_english)))
            fragment.changeLanguage("en");
        else if (fragment.languageSpinner.getSelectedItem().equals(fragment.getResources().getString(R.string.frg_select_lang_hindi)))
            fragment.changeLanguage("hi");
        else if(fragment.languageSpinner.getSelectedItem().equals(fragment.getResources().getString(R.string.frg_select_lang_odia)))
            fragment.changeLanguage("or");
        else
            fragment.changeLanguage("en");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
