// Stand-in for the tool's runtime library: a text field. A change of its text raises
// <eventname>_textchanged (old text, new text) when the module has that sub.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
    public void setHintColor(int color) {
        getObject().setHintTextColor(color);
    }

    @Override
    public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final String ev = this.eventName + "_textchanged";
        if (ba.subExists(ev))
            getObject().addTextChangedListener(new TextWatcher() {
                String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(getObject(), ev, old, s.toString());
                }
            });
    }
}
