/*
 * Lists feeding records, each row with delete and edit buttons. Each RecfeedBean in items fills a
 * feeding_list_item row with its regnm, name, bill date, dose, unit and opername. The buttons pass
 * the row's bean to the delegates from setDeleteDelegate and setEditDelegate, which must both be
 * set before a click. Rows arrive through addDatas, which redraws the list.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.RecfeedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 喂料list
 * 
 */
public class RecfeedAdapter extends BaseAdapter {
    public List<RecfeedBean> items = new ArrayList<RecfeedBean>();
    /**
     * These are null until the setters run. The click listeners call them without a check.
     */
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;

    public RecfeedAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids do not identify records.
        return 0;
    }

    private LayoutInflater layoutInflater;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // Views are looked up once per inflated row. Recycled rows reuse the ViewHolder saved with
        // setTag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.feeding_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.pigpen = (TextView) view.findViewById(R.id.tv_clwz);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.unit = (TextView) view.findViewById(R.id.tv_unit);
            viewHolder.count = (TextView) view.findViewById(R.id.tv_weight);
            viewHolder.mButtonDelete = (Button) view.findViewById(R.id.btn_delete);
            viewHolder.mButtonEdit = (Button) view.findViewById(R.id.btn_edit);
            viewHolder.tv_siweiyuan = (TextView) view.findViewById(R.id.tv_siweiyuan);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The bean is captured as final by fresh listeners on each bind. This keeps a recycled
        // row's buttons tied to the bean it now shows.
        final RecfeedBean item = (RecfeedBean) getItem(i);
        viewHolder.mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDeleteDelegate.deleteItem(item);
            }
        });
        viewHolder.mButtonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myEditDelegate.editsItem(item);
            }
        });
        viewHolder.pigpen.setText(item.regnm);
        viewHolder.name.setText(item.name);
        viewHolder.time.setText(item.dbilldate);
        viewHolder.count.setText(item.dose);
        viewHolder.unit.setText(item.unit);
        viewHolder.tv_siweiyuan.setText(item.opername);

        return view;
    }

    static class ViewHolder {
        public TextView time;
        public TextView pigpen;
        public TextView name;
        public TextView unit;
        public TextView count;
        public Button mButtonDelete;
        public Button mButtonEdit;
        public TextView tv_siweiyuan;
    }

    /**
     * data must be non-null because addAll reads it directly. With isClear false, the new beans
     * are appended after the current ones.
     */
    public void addDatas(List<RecfeedBean> data, boolean isClear) {
        if (isClear) {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setDeleteDelegate(MyDeleteDelegate deleteDelegate) {
        myDeleteDelegate = deleteDelegate;
    }

    public void setEditDelegate(MyEditDelegate editDelegate) {
        myEditDelegate = editDelegate;
    }

    /**
     * The owner implements these to delete or edit the passed bean; the adapter never changes
     * items itself.
     */
    public interface MyDeleteDelegate {
        void deleteItem(RecfeedBean item);
    }

    public interface MyEditDelegate {
        void editsItem(RecfeedBean item);
    }
}
