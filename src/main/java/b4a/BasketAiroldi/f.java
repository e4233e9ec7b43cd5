/*
 * Shared helper routines for the app's forms. They fill and select the season-year and sport
 * spinners, and restyle a panel's child views with a dark scheme. They also convert dates between
 * the user's display format and the yyyy-MM-dd database form, keep key/value settings in an
 * airoldi.ini file, post SQL text to a remote query script and show a date-picker dialog. Most
 * routines read settings from the main module through the static mostCurrent instance: display
 * date format, chosen year and sport, server host and target folder. The date routines change the
 * global DateTime format and always put the display format back before returning.
 */
package b4a.BasketAiroldi;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

public class f {
    /**
     * The single instance through which every routine reads the main module's settings, so its
     * _main field must be set before any routine that uses it is called.
     */
    private static f mostCurrent = new f();

    public Common __c = null;
    public main _main = null;
    public setupform _setupform = null;
    public calendario _calendario = null;
    public starter _starter = null;
    public calendarioform _calendarioform = null;
    public tornei _tornei = null;
    public torneiform _torneiform = null;
    public statistiche _statistiche = null;
    public classifica _classifica = null;
    public httputils2service _httputils2service = null;

    public static Object getObject() {
        // The module has no object to hand out; callers use its static routines instead.
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Appends five season start years, newest first, and selects the one equal to
     * main._settinganno. If the month is 3 in year Y, the items are Y-1 down to Y-5. If the
     * setting matches none of them, the selection is left as it was.
     */
    public static String _caricaspinneranno(BA ba, SpinnerWrapper sp) throws Exception {
        int currentYear = DateTime.GetYear(DateTime.getNow());
        // The season starts in September: before then the current season began last year
        if (DateTime.GetMonth(DateTime.getNow()) < 9) {
            currentYear--;
        }
        String[] anni = new String[]{BA.NumberToString(currentYear),
                BA.NumberToString(currentYear - 1),
                BA.NumberToString(currentYear - 2),
                BA.NumberToString(currentYear - 3),
                BA.NumberToString(currentYear - 4)};
        for (String anno : anni) {
            sp.Add(anno);
            // parseInt cannot fail here because every item was built from an int; getSize()-1 is
            // the item just added, even if the spinner already held entries.
            if (mostCurrent._main._settinganno == Integer.parseInt(anno)) {
                sp.setSelectedIndex(sp.getSize() - 1);
            }
        }
        return "";
    }

    /**
     * Appends the three sport names and selects the one equal to main._settingsport, using the
     * index of the item just added.
     */
    public static String _caricaspinnersport(BA ba, SpinnerWrapper sp) throws Exception {
        String[] sports = new String[]{"Basket", "Calcio", "Pallavolo"};
        for (String s : sports) {
            sp.Add(s);
            if (mostCurrent._main._settingsport.equals(s)) {
                sp.setSelectedIndex(sp.getSize() - 1);
            }
        }
        return "";
    }

    // Applies the dark colour scheme to every child view of the panel, depending on its type and tag
    public static String _coloredit(BA ba, PanelWrapper p, boolean showform) throws Exception {
        // Reflection reads the view's exact runtime class name. Checkboxes and radio buttons are
        // caught by name before the instanceof Button test, because both are Button subclasses and
        // would otherwise take the Button branch.
        Reflection objectinspector = new Reflection();
        int limit = p.getNumberOfViews() - 1;
        for (int i = 0; i <= limit; i++) {
            ConcreteViewWrapper cv = p.GetView(i);
            objectinspector.Target = cv.getObject();
            // Exact name match only, so a subclass of CheckBox would not be caught here.
            if (objectinspector.getTypeName().trim().toLowerCase().equals("android.widget.checkbox")) {
                ColorDrawable cd = new ColorDrawable();
                cd.Initialize(Colors.DarkGray, 0);
                ((CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), cv.getObject())).setBackground(cd.getObject());
            } else if (objectinspector.getTypeName().trim().toLowerCase().equals("android.widget.radiobutton")) {
                ColorDrawable cd = new ColorDrawable();
                cd.Initialize(Colors.DarkGray, 0);
                ((CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), cv.getObject())).setBackground(cd.getObject());
            } else if (cv.getObjectOrNull() instanceof Button) {
                ButtonWrapper bw = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), cv.getObject());
                // Only buttons tagged "None" are restyled; other buttons keep their look.
                if (bw.getTag().equals("None")) {
                    bw.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2)});
                    bw.setColor(Colors.Transparent);
                    bw.setTextColor(Colors.White);
                    bw.setTextSize(50.0f);
                }
            } else if (cv.getObjectOrNull() instanceof ScrollView) {
                ColorDrawable cd = new ColorDrawable();
                cd.Initialize(Colors.DarkGray, 0);
                ((ScrollViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ScrollViewWrapper(), cv.getObject())).setBackground(cd.getObject());
            } else if (cv.getObjectOrNull() instanceof ListViewWrapper.SimpleListView) {
                ColorDrawable cd = new ColorDrawable();
                cd.Initialize(Colors.DarkGray, 0);
                ((ListViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ListViewWrapper(), cv.getObject())).setBackground(cd.getObject());
            } else if (cv.getObjectOrNull() instanceof EditText) {
                EditTextWrapper et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), cv.getObject());
                if (et.getTag().equals("None")) {
                    et.setHintColor(Colors.Yellow);
                    et.setTextColor(Colors.White);
                    et.setColor(Colors.Transparent);
                } else {
                    // Edits without the "None" tag get a fixed hint colour and a dark gray fill
                    // instead of the transparent look.
                    et.setHintColor(-3355444);
                    et.setTextColor(Colors.White);
                    et.setColor(Colors.DarkGray);
                }
            } else if (cv.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) {
                // The dropdown is always white on dark gray; the tag only decides the closed
                // spinner's background.
                SpinnerWrapper spin = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), cv.getObject());
                spin.setDropdownTextColor(Colors.White);
                spin.setDropdownBackgroundColor(Colors.DarkGray);
                if (spin.getTag().equals("None")) {
                    spin.setColor(Colors.Transparent);
                } else {
                    ColorDrawable cd = new ColorDrawable();
                    cd.Initialize(Colors.DarkGray, 0);
                    spin.setBackground(cd.getObject());
                }
                spin.setTextColor(Colors.White);
            } else if (cv.getObjectOrNull() instanceof TextView) {
                LabelWrapper lw = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), cv.getObject());
                if (lw.getTag().equals("None")) {
                    lw.setColor(Colors.Transparent);
                    lw.setTextColor(Colors.White);
                } else {
                    // Untagged labels keep their background; only the text turns black.
                    lw.setTextColor(Colors.Black);
                }
            } else if (cv.getObjectOrNull() instanceof CheckBox) {
                ColorDrawable cd = new ColorDrawable();
                cd.Initialize(Colors.DarkGray, 0);
                CompoundButtonWrapper.CheckBoxWrapper cb = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), cv.getObject());
                cb.setBackground(cd.getObject());
                cb.setTextColor(Colors.White);
            }
        }
        return "";
    }

    /**
     * Turns a date in the display format into yyyy-MM-dd. Dashes become slashes first, so d-m-y
     * input parses like d/m/y when the display format uses slashes. Empty input gives "", and
     * unparsable input gives "0000-00-00", so the two cases can be told apart.
     */
    public static String _datetodb(BA ba, String sdata) throws Exception {
        if (sdata.equals("")) {
            return "";
        }
        try {
            String sdata2 = sdata.replace("-", "/");
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            long lDate = DateTime.DateParse(sdata2);
            // Switch to the database format only to print the parsed ticks, then restore the
            // display format.
            DateTime.setDateFormat("yyyy-MM-dd");
            String res = DateTime.Date(lDate);
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            return res;
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            // The format is restored here too, because the parse may throw while the display
            // format is still set.
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            return "0000-00-00";
        }
    }

    /**
     * Inverse of _datetodb, from yyyy-MM-dd to the display format. Failure returns "", the same as
     * empty input.
     */
    public static String _dbtodate(BA ba, String sdata) throws Exception {
        if (sdata.equals("")) {
            return "";
        }
        try {
            DateTime.setDateFormat("yyyy-MM-dd");
            long lDate = DateTime.DateParse(sdata);
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            return DateTime.Date(lDate);
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            return "";
        }
    }

    /**
     * Parses a yyyy-MM-dd string to ticks. Empty and unparsable input both give 0, so callers
     * cannot tell them from a real zero tick.
     */
    public static long _dbtodatelong(BA ba, String sdata) throws Exception {
        long res = 0;
        if (sdata.equals("")) {
            return 0;
        }
        try {
            DateTime.setDateFormat("yyyy-MM-dd");
            res = DateTime.DateParse(sdata);
            DateTime.setDateFormat(mostCurrent._main._formatodata);
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            return 0;
        }
        return res;
    }

    public static void _delay(BA ba, long nmillisecond) throws Exception {
        // Starts the delay with no parent object. resume runs synchronously until the loop first
        // sleeps, or ends at once if nmillisecond is zero or less, and only then returns to the
        // caller.
        new ResumableSub_Delay(null, ba, nmillisecond).resume(ba.processBA != null ? ba.processBA : ba, null);
    }

    /**
     * Builds a job named jobname that carries callersub and posts the query text as the body. The
     * URL is queryReports.php on main._settingserver over plain http. Returns "" at once; the
     * reply is not waited for here.
     */
    public static String _executeremotequery(BA ba, Object callersub, String query, String jobname) throws Exception {
        httpjob job = new httpjob();
        job._initialize(ba.processBA != null ? ba.processBA : ba, jobname, callersub);
        job._poststring("http://" + mostCurrent._main._settingserver + "/service/sql/queryReports.php", query);
        return "";
    }

    public static String _inputdata(BA ba, String sdata, boolean showcalendar, String message, String title, String positive, String cancel, String negative) throws Exception {
        InputDialog.DateDialog input = new InputDialog.DateDialog();
        // The display format is set first so that sdata is parsed with it.
        DateTime.setDateFormat(mostCurrent._main._formatodata);
        if (sdata.equals("")) {
            input.setDateTicks(DateTime.getNow());
        } else {
            try {
                // An unparsable sdata falls back to today, just as empty input does.
                input.setDateTicks(DateTime.DateParse(sdata));
            } catch (Exception e) {
                (ba.processBA != null ? ba.processBA : ba).setLastException(e);
                input.setDateTicks(DateTime.getNow());
            }
        }
        input.ShowCalender = showcalendar;
        if (input.Show(message, title, positive, cancel, negative, ba, Common.LoadBitmap(File.getDirAssets(), "calendario.png").getObject()) != Common.DialogResponse.POSITIVE) {
            // Any answer but the positive one returns the original text unchanged.
            return sdata;
        }
        // Parts are joined with slashes and no zero padding, as day/month/year.
        return input.getDayOfMonth() + "/" + input.getMonth() + "/" + input.getYear();
    }

    public static String _logo(BA ba) throws Exception {
        // The file name is the sport setting followed by "origgio.png".
        return mostCurrent._main._settingsport + "origgio.png";
    }

    public static float _num(BA ba, String valore, float base) throws Exception {
        // Accepted numbers are parsed as double and narrowed to float; anything else returns base.
        return Common.IsNumber(valore) ? (float) Double.parseDouble(valore) : base;
    }

    /**
     * Reads the whole file on each call and returns the value of the first key equal to chiave. A
     * missing file or missing key returns defaultvalue.
     */
    public static String _readini(BA ba, String chiave, String defaultvalue) throws Exception {
        if (File.Exists(mostCurrent._main._targetfolder, "airoldi.ini")) {
            Map m = File.ReadMap(mostCurrent._main._targetfolder, "airoldi.ini");
            int limit = m.getSize() - 1;
            for (int i = 0; i <= limit; i++) {
                if (m.GetKeyAt(i).equals(chiave)) {
                    defaultvalue = BA.ObjectToString(m.GetValueAt(i));
                    break;
                }
            }
        }
        return defaultvalue;
    }

    public static String _regexreplace(BA ba, String stringa, String patternStr, String replaceStr) throws Exception {
        Regex.MatcherWrapper jMatcher = Common.Regex.Matcher(stringa, patternStr);
        Reflection reflection = new Reflection();
        reflection.Target = jMatcher.getObject();
        // Calls replaceAll on the underlying java.util.regex.Matcher through reflection. So
        // replaceStr uses Java replacement syntax, where $ and backslash are special.
        return BA.ObjectToString(reflection.RunMethod2("replaceAll", replaceStr, "java.lang.String"));
    }

    /**
     * Selects the first item equal to match; with no match the selection is left as it was.
     */
    public static String _selectspinner(BA ba, SpinnerWrapper spin, String match) throws Exception {
        int limit = spin.getSize() - 1;
        for (int i = 0; i <= limit; i++) {
            if (spin.GetItem(i).equals(match)) {
                spin.setSelectedIndex(i);
                return "";
            }
        }
        return "";
    }

    public static String _str(BA ba, String s, String rep) throws Exception {
        // The literal text "null" is treated like a null reference, and both give rep.
        return (s == null || s.equals("null")) ? rep : s;
    }

    public static String _writeini(BA ba, String chiave, String valore) throws Exception {
        Map m = new Map();
        m.Initialize();
        // An empty map is written first when the file is missing, so the ReadMap below always has
        // a file to read.
        if (!File.Exists(mostCurrent._main._targetfolder, "airoldi.ini")) {
            File.WriteMap(mostCurrent._main._targetfolder, "airoldi.ini", m);
        }
        Map m2 = File.ReadMap(mostCurrent._main._targetfolder, "airoldi.ini");
        // Read, change, write back: other keys are kept and an existing chiave is overwritten.
        m2.Put(chiave, valore);
        File.WriteMap(mostCurrent._main._targetfolder, "airoldi.ini", m2);
        return "";
    }

    /**
     * Maps day numbers 1 to 7, with 1 as Sunday, to Italian day names; any other value gives "".
     */
    public static String _dayofweekname(BA ba, int timevalue) throws Exception {
        switch (timevalue) {
            case 1:
                return "Domenica";
            case 2:
                return "Lunedì";
            case 3:
                return "Martedì";
            case 4:
                return "Mercoledì";
            case 5:
                return "Giovedì";
            case 6:
                return "Venerdì";
            case 7:
                return "Sabato";
            default:
                return "";
        }
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    // Waits until the given number of milliseconds has passed, yielding with Sleep(0) on each pass
    public static class ResumableSub_Delay extends BA.ResumableSub {
        /**
         * Loop variables: _nbegintime holds the latest sampled time and _nendtime the deadline.
         */
        long _nbegintime = 0;
        long _nendtime = 0;
        f parent;
        BA _ba;
        long _nmillisecond;

        public ResumableSub_Delay(f parent, BA ba, long nmillisecond) {
            this.parent = parent;
            _ba = ba;
            _nmillisecond = nmillisecond;
        }

        /**
         * State machine for the waiting loop. State 0 sets the deadline and state 1 tests the loop
         * condition. States 3 and 4 resample the clock, and state 7 sleeps and returns. On
         * wake-up, state 9 goes back to the test, and state 8 ends the sub by setting -1.
         */
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        this._nbegintime = 0;
                        this._nendtime = 0;
                        // The deadline is taken before the start time, so a wait of zero or less
                        // fails the first test and ends.
                        this._nendtime = DateTime.getNow() + this._nmillisecond;
                        this._nbegintime = DateTime.getNow();
                        break;
                    case 1:
                        this.state = 8;
                        if (this._nbegintime < this._nendtime) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        this._nbegintime = DateTime.getNow();
                        break;
                    case 4:
                        this.state = 7;
                        if (this._nendtime < this._nbegintime) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        // Sleep(0) gives control back at once and schedules a resume. The state is
                        // set to 9 so the loop goes back to the test when it wakes.
                        Common.Sleep(this._ba, this, 0);
                        this.state = 9;
                        return;
                    case 8:
                        this.state = -1;
                        break;
                    case 9:
                        this.state = 1;
                        break;
                }
            }
        }
    }
}
