/*
 * Lists pig farms with a running number and two amount columns, in alternating row backgrounds.
 * addDatas fills the public items list and triggers a redraw, and getView builds each row from
 * scratch.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.LoginInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 看猪场列表
 *
 */
public class CheckPigfarmAdapter extends BaseAdapter {
    public List<LoginInformationBean> items = new ArrayList<LoginInformationBean>();
    private LayoutInflater layoutInflater;


    public CheckPigfarmAdapter(Context context) {
        super();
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
        // A new row is inflated on every call and convertView is not used. The holder is filled
        // here but is never stored in a tag or reused.
        View view = layoutInflater.inflate(R.layout.checkpigfarm_item,
                parent, false);
        ViewHolder holder = new ViewHolder();
        holder.name = (TextView) view.findViewById(R.id.tv_content);
        holder.sownnumTextView = (TextView) view.findViewById(R.id.tv_sownnum);
        holder.batchnumtTextView = (TextView) view.findViewById(R.id.tv_batchnum);
        holder.img_left = (TextView) view.findViewById(R.id.img_left);
        holder.name.setText(items.get(position).getPigfarm());
        holder.sownnumTextView.setText(items.get(position).getAmount1());
        holder.batchnumtTextView.setText(items.get(position).getAmount2());
        // Numbering is one-based: position 0 shows "1" and position 4 shows "5". Appending the
        // empty string turns the int sum into text.
        holder.img_left.setText(position+1+"");
        // Even positions (the first, third and so on) take the first background and odd positions
        // take the second, which gives alternating stripes.
        if (position%2==0) {
            view.setBackgroundResource(R.drawable.bg_table_color1);
        }else{
            view.setBackgroundResource(R.drawable.bg_table_color2);
        }
        return view;
    }

    static class ViewHolder {
        private TextView name;
        private TextView sownnumTextView;
        private TextView batchnumtTextView;
        private TextView img_left;
    }

    /**
     * isClear true replaces the current farms with pigfarmList; false appends the new farms after
     * them.
     */
    public void addDatas(List<LoginInformationBean> pigfarmList, boolean isClear) {
        if(isClear) {
            items.clear();
        }
        items.addAll(pigfarmList);
        notifyDataSetChanged();
    }
}
