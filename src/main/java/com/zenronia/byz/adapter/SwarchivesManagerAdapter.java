/*
 * Shows SwarchivesBean records as rows of invname, invnames, cname, vdef1 and inventory, with no
 * per-row buttons. addDatas fills items and refreshes the list; getView binds by position and
 * reuses inflated rows through the ViewHolder stored in the view tag.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.SwarchivesBean;

import java.util.ArrayList;
import java.util.List;

public class SwarchivesManagerAdapter extends BaseAdapter {
    MyDeleteDelegate myDeleteDelegate;
    public List<SwarchivesBean> items = new ArrayList<SwarchivesBean>();
    private LayoutInflater layoutInflater;

    public static interface MyDeleteDelegate {
        /**
         * 删除
         */
        void deleteItem(SwarchivesBean item);
    }

    public SwarchivesManagerAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflate and look up the five text views once per new row; recycled rows reuse the cached
        // holder, so every field must be set again below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.archives_manager_item, parent, false);
            holder = new ViewHolder();
            holder.btype = (TextView) convertView.findViewById(R.id.tv_btype);
            holder.stype = (TextView) convertView.findViewById(R.id.tv_stype);
            holder.cname = (TextView) convertView.findViewById(R.id.tv_cname);
            holder.tv_cskc = (TextView) convertView.findViewById(R.id.tv_cskc);
            holder.tv_dqkc = (TextView) convertView.findViewById(R.id.tv_dqkc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Fetching through getItem means a position outside items throws IndexOutOfBoundsException
        // from the list.
        final SwarchivesBean item = (SwarchivesBean) getItem(position);

        holder.btype.setText(item.getInvname());
        holder.stype.setText(item.getInvnames());
        holder.cname.setText(item.getCname());
        holder.tv_cskc.setText(item.getVdef1());
        holder.tv_dqkc.setText(item.getInventory());
        return convertView;
    }

    /**
     * With isClear false, data follows the existing rows, e.g. 3 rows plus 2 new gives 5; with
     * true it replaces them. data must not be null.
     */
    public void addDatas(List<SwarchivesBean> data, boolean isClear) {
        if (isClear) {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setDeleteDelegate(MyDeleteDelegate openDelegate) {
        this.myDeleteDelegate = openDelegate;
    }

    static class ViewHolder {
        public TextView btype;
        public TextView stype;
        public TextView cname;
        public TextView tv_cskc;
        public TextView tv_dqkc;
    }
}
