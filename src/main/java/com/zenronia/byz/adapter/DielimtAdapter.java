/*
 * Shows DielimtBean records as list rows with edit and delete buttons. addDatas replaces or
 * extends the public items list and triggers a redraw. getView binds each record's fields into a
 * recycled row through a ViewHolder kept in the row's tag. A click hands the row's record to the
 * delete or edit delegate registered by the owning screen; nothing in this adapter changes the
 * list on a click.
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
import com.zenronia.byz.model.DielimtBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘简列表
 *
 */
public class DielimtAdapter extends BaseAdapter {
    /**
     * Backing data in row order. Direct changes only appear after a following call to
     * notifyDataSetChanged.
     */
    public List<DielimtBean> items = new ArrayList<DielimtBean>();
    private LayoutInflater layoutInflater;
    /**
     * Both delegates are read only at click time, so each one only needs to be set before the
     * first press of its button.
     */
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;



    public interface MyDeleteDelegate {
        void deleteItem(DielimtBean bean);
    }
    public interface MyEditDelegate {
        void editsItem(DielimtBean bean);
    }
    public DielimtAdapter(Context context) {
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
        // All positions share the id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row needs the findViewById lookups; a reused row returns its
        // holder from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.dielimt_list_item, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_date);
            holder.cfarm = (TextView) convertView.findViewById(R.id.tv_erpai);
            holder.pigtype=(TextView)convertView.findViewById(R.id.pk_vtype);
            holder.dielimtType=(TextView)convertView.findViewById(R.id.tv_vkind);
            holder.phase=(TextView)convertView.findViewById(R.id.pk_phase);
            holder.reason=(TextView)convertView.findViewById(R.id.tv_limtrsn);
            holder.incnt=(TextView)convertView.findViewById(R.id.tv_incnt);
            holder.weight=(TextView)convertView.findViewById(R.id.tv_weight);
            holder.inday=(TextView)convertView.findViewById(R.id.tv_inday);
            holder.mButtonDelete = (Button) convertView.findViewById(R.id.btn_delete);
            holder.mButtonEdit = (Button) convertView.findViewById(R.id.btn_edit);
            holder.tv_pigpen=(TextView) convertView.findViewById(R.id.tv_pigpen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listeners below forward exactly this record.
        final DielimtBean item=(DielimtBean)getItem(position);
        // The listeners are set on every bind, because a reused row must now forward the record at
        // its new position.
        holder.mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDeleteDelegate.deleteItem(item);
            }
        });
        holder.mButtonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myEditDelegate.editsItem(item);
            }
        });
        holder.time.setText(item.getDbilldate());
        // Several views show fields whose names differ from the view names: cfarm shows indno,
        // phase shows state, and tv_pigpen shows cname.
        holder.cfarm.setText(item.getIndno());
        holder.phase.setText(item.getState());
        holder.pigtype.setText(item.getVtype());
        holder.dielimtType.setText(item.getVkind());
        holder.reason.setText(item.getLimtrsn());
        holder.incnt.setText(item.getIncnt());
        holder.weight.setText(item.getWeght());
        holder.inday.setText(item.getInday());
        holder.tv_pigpen.setText(item.getCname());
        return convertView;
    }

    static class ViewHolder {
        public TextView pigtype,dielimtType,cfarm;
        public TextView phase;
        public TextView reason;
        public TextView time;
        public TextView incnt;
        public TextView weight;
        public TextView inday;
        public Button mButtonDelete;
        public Button mButtonEdit;
        public TextView tv_pigpen;
    }

    /**
     * isClear true swaps the contents for data; false appends it, so 20 rows plus 10 gives 30.
     */
    public void addDatas(List<DielimtBean> data, boolean isClear) {
        if(isClear) {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }


    public void setDeleteDelegate(MyDeleteDelegate delete){
        myDeleteDelegate=delete;
    }
    public void setEditDelegate(MyEditDelegate edit){
        myEditDelegate=edit;
    }

}
