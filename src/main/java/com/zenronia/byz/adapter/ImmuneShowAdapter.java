/*
 * Shows a list of ImmuneNewBean records as rows of an Android list, inflating the
 * immuneboar_list_item layout only when no recycled row is offered and caching its child views in
 * a ViewHolder kept as the row's tag. Data comes in through addDatas, which appends to or replaces
 * the backing list and then asks the list to redraw. For each row, getView fills the text fields
 * from the bean and wires the row's two buttons to the delete and edit delegates. Those delegates
 * are read when a button is tapped, so they must be set before any tap.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.ImmuneNewBean;

import java.util.ArrayList;
import java.util.List;

public class ImmuneShowAdapter extends BaseAdapter {
    /**
     * Backing list read directly by getCount and getItem; it is public, so code that changes it
     * without going through addDatas must call notifyDataSetChanged itself.
     */
    public List<ImmuneNewBean> items = new ArrayList<ImmuneNewBean>();
    /** 布局装载器对象 */
    private LayoutInflater layoutInflater;

    public ImmuneShowAdapter(Context context) {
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
        // Every row reports id 0, so the id does not tell rows apart and position is the only row
        // key.
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Find the child views once per inflated row and store them in the tag, so a recycled row
        // skips the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.immuneboar_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_cfarm = (TextView) convertView.findViewById(R.id.tv_cfarm);
            viewHolder.et_immunename = (TextView) convertView.findViewById(R.id.et_immunename);
            viewHolder.et_date = (TextView) convertView.findViewById(R.id.et_date);
            viewHolder.et_vero = (TextView) convertView.findViewById(R.id.et_vero);
            viewHolder.erhao_layout = (LinearLayout) convertView.findViewById(R.id.erhao_layout);
            viewHolder.et_unitdose = (TextView) convertView.findViewById(R.id.et_unitdose);
            viewHolder.et_immunetype = (TextView) convertView.findViewById(R.id.et_immunetype);
            viewHolder.et_operate = (TextView) convertView.findViewById(R.id.et_operate);
            viewHolder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            viewHolder.btn_edit = (Button) convertView.findViewById(R.id.btn_edit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners below capture this position's bean; the listeners are set
        // again on every bind because a recycled row would otherwise still act on the bean it
        // showed before.
        final ImmuneNewBean item = (ImmuneNewBean) getItem(position);
        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDeleteDelegate.deleteItem(item);

            }
        });
        viewHolder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myEditDelegate.editsItem(item);
            }
        });

        // Both branches set the first label and the layout's visibility, so a recycled row never
        // keeps text or visibility from a bean of a different type.
        if (item.IMMUNETYPE.equals("0")) {
            viewHolder.tv_cfarm.setText(item.INDNO_NAME);
            viewHolder.erhao_layout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_cfarm.setText("");
            viewHolder.erhao_layout.setVisibility(View.GONE);
        }

        // The name label depends on the type: with type "0" and non-null DAYS, name "A" and DAYS
        // "21" give "A21" followed by the fixed suffix character; type "2" appends only that
        // suffix; any other type shows the name alone.
        viewHolder.et_immunename.setText(item.IMMUNENAME);
        if (item.IMMUNETYPE.trim().equals("0")&&item.DAYS!=null) {
            viewHolder.et_immunename.setText(item.IMMUNENAME + item.DAYS + "天");
        } else if (item.IMMUNETYPE.trim().equals("2")) {
            viewHolder.et_immunename.setText(item.IMMUNENAME + "天");
        }
        viewHolder.et_date.setText(item.IMMUNE_DATE);
        viewHolder.et_vero.setText(item.VACCINNAME);
        viewHolder.et_unitdose.setText(item.DOSE_UNIT);
        // IMMUNE_METHOD "0" selects the first fixed label, and any other value selects the second.
        if (item.IMMUNE_METHOD.equals("0")) {
            viewHolder.et_immunetype.setText("肌注");
        } else {
            viewHolder.et_immunetype.setText("滴鼻");
        }
        viewHolder.et_operate.setText(item.DER_NAME);
        return convertView;
    }

    static class ViewHolder {

        public TextView tv_cfarm;
        public TextView et_immunename;
        public TextView et_date;
        public TextView et_vero;
        public LinearLayout erhao_layout;
        public TextView et_unitdose;
        public TextView et_immunetype;
        public TextView et_operate;
        public Button btn_delete;
        public Button btn_edit;
    }
    /**
     * With isClear true the list is replaced by data; with false, data is appended after the
     * current rows. Either way the list is told to redraw.
     */
    public void addDatas(List<ImmuneNewBean> data, boolean isClear) {
        if (isClear) {
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    public interface MyDeleteDelegate {
        public void deleteItem(ImmuneNewBean immuneBean);
    }

    public interface MyEditDelegate {
        public void editsItem(ImmuneNewBean immuneBean);
    }

    /**
     * Stays null until setDeleteDelegate is called; it is only read inside the click listener, so
     * it may be set after rows are bound.
     */
    MyDeleteDelegate myDeleteDelegate;

    public void setDeleteDelegate(MyDeleteDelegate delegate) {
        this.myDeleteDelegate = delegate;
    }

    MyEditDelegate myEditDelegate;

    public void setEditDelegate(MyEditDelegate delgate) {
        this.myEditDelegate = delgate;
    }
}
