package my.fensaren.fragment;

import android.view.View;

/**
 * Lets a tap on the terms text flip the checkbox as well as the box itself.
 */
class TermsToggleListener implements View.OnClickListener {
        final  PhoneNumberFragment  owner;
        TermsToggleListener(PhoneNumberFragment owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(View view) {
            if (owner.termsCheckBox.isChecked()) {
                owner.termsCheckBox.setChecked(false);
            } else {
                owner.termsCheckBox.setChecked(true);
            }
        }
    }
