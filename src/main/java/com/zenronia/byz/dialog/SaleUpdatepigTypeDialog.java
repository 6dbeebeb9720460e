/*
 * Lists the pig types in CommonConfigs.EASYPIGTYPE_LIST, writes the codeName of the tapped entry
 * into the given EditText, then dismisses. The constructor builds the list but does not show the
 * window.
 */
package com.zenronia.byz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.EasyPigtypeAdapter;
import com.zenronia.byz.model.EyCodes;
import com.zenronia.byz.util.CommonConfigs;

import java.util.List;

public class SaleUpdatepigTypeDialog extends Dialog implements View.OnClickListener{
    EasyPigtypeAdapter adapter;
    ListView listView;
    Activity ctx;
    TextView tv_confirm;
    getPigType searchType;
    int pigTypeIndex;

    public SaleUpdatepigTypeDialog(Activity context, int theme, final EditText et_type, String pigstate) {
        super(context, theme);
        ctx=context;
        setContentView(R.layout.check_pigtype_dialog);
        listView = (ListView) findViewById(R.id.listview);
        // The adapter and the click handler share this list, so a tapped position indexes the same
        // entry.
        final List<EyCodes> codes=CommonConfigs.EASYPIGTYPE_LIST;
        adapter=new EasyPigtypeAdapter(context,codes);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only the display name reaches the EditText; the code itself is not kept.
                et_type.setText(codes.get(position).codeName);

                dismiss();

            }
        });
    }
    @Override
    public void onClick(View v) {

    }

    public interface getPigType {
         void searchPigType(String pigType);
    }
    public void setSearchType(getPigType searchType) {
        this.searchType = searchType;
    }
}
