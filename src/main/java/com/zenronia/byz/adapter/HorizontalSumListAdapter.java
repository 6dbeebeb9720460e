/*
 * Shows batch archive records as rows, each with the record's type and in-count text. Records
 * enter only through addDatas, which clears or appends and then triggers a redraw. getView reuses
 * inflated rows through a holder stored in the view tag.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BatchArchivesBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalSumListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    Context context;
    /**
     * Starts empty, and only addDatas fills it.
     */
    List<BatchArchivesBean> dataList = new ArrayList<BatchArchivesBean>();
    List<Integer> icons;
    List<String> iconNames;

    public HorizontalSumListAdapter(Context context) {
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

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The row is inflated and its children looked up only when no recycled row is passed in;
        // the holder saved with setTag lets later calls skip findViewById.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.pigsum_item, parent, false);
            holder = new ViewHolder();
            holder.pigtype_name = convertView.findViewById(R.id.pigtype_name);
            holder.content = convertView.findViewById(R.id.content);
            holder.sum_total = convertView.findViewById(R.id.sum_total);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The record at this position supplies both texts, so rows follow the order of dataList.
        final BatchArchivesBean bean = dataList.get(position);
        holder.pigtype_name.setText(bean.getPk_vtype());
        holder.sum_total.setText(bean.getIncnt());


        return convertView;


    }

    /**
     * isClear true replaces the rows, false appends; for example, 4 rows plus 3 gives 7.
     * notifyDataSetChanged then makes the list re-read getCount and rebind its visible rows.
     */
    public void addDatas(List<BatchArchivesBean> archivesBeans, boolean isClear) {
        if (isClear) {
            dataList.clear();
        }
        dataList.addAll(archivesBeans);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public TextView pigtype_name;
        public TextView sum_total;
        public LinearLayout content;
    }
}
