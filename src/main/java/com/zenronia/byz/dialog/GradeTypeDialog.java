/*
 * Shows a fixed array of strings as a pick list, displayed straight from the constructor, and
 * writes the tapped string into the EditText before closing. Click positions index the items array
 * directly, and the adapter is built from the same array, so a row and its string always match.
 */
package com.zenronia.byz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ResigterDataAdapter;

public class GradeTypeDialog extends BaseDialog {

    ListView listView;
    ResigterDataAdapter adapter;
    String[] items;

    public GradeTypeDialog(Context context, int theme, final EditText editText, String[] items) {
        super(context, theme, editText, items);
        mContext = context;
        listView = (ListView) findViewById(R.id.listview);
        this.items = items;
        adapter = new ResigterDataAdapter(context, this.items);
        listView.setAdapter(adapter);

        // The dialog is shown before the click listener is attached. Both happen inside the
        // constructor, so no tap can be handled in between.
        showDialog();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                editText.setText(GradeTypeDialog.this.items[position]);
                dismiss();
            }
        });
    }


    @Override
    public BaseDialog getDialog() {
        return this;
    }
}
