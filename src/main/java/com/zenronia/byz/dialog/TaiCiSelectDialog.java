/*
 * Multi-choice dialog built from the RadioButton children of radiocontent, with ischecks holding
 * each button's checked state. The first child checks or clears all buttons, and each of the rest
 * toggles on its own. The confirm button writes the texts and tags of the checked buttons into the
 * given EditText as comma-joined strings. Creating the dialog also sizes and shows it.
 */
package com.zenronia.byz.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BaseDataInfo;

import java.util.List;

public class TaiCiSelectDialog extends Dialog implements View.OnClickListener {
    Context mContext;
    private TextView tv_confirm;
    EditText ed;
    private LinearLayout radiocontent;
    /**
     * Nine flags, one per button; the click loops run to ischecks.length and radioButtons is sized
     * by the child count, so radiocontent must hold exactly nine buttons.
     */
    private boolean ischecks[] = new boolean[]{false,false,false,
            false,false,false,false,false
            ,false};
    RadioButton[] radioButtons;
    List<BaseDataInfo> items;
    RadioButton taici0, taici00, taici1, taici2, taici3, taici4, taici5, taici6, taici7;

    /**
     * The EditText passed in receives the result on confirm; the constructor ends by showing the
     * dialog.
     */
    public TaiCiSelectDialog(final Context context, int themeResId, EditText ed) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_taiciselectdialog);
        this.ed = ed;
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        radiocontent = (LinearLayout) findViewById(R.id.radiocontent);
        radioButtons = new RadioButton[radiocontent.getChildCount()];
        // The loop variable changes on each pass, so each listener captures its own index in the
        // final key.
        for (int as = 0; as < radiocontent.getChildCount(); as++) {
            RadioButton r = (RadioButton) radiocontent.getChildAt(as);
            final int key =as;
            radioButtons[key] = r;
            radioButtons[key].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the first button checks or clears all of them
                    if (key==0){
                        // Button 0 flips its own flag and copies it into every entry, itself
                        // included; later single clicks do not change button 0's flag.
                        ischecks[key] = !ischecks[key];
                        for (int i=0;i<ischecks.length;i++){
                            ischecks[i] = ischecks[key];
                            radioButtons[i].setChecked(ischecks[key]);
                        }
                    }else{
                        ischecks[key] = !ischecks[key];
                        // Setting the checked state from the flag overrides the RadioButton's own
                        // click, which would only ever check it, so a second click clears it.
                        radioButtons[key].setChecked(ischecks[key]);
                    }
                }
            });
        }
        tv_confirm.setOnClickListener(this);
        showDialog();
    }


    /**
     * mContext must be an Activity for the cast. Width is 70% of the screen width, e.g. 1080 px
     * gives 756, and the height wraps the content. A touch outside or Back cancels the dialog.
     */
    @SuppressLint("InlinedApi")
    public void showDialog() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogWindow.setGravity(Gravity.CENTER);
        lp.gravity = Gravity.CENTER;

        //设置高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置宽度
        lp.width = (int) (dm.widthPixels * 0.7);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        dialogWindow.setAttributes(lp);

        this.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                String name = "";
                String id = "";
                // Starts at 1 so the select-all button never appears in the result. With buttons 2
                // and 5 checked, name becomes text2 + "," + text5 and id becomes tag2 + "," +
                // tag5; with none checked, both stay empty. Every checked button needs a non-null
                // tag.
                for (int i = 1; i < ischecks.length; i++) {
                    RadioButton radioButton1 = (RadioButton) radiocontent.getChildAt(i);
                    if (ischecks[i]) {
                        if (name.equals("")) {
                            name = radioButton1.getText().toString().trim();
                            id = radioButton1.getTag().toString().trim();
                        } else {
                            name = name + "," + radioButton1.getText().toString().trim();
                            id = id + "," + radioButton1.getTag().toString().trim();
                        }
                    }
                }
                // The text shows the names, and the tag holds the matching ids in the same order.
                ed.setText(name);
                ed.setTag(id);
                dismiss();
                break;
        }
    }
}
