// Stand-in for the tool's runtime library: a list of one-line and two-line (with bitmap) items, each
// with a value; a click raises <eventname>_itemclick (position, value), a long click _itemlongclick.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListViewWrapper.SimpleListView> {

    public static class SimpleListView extends ListView {
        final ItemsAdapter adapter = new ItemsAdapter();

        public SimpleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setAdapter(adapter);
        }
    }

    public static class SingleLineLayout {
        public LabelWrapper Label = new LabelWrapper();
        int itemHeight = 50;

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    public static class TwoLinesLayout extends SingleLineLayout {
        public LabelWrapper SecondLabel = new LabelWrapper();
    }

    static class Item {
        CharSequence text1, text2;
        Bitmap bitmap;
        Object value;
    }

    static class ItemsAdapter extends BaseAdapter {
        final ArrayList<Item> items = new ArrayList<>();
        SingleLineLayout single;
        TwoLinesLayout two;

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position).value;
        }

        public long getItemId(int position) {
            return position;
        }

        private TextView label(Context c, CharSequence text, LabelWrapper template) {
            TextView t = new TextView(c);
            t.setText(text);
            if (template.IsInitialized()) {
                t.setTextSize(0, template.getObject().getTextSize());
                t.setTextColor(template.getObject().getTextColors());
                t.setGravity(template.getObject().getGravity());
            }
            return t;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Item it = items.get(position);
            Context c = parent.getContext();
            LinearLayout row = new LinearLayout(c);
            // Items with a second line take the two-line layout here whether or not they carry a
            // bitmap, so AddTwoLinesAndBitmap2 rows use the two-line layout's labels and item
            // height. B4A's ListView keeps a separate TwoLinesAndBitmap layout for those items.
            SingleLineLayout l = it.text2 == null ? single : two;
            row.setMinimumHeight(l.itemHeight);
            if (it.bitmap != null) {
                ImageView iv = new ImageView(c);
                iv.setImageBitmap(it.bitmap);
                row.addView(iv, new LinearLayout.LayoutParams(l.itemHeight, l.itemHeight));
            }
            LinearLayout texts = new LinearLayout(c);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(label(c, it.text1, l.Label));
            if (it.text2 != null)
                texts.addView(label(c, it.text2, ((TwoLinesLayout) l).SecondLabel));
            row.addView(texts);
            return row;
        }
    }

    @Override
    public void setObject(SimpleListView object) {
        super.setObject(object);
        ItemsAdapter a = object.adapter;
        if (a.single == null) {
            a.single = new SingleLineLayout();
            a.two = new TwoLinesLayout();
            a.single.Label.setObject(new TextView(object.getContext()));
            a.two.Label.setObject(new TextView(object.getContext()));
            a.two.SecondLabel.setObject(new TextView(object.getContext()));
            a.two.Label.getObject().setTextColor(0xFF000000);
            a.two.SecondLabel.getObject().setTextColor(0xFF555555);
        }
    }

    @Override
    public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final String ev = this.eventName;
        getObject().setOnItemClickListener((parent, view, position, id) ->
                ba.raiseEvent(getObject(), ev + "_itemclick", position, getObject().adapter.getItem(position)));
        getObject().setOnItemLongClickListener((parent, view, position, id) -> {
            ba.raiseEvent(getObject(), ev + "_itemlongclick", position, getObject().adapter.getItem(position));
            return true;
        });
    }

    public SingleLineLayout getSingleLineLayout() {
        return getObject().adapter.single;
    }

    public TwoLinesLayout getTwoLinesLayout() {
        return getObject().adapter.two;
    }

    public void Clear() {
        getObject().adapter.items.clear();
        getObject().adapter.notifyDataSetChanged();
    }

    public int getSize() {
        return getObject().adapter.getCount();
    }

    public Object GetItem(int index) {
        return getObject().adapter.getItem(index);
    }

    private void add(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
        Item it = new Item();
        it.text1 = text1;
        it.text2 = text2;
        it.bitmap = bitmap;
        it.value = value;
        getObject().adapter.items.add(it);
        getObject().adapter.notifyDataSetChanged();
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        add(text, null, null, value);
    }

    public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
        add(text1, text2, bitmap, value);
    }
}
