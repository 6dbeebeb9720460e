/*
 * Binds string-keyed maps to rows of a grid-style list, each showing a text, a background image
 * and a text colour taken from the map. Rows come only from addDatas, which replaces or appends to
 * the internal list and then asks the attached view to redraw. The list passed to the constructor
 * is not stored. Inflated row views are reused through a holder kept in each view's tag.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.WeanBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HorizontalListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    Context context;
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;
    /**
     * Backing rows, starting empty, so getCount returns 0 until addDatas has been called at least
     * once.
     */
    List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    List<Integer> icons;
    List<String> iconNames;

    public HorizontalListAdapter(Context context, List<Map<String, Object>> mList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.icons = icons;
        this.iconNames = iconNames;
        this.context = context;
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Every row reports id 0, so callers must identify rows by position.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children are looked up once and cached; otherwise the cached holder is read back from
        // the tag.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.horizontal_grid_item, parent, false);
            holder = new ViewHolder();
            holder.grid_item = convertView.findViewById(R.id.grid_item);
            holder.text = convertView.findViewById(R.id.text);
            holder.image = convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Map<String, Object> bean = dataList.get(position);
        if (position < dataList.size()) {
            // Each map must hold a String under "text", an int drawable resource under "image" and
            // an int color resource under "colcor"; a missing key makes the int casts throw.
            holder.text.setText((String) bean.get("text"));
            holder.image.setBackgroundResource((int) bean.get("image"));
            holder.text.setTextColor(ContextCompat.getColor(context, ((int) bean.get("colcor"))));
        }

        return convertView;


    }

    /**
     * With isClear true, 3 old rows plus a 2-item list leave 2 rows; with false they leave 5.
     */
    public void addDatas(List<Map<String, Object>> mList, boolean isClear) {
        if (isClear) {
            dataList.clear();
        }
        dataList.addAll(mList);
        notifyDataSetChanged();
    }

    public void setDeleteDelegate(MyDeleteDelegate delegate) {
        myDeleteDelegate = delegate;
    }

    public void setEditDelegate(MyEditDelegate delegate) {
        myEditDelegate = delegate;
    }

    public interface MyDeleteDelegate {
        void deleteItem(WeanBean weanBean);
    }

    public interface MyEditDelegate {
        void editsItem(WeanBean weanBean);
    }

    static class ViewHolder {
        public LinearLayout grid_item;
        public TextView text, ksss_count;
        public ImageView image;
    }
}
