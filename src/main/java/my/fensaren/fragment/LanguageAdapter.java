package my.fensaren.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter whose last item works as a hint: it is counted out of the list but still drawn when
 * selected.
 */
class LanguageAdapter extends ArrayAdapter<String> {
    final LocationFragment fragment;

    LanguageAdapter(LocationFragment fragment, Context context, int resource) {
        super(context, resource);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // With four items added, the count is 3, so the drop-down shows English, Hindi and Odia.
        return super.getCount() - 1; // Keep 1 item hidden. It is set as the hint to appear in the spinner.
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = super.getView(position, convertView, parent);
        ((TextView) v.findViewById(android.R.id.text1)).setTextSize(18);
        ((TextView) v.findViewById(android.R.id.text1)).setPadding(2, 0, 0, 0);
        // Setting the hint text programmatically.
        if (position == getCount()) {
            ((TextView) v.findViewById(android.R.id.text1)).setText("");
            ((TextView) v.findViewById(android.R.id.text1)).setHint(getItem(getCount()));
        }
        return v;

    }
}
