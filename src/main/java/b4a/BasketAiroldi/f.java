package b4a.BasketAiroldi;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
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

import java.util.Arrays;

public class f {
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
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _caricaspinneranno(BA ba, SpinnerWrapper sp) throws Exception {
        String[] anno1 = null;
        DateTime unused1 = Common.DateTime;
        int currentYear = DateTime.GetYear(DateTime.getNow());
        DateTime unused2 = Common.DateTime;
        DateTime unused3 = Common.DateTime;
        // The season starts in September: before then the current season began last year
        if (DateTime.GetMonth(DateTime.getNow()) < 9) {
            currentYear--;
        }
        anno1 = new String[]{BA.NumberToString(currentYear),
                BA.NumberToString(currentYear - 1),
                BA.NumberToString(currentYear - 2),
                BA.NumberToString(currentYear - 3),
                BA.NumberToString(currentYear - 4)};
        for (String anno : anno1) {
            sp.Add(anno);
            if (mostCurrent._main._settinganno == Integer.parseInt(anno)) {
                sp.setSelectedIndex(sp.getSize() - 1);
            }
        }
        return "";
    }

    public static String _caricaspinnersport(BA ba, SpinnerWrapper sp) throws Exception {
        String[] strArr = new String[3];
        Arrays.fill(strArr, "");
        strArr[0] = "Basket";
        strArr[1] = "Calcio";
        strArr[2] = "Pallavolo";
        for (String s : strArr) {
            sp.Add(s);
            if (mostCurrent._main._settingsport.equals(s)) {
                sp.setSelectedIndex(sp.getSize() - 1);
            }
        }
        return "";
    }

    // Applies the dark colour scheme to every child view of the panel, depending on its type and tag
    public static String _coloredit(BA ba, PanelWrapper p, boolean showform) throws Exception {
        int i;
        Reflection objectinspector = new Reflection();
        int step12 = 1;
        int limit12 = p.getNumberOfViews() - 1;
        int i2 = 0;
        while (i2 <= limit12) {
            i = i2 + step12;
            ConcreteViewWrapper cv = new ConcreteViewWrapper();
            cv = p.GetView(i2);
            objectinspector.Target = cv.getObject();
            if (objectinspector.getTypeName().trim().toLowerCase().equals("android.widget.checkbox")) {
                ColorDrawable cd = new ColorDrawable();
                Colors colors = Common.Colors;
                Colors colors2 = Common.Colors;
                cd.Initialize(Colors.DarkGray, 0);
                CompoundButtonWrapper.CheckBoxWrapper checkBoxWrapper = new CompoundButtonWrapper.CheckBoxWrapper();
                ((CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) cv.getObject())).setBackground(cd.getObject());
            } else if (objectinspector.getTypeName().trim().toLowerCase().equals("android.widget.radiobutton")) {
                ColorDrawable cd2 = new ColorDrawable();
                Colors colors3 = Common.Colors;
                Colors colors4 = Common.Colors;
                cd2.Initialize(Colors.DarkGray, 0);
                CompoundButtonWrapper.RadioButtonWrapper radioButtonWrapper = new CompoundButtonWrapper.RadioButtonWrapper();
                ((CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(), (RadioButton) cv.getObject())).setBackground(cd2.getObject());
            } else if (cv.getObjectOrNull() instanceof Button) {
                ButtonWrapper bw = new ButtonWrapper();
                bw = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) cv.getObject());
                if (bw.getTag().equals("None")) {
                    bw.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2)});
                    Colors colors5 = Common.Colors;
                    bw.setColor(0);
                    Colors colors6 = Common.Colors;
                    bw.setTextColor(Colors.White);
                    bw.setTextSize(50.0f);
                }
            } else if (cv.getObjectOrNull() instanceof ScrollView) {
                ColorDrawable cd3 = new ColorDrawable();
                Colors colors7 = Common.Colors;
                Colors colors8 = Common.Colors;
                cd3.Initialize(Colors.DarkGray, 0);
                ScrollViewWrapper sv = new ScrollViewWrapper();
                ((ScrollViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ScrollViewWrapper(), (ScrollView) cv.getObject())).setBackground(cd3.getObject());
            } else if (cv.getObjectOrNull() instanceof ListViewWrapper.SimpleListView) {
                ColorDrawable cd4 = new ColorDrawable();
                Colors colors9 = Common.Colors;
                Colors colors10 = Common.Colors;
                cd4.Initialize(Colors.DarkGray, 0);
                ListViewWrapper listViewWrapper = new ListViewWrapper();
                ((ListViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ListViewWrapper(), (ListViewWrapper.SimpleListView) cv.getObject())).setBackground(cd4.getObject());
            } else if (cv.getObjectOrNull() instanceof EditText) {
                EditTextWrapper et = new EditTextWrapper();
                et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) cv.getObject());
                if (et.getTag().equals("None")) {
                    Colors colors11 = Common.Colors;
                    et.setHintColor(Colors.Yellow);
                    Colors colors12 = Common.Colors;
                    et.setTextColor(Colors.White);
                    Colors colors13 = Common.Colors;
                    et.setColor(0);
                } else {
                    Colors colors14 = Common.Colors;
                    et.setHintColor(-3355444);
                    Colors colors15 = Common.Colors;
                    et.setTextColor(Colors.White);
                    Colors colors16 = Common.Colors;
                    et.setColor(Colors.DarkGray);
                }
            } else if (cv.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) {
                SpinnerWrapper spin = new SpinnerWrapper();
                spin = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner) cv.getObject());
                spin.setDropdownTextColor(Colors.White);
                Colors colors17 = Common.Colors;
                spin.setDropdownBackgroundColor(-12303292);
                if (spin.getTag().equals("None")) {
                    Colors colors18 = Common.Colors;
                    spin.setColor(0);
                } else {
                    ColorDrawable cd5 = new ColorDrawable();
                    Colors colors19 = Common.Colors;
                    Colors colors20 = Common.Colors;
                    cd5.Initialize(Colors.DarkGray, 0);
                    SpinnerWrapper spinnerWrapper = new SpinnerWrapper();
                    ((SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner) cv.getObject())).setBackground(cd5.getObject());
                }
                Colors colors21 = Common.Colors;
                spin.setTextColor(Colors.White);
            } else if (cv.getObjectOrNull() instanceof TextView) {
                LabelWrapper lw = new LabelWrapper();
                lw = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) cv.getObject());
                if (lw.getTag().equals("None")) {
                    Colors colors22 = Common.Colors;
                    lw.setColor(0);
                    Colors colors23 = Common.Colors;
                    lw.setTextColor(Colors.White);
                } else {
                    Colors colors24 = Common.Colors;
                    lw.setTextColor(Colors.Black);
                }
            } else if (cv.getObjectOrNull() instanceof CheckBox) {
                ColorDrawable cd6 = new ColorDrawable();
                Colors colors25 = Common.Colors;
                Colors colors26 = Common.Colors;
                cd6.Initialize(Colors.DarkGray, 0);
                CompoundButtonWrapper.CheckBoxWrapper cb = new CompoundButtonWrapper.CheckBoxWrapper();
                cb = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) cv.getObject());
                cb.setBackground(cd6.getObject());
                Colors colors27 = Common.Colors;
                cb.setTextColor(Colors.White);
            }
            i2 = i;
        }
        return "";
    }

    public static String _datetodb(BA ba, String sdata) throws Exception {
        if (sdata.equals("")) {
            return "";
        }
        try {
            String sdata2 = sdata.replace("-", "/");
            DateTime dateTime = Common.DateTime;
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            DateTime dateTime1 = Common.DateTime;
            long lDate = DateTime.DateParse(sdata2);
            DateTime dateTime2 = Common.DateTime;
            DateTime.setDateFormat("yyyy-MM-dd");
            DateTime dateTime3 = Common.DateTime;
            String res2 = DateTime.Date(lDate);
            DateTime dateTime4 = Common.DateTime;
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            return res2;
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            DateTime dateTime5 = Common.DateTime;
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            return "0000-00-00";
        }
    }

    public static String _dbtodate(BA ba, String sdata) throws Exception {
        if (sdata.equals("")) {
            return "";
        }
        try {
            DateTime dateTime = Common.DateTime;
            DateTime.setDateFormat("yyyy-MM-dd");
            DateTime dateTime2 = Common.DateTime;
            long lDate = DateTime.DateParse(sdata);
            DateTime dateTime3 = Common.DateTime;
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            DateTime dateTime4 = Common.DateTime;
            return DateTime.Date(lDate);
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            return "";
        }
    }

    public static long _dbtodatelong(BA ba, String sdata) throws Exception {
        long res = 0;
        if (sdata.equals("")) {
            return 0;
        }
        try {
            DateTime dateTime = Common.DateTime;
            DateTime.setDateFormat("yyyy-MM-dd");
            DateTime dateTime2 = Common.DateTime;
            res = DateTime.DateParse(sdata);
            DateTime dateTime3 = Common.DateTime;
            DateTime.setDateFormat(mostCurrent._main._formatodata);
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
            DateTime dateTime4 = Common.DateTime;
            DateTime.setDateFormat(mostCurrent._main._formatodata);
            return 0;
        }
        return res;
    }

    public static void _delay(BA ba, long nmillisecond) throws Exception {
        new ResumableSub_Delay(null, ba, nmillisecond).resume(ba.processBA != null ? ba.processBA : ba, null);
    }

    public static String _executeremotequery(BA ba, Object callersub, String query, String jobname) throws Exception {
        httpjob httpjob = new httpjob();
        httpjob._initialize(ba.processBA != null ? ba.processBA : ba, jobname, callersub);
        httpjob._poststring("http://" + mostCurrent._main._settingserver + "/service/sql/queryReports.php", query);
        return "";
    }

    public static String _inputdata(BA ba, String sdata, boolean showml, String togo, String iconpath, String letsgo, String canc, String title) throws Exception {
        InputDialog.DateDialog input = new InputDialog.DateDialog();
        DateTime dateTime = Common.DateTime;
        DateTime.setDateFormat(mostCurrent._main._formatodata);
        if (sdata.equals("")) {
            DateTime dateTime2 = Common.DateTime;
            input.setDateTicks(DateTime.getNow());
        } else {
            try {
                DateTime dateTime3 = Common.DateTime;
                input.setDateTicks(DateTime.DateParse(sdata));
            } catch (Exception e) {
                (ba.processBA != null ? ba.processBA : ba).setLastException(e);
                DateTime dateTime4 = Common.DateTime;
                input.setDateTicks(DateTime.getNow());
            }
        }
        input.ShowCalender = showml;
        File file = Common.File;
        if (input.Show(togo, iconpath, letsgo, canc, title, ba, Common.LoadBitmap(File.getDirAssets(), "calendario.png").getObject()) != Common.DialogResponse.POSITIVE) {
            return sdata;
        }
        return input.getDayOfMonth() + "/" + input.getMonth() + "/" + input.getYear();
    }

    public static String _logo(BA ba) throws Exception {
        return mostCurrent._main._settingsport + "origgio.png";
    }

    public static float _num(BA ba, String valore, float base) throws Exception {
        return Common.IsNumber(valore) ? (float) Double.parseDouble(valore) : base;
    }

    public static String _readini(BA ba, String chiave, String defaultvalue) throws Exception {
        File file = Common.File;
        if (File.Exists(mostCurrent._main._targetfolder, "airoldi.ini")) {
            Map m = new Map();
            File file2 = Common.File;
            Map m2 = File.ReadMap(mostCurrent._main._targetfolder, "airoldi.ini");
            int step6 = 1;
            int limit6 = m2.getSize() - 1;
            int i = 0;
            while (true) {
                if (i > limit6) {
                    break;
                } else if (m2.GetKeyAt(i).equals(chiave)) {
                    String str = BA.ObjectToString(m2.GetValueAt(i));
                    defaultvalue = str;
                    break;
                } else {
                    i += step6;
                }
            }
        }
        return defaultvalue;
    }

    public static String _regexreplace(BA ba, String stringa, String patternStr, String replaceStr) throws Exception {
        Regex.MatcherWrapper jMatcher = new Regex.MatcherWrapper();
        jMatcher = Common.Regex.Matcher(stringa, patternStr);
        Reflection reflection = new Reflection();
        reflection.Target = jMatcher.getObject();
        return BA.ObjectToString(reflection.RunMethod2("replaceAll", replaceStr, "java.lang.String"));
    }

    public static String _selectspinner(BA ba, SpinnerWrapper spin, String match) throws Exception {
        int step4 = 1;
        int limit4 = spin.getSize() - 1;
        int i = 0;
        while (i <= limit4) {
            if (!spin.GetItem(i).equals(match)) {
                i += step4;
            } else {
                spin.setSelectedIndex(i);
                return "";
            }
        }
        return "";
    }

    public static String _str(BA ba, String s, String rep) throws Exception {
        return (s == null || s.equals("null")) ? rep : s;
    }

    public static String _writeini(BA ba, String chiave, String valore) throws Exception {
        Map m = new Map();
        m.Initialize();
        File file = Common.File;
        if (!File.Exists(mostCurrent._main._targetfolder, "airoldi.ini")) {
            File file2 = Common.File;
            File.WriteMap(mostCurrent._main._targetfolder, "airoldi.ini", m);
        }
        File file3 = Common.File;
        Map m2 = File.ReadMap(mostCurrent._main._targetfolder, "airoldi.ini");
        m2.Put(chiave, valore);
        File file4 = Common.File;
        File.WriteMap(mostCurrent._main._targetfolder, "airoldi.ini", m2);
        return "";
    }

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
        long _nbegintime = 0;
        long _nendtime = 0;
        f parent;
        BA _ba;
        long _nmillisecond;

        public ResumableSub_Delay(f parent2, BA ba, long nmillisecond) {
            this.parent = parent2;
            _ba = ba;
            _nmillisecond = nmillisecond;
        }

        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        this._nbegintime = 0;
                        this._nendtime = 0;
                        DateTime dateTime = Common.DateTime;
                        this._nendtime = DateTime.getNow() + this._nmillisecond;
                        DateTime dateTime2 = Common.DateTime;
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
                        DateTime dateTime3 = Common.DateTime;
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
