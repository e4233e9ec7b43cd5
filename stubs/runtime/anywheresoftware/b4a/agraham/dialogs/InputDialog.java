// Stand-in for the tool's runtime library: modal text and date dialogs. Show blocks in a nested
// loop over the main message queue until a button is pressed, and returns that button's
// DialogResponse.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.lang.reflect.Method;
import java.util.Calendar;

public class InputDialog {
    private String input = "", hint = "";
    private int hintColor, inputType = InputType.TYPE_CLASS_TEXT;
    private boolean passwordMode;

    public void setInput(String input) {
        this.input = input;
    }

    public String getInput() {
        return input;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHintColor(int color) {
        hintColor = color;
    }

    public void setInputType(int type) {
        inputType = type;
    }

    public void setPasswordMode(boolean password) {
        passwordMode = password;
    }

    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon)
            throws Exception {
        EditText et = new EditText(ba.getActivity());
        et.setText(input);
        et.setHint(hint);
        et.setHintTextColor(hintColor);
        et.setInputType(passwordMode ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : inputType);
        int result = showModal(ba, et, message, title, positive, cancel, negative, icon);
        if (result == DialogResponse.POSITIVE)
            input = et.getText().toString();
        return result;
    }

    static int showModal(BA ba, View view, String message, String title, String positive, String cancel,
                         String negative, Bitmap icon) throws Exception {
        final int[] result = {Integer.MIN_VALUE};
        AlertDialog.Builder b = anywheresoftware.b4a.keywords.Common.dialogBuilder(ba, message, title, positive, cancel,
                negative, icon, (d, which) -> result[0] = which).setView(view);
        b.setOnCancelListener(d -> result[0] = DialogResponse.CANCEL);
        AlertDialog dialog = b.show();
        MessageQueue queue = Looper.myQueue();
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        while (result[0] == Integer.MIN_VALUE) {
            Message m = (Message) next.invoke(queue);
            if (m == null)
                break;
            m.getTarget().dispatchMessage(m);
        }
        dialog.dismiss();
        return result[0];
    }

    public static class DateDialog {
        public boolean ShowCalender;
        private final Calendar date = Calendar.getInstance();

        public void setDateTicks(long ticks) {
            date.setTimeInMillis(ticks);
        }

        public int getYear() {
            return date.get(Calendar.YEAR);
        }

        /** 1 for January. */
        public int getMonth() {
            return date.get(Calendar.MONTH) + 1;
        }

        public int getDayOfMonth() {
            return date.get(Calendar.DAY_OF_MONTH);
        }

        public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
                        Bitmap icon) throws Exception {
            DatePicker picker = new DatePicker(ba.getActivity());
            picker.setCalendarViewShown(ShowCalender);
            picker.updateDate(getYear(), getMonth() - 1, getDayOfMonth());
            int result = showModal(ba, picker, message, title, positive, cancel, negative, icon);
            if (result == DialogResponse.POSITIVE)
                date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            return result;
        }
    }
}
