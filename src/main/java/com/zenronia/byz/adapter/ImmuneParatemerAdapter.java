/*
 * Lists ImmuneNewBean immunisation parameters, each row showing a type label, name text, vaccine,
 * dose with unit and two action buttons. IMMUNETYPE chooses the label from strs and the branch
 * that sets the name text and whether the extra key row shows. addDatas fills the public items
 * list and redraws. Taps go to the listener from setEditOrDelete, which must be set before either
 * button is tapped.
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
import com.zenronia.byz.model.ImmuneNewBean;

import java.util.ArrayList;
import java.util.List;

public class ImmuneParatemerAdapter extends BaseAdapter {
    Context ctx;
    /**
     * Single listener for both row buttons.
     */
    public deleteorEdit in;
    private LayoutInflater layoutInflater;
    public List<ImmuneNewBean> items = new ArrayList<ImmuneNewBean>();
    /**
     * Labels indexed by the parsed IMMUNETYPE, so only types 0 to 3 have a label.
     */
    private String[] strs = {"特免", "普免", "商品猪免疫", "经产公猪"};

    public ImmuneParatemerAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        ctx = context;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated and its views looked up only when none is recycled, and later binds
        // reuse the holder from the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.immuneparatemer_list_item, parent, false);
            holder = new ViewHolder();
            holder.immunetype = (TextView) view.findViewById(R.id.immunetype);
            holder.key1 = (TextView) view.findViewById(R.id.key1);
            holder.value1 = (TextView) view.findViewById(R.id.value1);
            holder.key2 = (TextView) view.findViewById(R.id.key2);
            holder.value2 = (TextView) view.findViewById(R.id.value2);
            holder.key3 = (TextView) view.findViewById(R.id.key3);
            holder.value3 = (TextView) view.findViewById(R.id.value3);
            holder.btn_record = (TextView) view.findViewById(R.id.btn_record);
            holder.btn_production = (TextView) view.findViewById(R.id.btn_production);
            holder.keycontent = (LinearLayout) view.findViewById(R.id.keycontent);
            holder.value4 = (TextView) view.findViewById(R.id.value4);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ImmuneNewBean item = (ImmuneNewBean) getItem(position);
        // IMMUNETYPE must be a decimal string from 0 to 3. A non-number throws
        // NumberFormatException, and any other number throws an index error before the switch
        // runs.
        holder.immunetype.setText(strs[Integer.parseInt(item.getIMMUNETYPE())]);
        // Every case sets keycontent's visibility, so a recycled row never keeps the visibility
        // from its previous item.
        switch (Integer.parseInt((item.getIMMUNETYPE()))) {
            case 3://经产公猪
                holder.keycontent.setVisibility(View.GONE);
                holder.value1.setText(item.getIMMUNENAME());
                break;
            case 2://商品猪免疫
                holder.keycontent.setVisibility(View.GONE);
                holder.value1.setText(item.getIMMUNENAME() + "天");
                break;
            case 1://普免
                holder.keycontent.setVisibility(View.GONE);
                holder.value1.setText(item.getIMMUNENAME());
                break;
            case 0://特免
                holder.keycontent.setVisibility(View.VISIBLE);
                holder.value4.setText(item.IMMUNE_CURPTSTR);
                // For type 0, IMMUNENAME "A" and DAYS "7" give "A7天". Type 2 appends only "天" to
                // the name.
                holder.value1.setText(item.getIMMUNENAME() + item.getDAYS() + "天");
                break;
        }
        holder.key1.setText("免疫类型:");

        holder.value2.setText(item.getVACCINNAME());
        // The dose and unit are joined with a space, so DOSE "2" and UNIT "ml" show "2 ml".
        holder.value3.setText(item.getDOSE() + " " + item.getUNIT());
        // The record button calls editItem and the production button calls deleteItem, each with
        // the bean and position captured when this row was bound.
        holder.btn_record.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                in.editItem(item, position);
            }
        });
        holder.btn_production.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                in.deleteItem(item, position);
            }
        });
        return view;
    }

    /**
     * isClear true replaces the rows, false appends; notifyDataSetChanged makes the list rebind
     * its visible rows.
     */
    public void addDatas(List<ImmuneNewBean> data, boolean isClear) {
        if (isClear) {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }


    public void setEditOrDelete(deleteorEdit inn) {
        in = inn;
    }

    /**
     * Implemented by the owning screen; the position passed is the one at bind time, which matches
     * items only while the list is unchanged.
     */
    public interface deleteorEdit {
        void editItem(ImmuneNewBean item, int position);//编辑

        void deleteItem(ImmuneNewBean item, int position);//删除
    }

    static class ViewHolder {
        public TextView immunetype;
        public TextView key1;
        public TextView value1;
        public TextView key2;
        public TextView value2;
        public TextView key3;
        public TextView value3;
        public TextView btn_record;
        public TextView btn_production;
        private LinearLayout keycontent;
        private TextView value4;
    }
}
