/*
 * Shows BreedingBean records as list rows, each with an edit button and a delete button. Callers
 * fill the public items list through addDatas, which clears or appends and then asks the list to
 * redraw. getView binds one record's text fields into a recycled row, using a ViewHolder cached in
 * the row's tag. A button press does not change the data here; it passes the row's record to the
 * delete or edit delegate that the owning screen registered with the setters.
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
import com.zenronia.byz.model.BreedingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 配种登记馆理列表
 *
 */
public class BreedingAdapter extends BaseAdapter {
    /**
     * Backing data in display order, so row n shows items.get(n). Code that changes this list
     * directly must then call notifyDataSetChanged itself.
     */
    public List<BreedingBean> items = new ArrayList<BreedingBean>();
    private LayoutInflater layoutInflater;
    /**
     * The delegates are read when a button is clicked, not when the row is bound. A delegate set
     * after the rows are shown still receives later clicks.
     */
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;
    public interface MyDeleteDelegate {
        void deleteItem(BreedingBean bean);
    }
    public interface MyEditDelegate {
        void editsItem(BreedingBean bean);
    }

    public BreedingAdapter(Context context) {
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
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its child views are looked up and stored in a new holder. A reused row gets its holder
        // back from the tag and skips the lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.breeding_list_item, parent, false);
            holder = new ViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.pigpen = (TextView) convertView.findViewById(R.id.tv_clwz);
            holder.staff = (TextView) convertView.findViewById(R.id.tv_breeder);
            holder.sowno = (TextView) convertView.findViewById(R.id.tv_erpai_m);
            holder.borno = (TextView) convertView.findViewById(R.id.tv_erpai_g);
            holder.sow_state = (TextView) convertView.findViewById(R.id.tv_sow_state);
            holder.mButtonDelete = (Button) convertView.findViewById(R.id.btn_delete);
            holder.mButtonEdit = (Button) convertView.findViewById(R.id.btn_edit);
            holder.secondtime = (TextView) convertView.findViewById(R.id.tv_secondtime);
            holder.thirdtime = (TextView) convertView.findViewById(R.id.tv_thirdtime);
            holder.breedingtype = (TextView) convertView.findViewById(R.id.tv_breedingtype);
            holder.rmark=(TextView)convertView.findViewById(R.id.rmark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BreedingBean item=(BreedingBean)getItem(position);
        // The listeners are replaced on every bind. Without this, a recycled row would keep
        // forwarding the record it was first built for.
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
        holder.borno.setText(item.getBorno());
        // The sow state view shows the record's getRecords value.
        holder.sow_state.setText(item.getRecords());
        holder.secondtime.setText(item.getSecondtime());
        holder.thirdtime.setText(item.getThirdtime());
        holder.breedingtype.setText(item.getBreedingtype());
        holder.rmark.setText(item.getRMARK());
        return convertView;
    }

    static class ViewHolder {
        public TextView breedingtype;
        public TextView staff;
        public TextView pigpen;
        public TextView time;
        public TextView sowno;
        public TextView borno;
        public TextView sow_state;
        public TextView secondtime;
        public TextView thirdtime;
        public TextView rmark;
        public Button mButtonDelete;
        public Button mButtonEdit;
    }

    /**
     * With isClear true, data replaces the list; otherwise it is appended after the current items.
     * For example, 10 rows plus a page of 10 with isClear false gives 20 rows.
     */
    public void addDatas(List<BreedingBean> data, boolean isClear) {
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
