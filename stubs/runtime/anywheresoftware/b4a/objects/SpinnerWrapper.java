// Stand-in for the tool's runtime library: a spinner of strings. A pick of the user (the spinner's
// setSelection) raises <eventname>_itemclick (position, value); setting SelectedIndex does not.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {

    public static class B4ASpinner extends Spinner {
        final Adapter adapter;
        BA ba;
        String eventName;
        boolean quiet;

        public B4ASpinner(Context context, AttributeSet attrs) {
            super(context, attrs, android.R.attr.spinnerStyle, Spinner.MODE_DIALOG);
            adapter = new Adapter(context);
            setAdapter(adapter);
        }

        /** A plain colour (a background without padding) has no arrow: the arrow background's padding goes too. */
        @Override
        public void setBackgroundDrawable(android.graphics.drawable.Drawable background) {
            super.setBackgroundDrawable(background);
            if (background != null && !background.getPadding(new android.graphics.Rect()))
                setPadding(0, 0, 0, 0);
        }

        @Override
        public void setSelection(int position) {
            super.setSelection(position);
            if (!quiet && ba != null)
                ba.raiseEvent(this, eventName + "_itemclick", position, adapter.getItem(position));
        }
    }

    static class Adapter extends ArrayAdapter<String> {
        int textColor = 0xFF000000, dropdownTextColor = 0xFF000000, dropdownBackground = 0xFFFFFFFF;

        Adapter(Context context) {
            super(context, android.R.layout.simple_spinner_item);
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView v = (TextView) super.getView(position, convertView, parent);
            v.setTextColor(textColor);
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView v = (TextView) super.getDropDownView(position, convertView, parent);
            v.setTextColor(dropdownTextColor);
            v.setBackgroundColor(dropdownBackground);
            return v;
        }
    }

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        getObject().ba = ba;
        getObject().eventName = this.eventName;
    }

    public void Add(String item) {
        getObject().adapter.add(item);
    }

    public void Clear() {
        getObject().adapter.clear();
    }

    public int getSize() {
        return getObject().adapter.getCount();
    }

    public String GetItem(int index) {
        return getObject().adapter.getItem(index);
    }

    public int getSelectedIndex() {
        return getSize() == 0 ? -1 : getObject().getSelectedItemPosition();
    }

    public void setSelectedIndex(int index) {
        getObject().quiet = true;
        try {
            getObject().setSelection(index);
        } finally {
            getObject().quiet = false;
        }
    }

    public String getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 ? "" : GetItem(i);
    }

    public void setTextColor(int color) {
        getObject().adapter.textColor = color;
        getObject().adapter.notifyDataSetChanged();
    }

    public void setDropdownTextColor(int color) {
        getObject().adapter.dropdownTextColor = color;
    }

    public void setDropdownBackgroundColor(int color) {
        getObject().adapter.dropdownBackground = color;
    }
}
