/*
 * Shows FarrowBean records as list rows with a date, pen, actor, sow number, several count
 * columns, batch and remark, plus edit and delete buttons. addDatas clears or appends the public
 * items list and triggers a redraw. getView recycles rows through a ViewHolder stored in the view
 * tag and binds one record into each row. A button press hands the bound record to the delete or
 * edit delegate the owning screen registered; the adapter does not change its own list on a click.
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
import com.zenronia.byz.model.FarrowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 产仔登记列表
 *
 */
public class FarrowAdapter extends BaseAdapter {
    /**
     * Backing list in row order. Changes made directly must be followed by notifyDataSetChanged.
     */
    public List<FarrowBean> items = new ArrayList<FarrowBean>();
    private LayoutInflater layoutInflater;
    /**
     * The delegates are fetched at click time, so each only has to be set before the first press
     * of its button.
     */
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;
    public interface MyDeleteDelegate {
        void deleteItem(FarrowBean bean);
    }
    public interface MyEditDelegate {
        void editsItem(FarrowBean bean);
    }
    public FarrowAdapter(Context context) {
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
        // Each position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the findViewById lookups happen only when no row is offered for reuse;
        // otherwise the holder is taken back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.farrow_list_item, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_date);
            holder.pigpen = (TextView) convertView.findViewById(R.id.tv_clwz);
            holder.staff = (TextView) convertView.findViewById(R.id.tv_actior);
            holder.sowno = (TextView) convertView.findViewById(R.id.tv_erpai_m);
            holder.parits = (TextView) convertView.findViewById(R.id.tv_parits);
            holder.ilive=(TextView)convertView.findViewById(R.id.tv_ilive);
            holder.idie=(TextView)convertView.findViewById(R.id.tv_idie);
            holder.iweak=(TextView)convertView.findViewById(R.id.tv_iweak);
            holder.imumy=(TextView)convertView.findViewById(R.id.tv_imumy);
            holder.iderm=(TextView)convertView.findViewById(R.id.tv_iderm);
            holder.batch=(TextView)convertView.findViewById(R.id.tv_pici);
            holder.mButtonDelete = (Button) convertView.findViewById(R.id.btn_delete);
            holder.mButtonEdit = (Button) convertView.findViewById(R.id.btn_edit);
            holder.tv_remark=(TextView)convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the listeners below can capture the record bound to this position.
        final FarrowBean item=(FarrowBean)getItem(position);
        // The listeners are replaced on every bind. A recycled row that kept its old listener
        // would pass the record it first showed.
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
        holder.pigpen.setText(item.getPk_pigpen());
        holder.staff.setText(item.getActor());
        holder.time.setText(item.getDbilldate());
        holder.sowno.setText(item.getSowno());
        // parits shows getParit, ilive shows getIlive, and the next views follow their own getters
        // in the same way.
        holder.parits.setText(item.getParit());
        holder.ilive.setText(item.getIlive());
        // idie is filled from getIdith and batch from getBthno, so the view names do not match the
        // getter names here.
        holder.idie.setText(item.getIdith());
        holder.iweak.setText(item.getIweak());
        holder.imumy.setText(item.getImumy());
        holder.iderm.setText(item.getIderm());
        holder.batch.setText(item.getBthno());
        holder.tv_remark.setText(item.getRmark());
        return convertView;
    }

    static class ViewHolder {

        public TextView staff;
        public TextView pigpen;
        public TextView time;
        public TextView sowno;
        public TextView parits;
        public TextView ilive,idie,iweak,imumy,iderm,batch,tv_remark;
        public Button mButtonDelete;
        public Button mButtonEdit;
    }

    /**
     * isClear true makes data the whole list; false adds it after the current rows, so 15 rows
     * plus 5 gives 20.
     */
    public void addDatas(List<FarrowBean> data, boolean isClear) {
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
