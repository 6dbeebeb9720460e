/*
 * Backs a ListView form whose rows are built from ProduceOperateItem entries: editType picks the
 * row's layout and input (typed text, scan, date, radio, image, two-choice mode or picker), and
 * for picker rows item.type picks which selection dialog opens. Each row's current value lives in
 * hashMap under its adapter position: a String for text rows, a String[] for the mode row and a
 * bean for picker rows. TextWatchers keep that entry current, so a screen reads the form by
 * walking hashMap. Some pickers read the entries of earlier rows, so the order of items matters.
 * Callers load rows with addDatas and register setChangeData and setUpdateImage before the rows
 * that use those listeners are tapped.
 */
package com.zenronia.byz.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.DielimtAddActivity;
import com.zenronia.byz.activity.MipcaActivityCapture;
import com.zenronia.byz.activity.WeanAddActivity;
import com.zenronia.byz.activity2.MianYiInterface;
import com.zenronia.byz.dialog.AllPigTypeDialog;
import com.zenronia.byz.dialog.BJPlanBjTypeDialog;
import com.zenronia.byz.dialog.BJPlanPigTypeDialog;
import com.zenronia.byz.dialog.BJPlanUnitTypeDialog;
import com.zenronia.byz.dialog.BJPlanYAODialog;
import com.zenronia.byz.dialog.BJPlanYaoMethodDialog;
import com.zenronia.byz.dialog.BackfatDialog;
import com.zenronia.byz.dialog.BatchPigTypeDialog;
import com.zenronia.byz.dialog.BjPigpenDialog;
import com.zenronia.byz.dialog.BoarDialog;
import com.zenronia.byz.dialog.BreedTypeDialog;
import com.zenronia.byz.dialog.BreedingPigstateDialog;
import com.zenronia.byz.dialog.BreedingTypeDialog;
import com.zenronia.byz.dialog.BthnoDialog;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.dialog.CalendarNolimitDialog;
import com.zenronia.byz.dialog.DielimtReasonDialog;
import com.zenronia.byz.dialog.DielimtTypeDialog;
import com.zenronia.byz.dialog.FarrowBthnoDialog;
import com.zenronia.byz.dialog.ImmumeProjectDialog;
import com.zenronia.byz.dialog.ImmuneAllPigTypeDialog;
import com.zenronia.byz.dialog.ImmunePigTypeDialog;
import com.zenronia.byz.dialog.ImmunePlanTypeDialog;
import com.zenronia.byz.dialog.ImmunePlanTypeDialog1;
import com.zenronia.byz.dialog.ImmuneTypeDialog;
import com.zenronia.byz.dialog.LanSheCaiShiMianYiTypeDialog;
import com.zenronia.byz.dialog.LanSheChengDuMianYiTypeDialog;
import com.zenronia.byz.dialog.LanSheShiFouMianYiTypeDialog;
import com.zenronia.byz.dialog.LanSheTypeTypeDialog;
import com.zenronia.byz.dialog.LanShe_PigpenDialog;
import com.zenronia.byz.dialog.LansSheJieGouTypeDialog;
import com.zenronia.byz.dialog.MianYiTypeDialog;
import com.zenronia.byz.dialog.MianYi_PigpenDialog;
import com.zenronia.byz.dialog.MyPigpenDialog;
import com.zenronia.byz.dialog.PigPrestDialog;
import com.zenronia.byz.dialog.PigTypeDialog;
import com.zenronia.byz.dialog.PigTypezsDialog;
import com.zenronia.byz.dialog.PigpenDialog;
import com.zenronia.byz.dialog.PigpenOutDialog;
import com.zenronia.byz.dialog.PigstateDialog;
import com.zenronia.byz.dialog.PregnancyAbortDialog;
import com.zenronia.byz.dialog.ReccareAllPigTypeDialog;
import com.zenronia.byz.dialog.ReccarePigTypeDialog;
import com.zenronia.byz.dialog.ReccareProjectDialog;
import com.zenronia.byz.dialog.RecfeedSwarchivesSTypeDialog;
import com.zenronia.byz.dialog.SaleBthnoDialog;
import com.zenronia.byz.dialog.SemenGradeDialog;
import com.zenronia.byz.dialog.SiWei_PigpenDialog;
import com.zenronia.byz.dialog.StaffDialog;
import com.zenronia.byz.dialog.SwarchivesBTypeDialog;
import com.zenronia.byz.dialog.SwarchivesSTypeDialog;
import com.zenronia.byz.dialog.TaiCiSelectDialog;
import com.zenronia.byz.dialog.TransferGroupTypeDialog;
import com.zenronia.byz.dialog.TransferPigpenTypeDialog;
import com.zenronia.byz.dialog.UnitTypeDialog;
import com.zenronia.byz.dialog.WlacquisitionDialog;
import com.zenronia.byz.dialog.WlacquisitionDialog2;
import com.zenronia.byz.dialog.WlacquisitionDialog3;
import com.zenronia.byz.dialog.WlacquisitionDialog4;
import com.zenronia.byz.dialog.WlacquisitionDialog5;
import com.zenronia.byz.dialog.ZhongzhustateDialog;
import com.zenronia.byz.dialog.ZqBthno1Dialog;
import com.zenronia.byz.dialog.ZqBthno2Dialog;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BthnoBean;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.SaleBthnoBean;
import com.zenronia.byz.model.TransferGroupTypeBean;
import com.zenronia.byz.model.ZqBthno2Bean;
import com.zenronia.byz.model.ZqBthnoBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.EditInputFilter;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProduceOperateAdapter extends BaseAdapter {
    /**
     * Request codes passed to startActivityForResult by the three scan rows: editType 1 uses 1,
     * editType 5 uses 2 and editType 6 uses 3. The host activity's onActivityResult can tell from
     * the code which row a scan result belongs to.
     */
    int SCANNIN_SOWNO_GREQUEST_CODE = 1;
    int SCANNIN_BORNO_GREQUEST_CODE = 2;
    int SCANNIN_SOWNO_GREQUEST2_CODE = 3;
    /**
     * Row definitions, indexed the same way as the hashMap keys; getView reads item.editType,
     * item.type and item.name from here.
     */
    public List<ProduceOperateItem> items = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context ctx;
    /**
     * The two-element code array of the most recently built editType 9 row. Its click listeners
     * write into whatever array this field refers to when a choice is made.
     */
    private String[] result;
    /**
     * The value class depends on the row: a String for text, scan and date rows, a String[] of two
     * codes for editType 9, and a BaseDataInfo or other bean for editType 4 pickers. Pickers that
     * depend on another row cast that row's entry, so these classes must line up with the item
     * order.
     */
    public HashMap<Integer, Object> hashMap;
    /**
     * Passed to the type 51, 117, 118, 119 and 20183 picker dialogs; set through setChangeData.
     */
    MianYiInterface inter;
    /**
     * Positions whose name label gets the marker drawable. When it is null or empty, getView
     * leaves the drawables of every label alone.
     */
    private int[] isshow;
    /**
     * Called from the editType 8 choice handler without a null check, so setUpdateImage must run
     * before such a row's image is tapped.
     */
    public updateImage in;
    /**
     * 0 makes editType 0 and 10322 rows editable; any other value disables them. A change affects
     * only rows built after it.
     */
    private int isedit = 0;
    /**
     * Handler() binds to the looper of the thread that creates the adapter, so delayRunnable runs
     * on that thread, normally the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * The trimmed text before and after the latest edit of any text row. All rows share it, and it
     * is used only to decide whether row 0 changed enough to start a search.
     */
    private String beforeString;
    private String afterString;
    /**
     * Production number that must be set before a type 118 picker opens; the empty default blocks
     * that picker with a toast.
     */
    private String Serino = "";

    public String getSerino() {
        return Serino;
    }

    public void setSerino(String serino) {
        Serino = serino;
    }

    public String[] getResult() {
        return result;
    }

    public void setResult(String[] result) {
        this.result = result;
    }

    public int getIsedit() {
        return isedit;
    }

    public void setIsedit(int isedit) {
        this.isedit = isedit;
    }

    /**
     * With no isshow array, getView never touches the drawables of the labels.
     */
    public ProduceOperateAdapter(Context context) {
        ctx = context;
        hashMap = new HashMap<Integer, Object>();
        layoutInflater = LayoutInflater.from(ctx);
    }

    /**
     * isshow lists the positions whose label shows the marker drawable. The array is kept as
     * given, not copied, so later changes by the caller show on the next rebuild.
     */
    public ProduceOperateAdapter(Context context, int[] isshow) {
        ctx = context;
        hashMap = new HashMap<Integer, Object>();
        layoutInflater = LayoutInflater.from(ctx);
        this.isshow = isshow;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside items; the ListView asks only for positions below
        // getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart; everything here is looked up by
        // position.
        return 0;
    }

    /**
     * Builds a new row on every call: convertView is never reused and the ViewHolder is never kept
     * as a tag. Most branches also write a starting value into hashMap here, so rebuilding a row
     * replaces what the map held for that position. The exceptions are editType 1, which keeps a
     * non-empty entry, the text, scan and date rows (editTypes 0, 10322, 5, 2, 56 and 33), which
     * keep existing text, and editType 9, which keeps an existing array.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProduceOperateItem item = (ProduceOperateItem) getItem(position);
        final ViewHolder viewHolder ;
        // A fresh holder on each call. The anonymous listeners below capture it, and that is how
        // each row's callbacks reach that row's own views.
        viewHolder= new ViewHolder();
        if (item.editType == 1) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item_with_scan, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            // An absent or empty entry falls back to CommonConfigs.SOWNO and stores it, so the
            // form holds that number before any typing. A non-empty entry is shown as it is.
            if (hashMap.get(position) == null || hashMap.get(position).equals("")) {
                viewHolder.value1.setText(CommonConfigs.SOWNO);
                hashMap.put(position, CommonConfigs.SOWNO);
            } else {
                viewHolder.value1.setText((String) hashMap.get(position));
                hashMap.put(position, hashMap.get(position));
            }
            viewHolder.scanImageButton = (ImageButton) convertView.findViewById(R.id.ib_sacn);

            viewHolder.scanImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ctx, MipcaActivityCapture.class);
                    // The result comes back to ctx, so ctx must be an Activity for the cast below
                    // to succeed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((Activity) ctx).startActivityForResult(intent, SCANNIN_SOWNO_GREQUEST_CODE);
                }
            });
            viewHolder.name.setText(item.name);
            // The watcher is added after setText, so the starting value does not pass through
            // afterTextChanged. From here on, each edit replaces the map entry with the current
            // text.
            textChangeLintener(position, viewHolder.value1);
        } else if (item.editType == 5) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item_with_scan, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            // editType 5 starts blank and keeps its text on a rebuild; editType 6 always starts
            // from CommonConfigs.SOWNO and does not keep an earlier entry the way editType 1 does.
            if (hashMap.get(position) instanceof String) {
                viewHolder.value1.setText((String) hashMap.get(position));
            } else {
                hashMap.put(position, "");
            }
            viewHolder.scanImageButton = (ImageButton) convertView.findViewById(R.id.ib_sacn);
            viewHolder.scanImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ctx, MipcaActivityCapture.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((Activity) ctx).startActivityForResult(intent, SCANNIN_BORNO_GREQUEST_CODE);
                }
            });
            viewHolder.name.setText(item.name);
            textChangeLintener(position, viewHolder.value1);
        } else if (item.editType == 6) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item_with_scan, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            viewHolder.value1.setText(CommonConfigs.SOWNO);
            hashMap.put(position, CommonConfigs.SOWNO);
            viewHolder.scanImageButton = (ImageButton) convertView.findViewById(R.id.ib_sacn);

            viewHolder.scanImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ctx, MipcaActivityCapture.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ((Activity) ctx).startActivityForResult(intent, SCANNIN_SOWNO_GREQUEST2_CODE);
                }
            });
            viewHolder.name.setText(item.name);
            textChangeLintener(position, viewHolder.value1);
        } else if (item.editType == 27) {
            // No starting entry is stored, so hashMap has nothing for this position until the user
            // types; readers must allow for a null.
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_dielimtlist_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            viewHolder.name.setText(item.name);
            textChangeLintener(position, viewHolder.value1);
        } else if (item.editType == 26) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            viewHolder.name.setText(item.name);
            // Not focusable, so the keyboard cannot edit it. The entry changes only when code sets
            // the text, which fires the watcher.
            viewHolder.value1.setFocusable(false);
            viewHolder.value1.setFocusableInTouchMode(false);
            textChangeLintener(position, viewHolder.value1);
        }else if (item.editType == 9) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_yanzhimoshi, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.mode_one = (TextView) convertView.findViewById(R.id.mode_one);
            viewHolder.mode_two = (TextView) convertView.findViewById(R.id.mode_two);
            // Labels for the two choices. A pick stores its index plus one as a string, so "0"
            // means not yet chosen. For example, picking the third entry of moshi2 stores "3" in
            // slot 1.
            final String moshi1[] = new String[]{"自繁自养","两点式","育肥"};
            final String moshi2[] = new String[]{"干泡粪","刮粪","水泡粪"};
            // A rebuild reuses the stored array, so the choices survive scrolling; otherwise both
            // slots start at "0". Either way, the result field then points at this row's array.
            if(hashMap.get(position)!=null){
                result= (String[]) hashMap.get(position);
                hashMap.put(position,result);
            }else{
                result = new String[]{"0","0"};
                hashMap.put(position,result);
            }
            viewHolder.mode_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setTitle("请选择");
                    //创建列表的点击事件
                    builder.setItems(moshi1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Writes through the result field, so the array that changes is the
                            // one installed by the last built editType 9 row. With a single such
                            // row, that is this row's array.
                            result[0]=(which+1)+"";
                            // Putting it again keeps the entry pointing at the array that was just
                            // changed.
                            hashMap.put(position,result);
                            viewHolder.mode_one.setText(moshi1[which]);
                        }
                    });
                    builder.show();
                }
            });
            viewHolder.mode_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    builder.setTitle("请选择");
                    //创建列表的点击事件
                    builder.setItems(moshi2, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result[1]=(which+1)+"";
                            hashMap.put(position,result);
                            viewHolder.mode_two.setText(moshi2[which]);
                        }
                    });
                    builder.show();
                }
            });
            viewHolder.name.setText(item.name);

        } else if (item.editType == 2) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            // Defaults to today's date as yyyy-MM-dd, or keeps the date picked before a rebuild, and
            // stores it at once, so the form has a date even if the user never opens the calendar.
            // The field cannot take focus, and taps open the picker instead.
            if (hashMap.get(position) instanceof String && !"".equals(hashMap.get(position))) {
                viewHolder.value1.setText((String) hashMap.get(position));
            } else {
                viewHolder.value1.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"));
            }
            hashMap.put(position, viewHolder.value1.getText().toString());
            viewHolder.value1.setFocusable(false);
            viewHolder.value1.setFocusableInTouchMode(false);
            viewHolder.value1.setClickable(true);
            viewHolder.name.setText(item.name);
            viewHolder.value1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is given the EditText itself. When the text is set, the watcher
                    // added below stores the new date under this position.
                    CalendarDialog.openTimeDialog(viewHolder.value1, ctx);
                }
            });
            textChangeLintener(position, viewHolder.value1);
        }else if (item.editType == 56) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            // Same as the editType 2 date row, but the picker opened on tap is
            // CalendarNolimitDialog.
            if (hashMap.get(position) instanceof String && !"".equals(hashMap.get(position))) {
                viewHolder.value1.setText((String) hashMap.get(position));
            } else {
                viewHolder.value1.setText(DateFormat.formateTime(System.currentTimeMillis(), "yyyy-MM-dd"));
            }
            hashMap.put(position, viewHolder.value1.getText().toString());
            viewHolder.value1.setFocusable(false);
            viewHolder.value1.setFocusableInTouchMode(false);
            viewHolder.value1.setClickable(true);
            viewHolder.name.setText(item.name);
            viewHolder.value1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarNolimitDialog.openTimeDialog(viewHolder.value1, ctx);
                }
            });
            textChangeLintener(position, viewHolder.value1);
        } else if (item.editType == 33) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            // Unlike the other date rows, this one starts blank with a hint and stores "", so an
            // untouched field stays empty in hashMap.
            if (hashMap.get(position) instanceof String) {
                viewHolder.value1.setText((String) hashMap.get(position));
            } else {
                hashMap.put(position, "");
            }
            viewHolder.value1.setFocusable(false);
            viewHolder.value1.setFocusableInTouchMode(false);
            viewHolder.value1.setClickable(true);
            viewHolder.value1.setHint("请选择");
            viewHolder.name.setText(item.name);
            viewHolder.value1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarDialog.openTimeDialog(viewHolder.value1, ctx);
                }
            });
            textChangeLintener(position, viewHolder.value1);
        } else if (item.editType == 8) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item_image, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value11 = (TextView) convertView.findViewById(R.id.et_value);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.et_image);
            viewHolder.show_image = (ImageView) convertView.findViewById(R.id.show_image);
            // No watcher is attached, so the entry stays "" and nothing in this adapter writes a
            // later value for this position.
            hashMap.put(position, "");
            viewHolder.name.setText(item.name);
            final String[] str = {"相机", "相册"};
            viewHolder.show_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
                    alertDialog.setTitle("请选择");

                    alertDialog.setItems(str, new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // which is the index into str, 0 for the first option and 1 for the
                            // second. The callback also gets this row's position and the ImageView
                            // that shows the picked image.
                            in.clickview(which,position,viewHolder.show_image);
                        }
                    });
                    alertDialog.create();
                    alertDialog.show();
                }
            });

        } else if (item.editType == 7) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item_textview, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value11 = (TextView) convertView.findViewById(R.id.et_value);
            // A display row: the entry is set to "" and no watcher is attached, so later text in
            // value11 never reaches hashMap.
            hashMap.put(position, "");
            // type 17 allows digits only; type 34 also allows a decimal point and adds
            // EditInputFilter.switchFilter.
            if (item.type == 17) {
                viewHolder.value11.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (item.type == 34) {
                viewHolder.value11.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                viewHolder.value11.setFilters(new InputFilter[]{EditInputFilter.switchFilter});
            }
            viewHolder.name.setText(item.name);

        }else if (item.editType == 10322) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            viewHolder.iv_right_arrow=(ImageView)convertView.findViewById(R.id.iv_right_arrow);
            // Otherwise this row is set up the same way as the editType 0 text row below.
            viewHolder.iv_right_arrow.setVisibility(View.GONE);
            if (hashMap.get(position) instanceof String) {
                viewHolder.value1.setText((String) hashMap.get(position));
            } else {
                hashMap.put(position, "");
            }
            if (item.type == 17) {
                viewHolder.value1.setInputType(InputType.TYPE_CLASS_NUMBER);

            }
            if (item.type == 34) {
                viewHolder.value1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                viewHolder.value1.setFilters(new InputFilter[]{EditInputFilter.switchFilter});
            }
            if (item.type == 334) {
                viewHolder.value1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                viewHolder.value1.setFilters(new InputFilter[]{EditInputFilter.switchFilter});
            }
            // Editing needs isedit at 0. Otherwise setEnabled(false) is applied as well as
            // removing focus, so a read-only form cannot be changed by taps either.
            if (isedit == 0) {
                viewHolder.value1.setFocusable(true);
                viewHolder.value1.setFocusableInTouchMode(true);
                viewHolder.value1.setEnabled(true);
            } else {
                viewHolder.value1.setFocusable(false);
                viewHolder.value1.setFocusableInTouchMode(false);
                viewHolder.value1.setEnabled(false);
            }
            viewHolder.name.setText(item.name);
            textChangeLintener(position, viewHolder.value1);
        }else if (item.editType == 0) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            if (hashMap.get(position) instanceof String) {
                viewHolder.value1.setText((String) hashMap.get(position));
            } else {
                hashMap.put(position, "");
            }
            if (item.type == 17) {
                viewHolder.value1.setInputType(InputType.TYPE_CLASS_NUMBER);

            }
            if (item.type == 34) {
                viewHolder.value1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                viewHolder.value1.setFilters(new InputFilter[]{EditInputFilter.switchFilter});
            }
            // type 334 gets the same input type and filter as 34.
            if (item.type == 334) {
                viewHolder.value1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                viewHolder.value1.setFilters(new InputFilter[]{EditInputFilter.switchFilter});
            }
            if (isedit == 0) {
                viewHolder.value1.setFocusable(true);
                viewHolder.value1.setFocusableInTouchMode(true);
                viewHolder.value1.setEnabled(true);
            } else {
                viewHolder.value1.setFocusable(false);
                viewHolder.value1.setFocusableInTouchMode(false);
                viewHolder.value1.setEnabled(false);
            }
            viewHolder.name.setText(item.name);
            textChangeLintener(position, viewHolder.value1);
        } else if (item.editType == 10) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item_mainyi, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            // The tag carries the radio choice: "0" while the first button is checked, "1"
            // otherwise. It is kept on the EditText, not in hashMap, so code that needs it must
            // read the view's tag.
            viewHolder.value1.setTag("0");
            viewHolder.group = (RadioGroup) convertView.findViewById(R.id.group);
            ((RadioButton) viewHolder.group.getChildAt(0)).setChecked(true);
            viewHolder.group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Only the first child is checked, so any other checked button maps to "1".
                    RadioButton radioButton = (RadioButton) group.getChildAt(0);
                    if (radioButton.isChecked()) {
                        viewHolder.value1.setTag("0");
                    } else {
                        viewHolder.value1.setTag("1");
                    }
                }
            });
            // The entry is reset to "" on every build, so a rebuild drops an amount typed earlier
            // from the map, and the new field shows blank.
            hashMap.put(position, "");
            viewHolder.value1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            viewHolder.value1.setFilters(new InputFilter[]{EditInputFilter.switchFilter});
            viewHolder.name.setText(item.name);
            textChangeLintener(position, viewHolder.value1);
        } else if (item.editType == 4) {
            convertView = this.layoutInflater.inflate(R.layout.produce_operate_list_item, parent, false);
            // New, empty beans on each build. The one that matches item.type becomes this row's
            // hashMap entry below, and the dialogs get the same objects, so whatever a dialog sets
            // on them is visible through hashMap without another put.
            final BaseDataInfo mBaseDataInfo = new BaseDataInfo();
            final BthnoBean bthnoBean = new BthnoBean();
            final SaleBthnoBean saleBthnoBean = new SaleBthnoBean();
            final ZqBthnoBean zqBthnoBean = new ZqBthnoBean();
            final ZqBthno2Bean zqBthno2Bean = new ZqBthno2Bean();
            final TransferGroupTypeBean transferGroupTypeBean = new TransferGroupTypeBean();

            // Click-only, so the keyboard never opens; the text changes only when code sets it,
            // and that fires the watcher attached below.
            viewHolder.value1 = (EditText) convertView.findViewById(R.id.et_value);
            viewHolder.value1.setFocusable(false);
            viewHolder.value1.setFocusableInTouchMode(false);
            viewHolder.value1.setClickable(true);
            viewHolder.value1.setHint("请选择");
            viewHolder.value1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item.type chooses the picker. Cases that read hashMap at position - 1 or
                    // position - 2 need those rows to be pickers whose entry class matches the
                    // cast. A blank key there shows a toast instead of opening the picker.
                    switch (item.type) {
                        case 1:
                            new PigpenDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 2:
                            new StaffDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);//职员
                            break;
                        case 3:
                            new BreedTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);//品种
                            break;
                        case 4:
                            new PigTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);//猪群类型
                            break;
                        case 6:
                            new PigPrestDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);//种猪来源
                            break;
                        case 8:
                            new PregnancyAbortDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);//流产性质
                            break;
                        case 9:
                            new DielimtTypeDialog((Activity) ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);//死淘类别
                            break;
                        case 10:
                            // The row above must hold a non-empty id other than "0". The id is
                            // parsed as an int, so a non-numeric id makes parseInt throw.
                            BaseDataInfo dielimtTypeInfo = (BaseDataInfo) hashMap.get(position - 1);
                            String dielimtType = dielimtTypeInfo.getId();
                            if (dielimtType != null && !dielimtType.equals("") && !dielimtType.equals("0")) {
                                new DielimtReasonDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, Integer.parseInt(dielimtType));
                            } else {
                                Toast.makeText(ctx, "请选择死淘类别!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 11:
                            new SwarchivesBTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);//饲料品牌
                            break;
                        case 12:
                            BaseDataInfo baseDataInfo = (BaseDataInfo) hashMap.get(position - 1);
                            // The row above supplies pk_invbasdoc, which is passed to the dialog;
                            // a blank value shows a toast instead.
                            String swarchivesType = baseDataInfo.getPk_invbasdoc();
                            if (swarchivesType != null && !swarchivesType.equals("")) {
                                new SwarchivesSTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, swarchivesType);//饲料规格
                            } else {
                                Toast.makeText(ctx, "请选择物料类别!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 13://转群猪群类型
                            new TransferGroupTypeDialog((Activity) ctx, R.style.myDialog, viewHolder.value1, transferGroupTypeBean);
                            break;
                        case 14:
                            new TransferPigpenTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 15:
                            // The row above must hold a BaseDataInfo with a non-empty id, which is
                            // passed to the dialog. Cases 16, 28 and 29 follow the same pattern
                            // with their own dialogs.
                            BaseDataInfo pigTypeInfo = (BaseDataInfo) hashMap.get(position - 1);
                            String type = pigTypeInfo.getId();
                            if (type != null && !type.equals("")) {
                                new ImmumeProjectDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, type);
                                // Puts back the same bean the entry held after the build,
                                // restoring it if something replaced the entry since then.
                                hashMap.put(position, mBaseDataInfo);
                            } else {
                                Toast.makeText(ctx, "请选择猪只类型!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 16:
                            BaseDataInfo reccarepigdataInfo = (BaseDataInfo) hashMap.get(position - 1);
                            String reccarepigtype = reccarepigdataInfo.getId();
                            if (reccarepigtype != null && !reccarepigtype.equals("")) {
                                new ReccareProjectDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, reccarepigtype);
                            } else {
                                Toast.makeText(ctx, "请选择猪只类型!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 18:
                            new BthnoDialog(ctx, R.style.myDialog, viewHolder.value1, bthnoBean);//编号
                            break;
                        case 19:
                            new AllPigTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 21:
                            new BatchPigTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 22:
                            new MyPigpenDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 23://联动存栏位置
                            new BjPigpenDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 24:
                            // The row above must hold a TransferGroupTypeBean, as a type 13 row
                            // stores. A pk_categories of "0" counts as not chosen.
                            TransferGroupTypeBean groupTypeBean = (TransferGroupTypeBean) hashMap.get(position - 1);
                            String zqType = groupTypeBean.getPk_categories();
                            if (zqType != null && !zqType.equals("") && !zqType.equals("0")) {
                                new ZqBthno1Dialog(ctx, R.style.myDialog, viewHolder.value1, zqBthnoBean, zqType);
                            } else {
                                Toast.makeText(ctx, "请选择转群类别!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 25:
                            // position - position is always 0, so this reads the first row's entry
                            // whatever this row's position; that entry must be a
                            // TransferGroupTypeBean.
                            TransferGroupTypeBean firstGroupTypeBean = (TransferGroupTypeBean) hashMap.get(position - position);
                            String zqType1 = firstGroupTypeBean.getPk_categories();
                            if (zqType1 != null && !zqType1.equals("") && !zqType1.equals("0")) {
                                new ZqBthno2Dialog(ctx, R.style.myDialog, viewHolder.value1, zqBthno2Bean, zqType1);
                            } else {
                                Toast.makeText(ctx, "请选择转群类别!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 28:
                            BaseDataInfo immune = (BaseDataInfo) hashMap.get(position - 1);
                            String vType = immune.getId();
                            if (vType != null && !vType.equals("")) {
                                new ImmunePigTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, vType);
                            } else {
                                Toast.makeText(ctx, "请选择存栏位置!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 29:
                            BaseDataInfo reccarePenInfo = (BaseDataInfo) hashMap.get(position - 1);
                            String reccaerpigType = reccarePenInfo.getId();
                            if (reccaerpigType != null && !reccaerpigType.equals("")) {
                                new ReccarePigTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, reccaerpigType);
                            } else {
                                Toast.makeText(ctx, "请选择存栏位置!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 30:
                            new ImmuneAllPigTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);//免疫选择猪
                            break;
                        case 31:
                            new ReccareAllPigTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);//保健选择猪
                            break;
                        case 32:
                            BaseDataInfo datainfo = (BaseDataInfo) hashMap.get(position - 1);
                            // The row two above gives pk_invbasdoc, and the row above gives
                            // pk_invbasdocs. Only the nearer one is checked for blank, and both go
                            // to the dialog.
                            String MaterialCategory1 = datainfo.getPk_invbasdocs();
                            if (MaterialCategory1 != null && !MaterialCategory1.equals("")) {
                                BaseDataInfo datainfo1 = (BaseDataInfo) hashMap.get(position - 2);
                                String MaterialName1 = datainfo1.getPk_invbasdoc();
                                new WlacquisitionDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, MaterialName1, MaterialCategory1);
                            } else {
                                Toast.makeText(ctx, "请选择物料明细!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 35:
                            new SemenGradeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 36:
                            new PigstateDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 37:
                            new PigTypezsDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 38:
                            new BreedingPigstateDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 39:
                            BaseDataInfo basedatainfo = (BaseDataInfo) hashMap.get(position - 1);
                            // Same two-row lookup as type 32, opening WlacquisitionDialog2; type
                            // 46 below repeats it with WlacquisitionDialog5.
                            String MaterialCategory = basedatainfo.getPk_invbasdocs();
                            if (MaterialCategory != null && !MaterialCategory.equals("")) {
                                BaseDataInfo dataInfo = (BaseDataInfo) hashMap.get(position - 2);
                                String MaterialName = dataInfo.getPk_invbasdoc();
                                new WlacquisitionDialog2(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, MaterialName, MaterialCategory);
                            } else {
                                Toast.makeText(ctx, "请选择物料明细!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 40:
                            BaseDataInfo baseDataInfo1 = (BaseDataInfo) hashMap.get(position - 1);
                            String MaterialCategory2 = baseDataInfo1.getPk_invbasdocs();
                            if (MaterialCategory2 != null && !MaterialCategory2.equals("")) {
                                // Like type 32, but only the row above is read; this fixed code
                                // takes the place of the value from two rows above.
                                new WlacquisitionDialog3(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, "XWY00000000000000002", MaterialCategory2);
                            } else {
                                Toast.makeText(ctx, "请选择物料明细!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 41:
                            new WlacquisitionDialog4(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 42:
                            // Reads the id of the entry at position 1 whatever this row's
                            // position, so that entry must be a BaseDataInfo.
                            new FarrowBthnoDialog(ctx, R.style.myDialog, viewHolder.value1, bthnoBean, ((BaseDataInfo) hashMap.get(1)).getId());
                            break;
                        case 43:
                            BaseDataInfo baseDataInfo4 = (BaseDataInfo) hashMap.get(position - 1);
                            // The row above supplies the pen id; a blank id shows a toast instead.
                            String pk_pigPen1 = baseDataInfo4.getId();
                            if (pk_pigPen1 != null && !pk_pigPen1.equals("")) {
                                new SaleBthnoDialog(ctx, R.style.myDialog, viewHolder.value1, saleBthnoBean, pk_pigPen1);
                            } else {
                                Toast.makeText(ctx, "请选择存栏位置!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 44:
                            // Passes the same fixed code as type 40.
                            new RecfeedSwarchivesSTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, "XWY00000000000000002");
                            break;
                        case 45:
                            new BreedingTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 46:
                            BaseDataInfo basedatainfo5 = (BaseDataInfo) hashMap.get(position - 1);
                            String MaterialCategory5 = basedatainfo5.getPk_invbasdocs();
                            if (MaterialCategory5 != null && !MaterialCategory5.equals("")) {
                                BaseDataInfo dataInfo5 = (BaseDataInfo) hashMap.get(position - 2);
                                String MaterialName5 = dataInfo5.getPk_invbasdoc();
                                new WlacquisitionDialog5(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, MaterialName5, MaterialCategory5);

                            } else {
                                Toast.makeText(ctx, "请选择物料明细!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 47:
                            new ZhongzhustateDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 48:
                            new BoarDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            // Also puts the bean again when the dialog opens, as type 15 does.
                            hashMap.put(position, mBaseDataInfo);
                            break;

                        case 49:
                            new PigpenOutDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;

                        case 50:
                            // The row two above must be a text row, since its entry is cast to
                            // String; an empty value shows a toast instead of the dialog.
                            String cfarm=(String) hashMap.get(position-2);
                            if (cfarm != null && !cfarm.equals("")) {
                                new BackfatDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo, cfarm);
                                hashMap.put(position,mBaseDataInfo);
                            } else {
                                Toast.makeText(ctx, "请录入耳号!", Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case 51:
                            new LanSheTypeTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo,inter);
                            break;
                        case 52:
                            new LansSheJieGouTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 53:
                            new LanSheChengDuMianYiTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 54:
                            new LanSheShiFouMianYiTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 55:
                            new LanSheCaiShiMianYiTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 57:
                            new BJPlanBjTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 58:
                            BaseDataInfo immunelastyType = (BaseDataInfo) hashMap.get(position - 1);
                            String lasytype=immunelastyType.getId();
                            lasytype=immunelastyType.getId();
                            if (lasytype != null && !lasytype.equals("")) {
                                new BJPlanPigTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo,lasytype);
                            } else {
                                Toast.makeText(ctx, "请选择保健类型!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 59:
                            new BJPlanYaoMethodDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 60:
                            new BJPlanUnitTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 61:
                            new BJPlanYAODialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 62:
                            new TaiCiSelectDialog(ctx,R.style.myDialog,viewHolder.value1);
                            break;
                        case 116:
                            new MianYiTypeDialog(ctx,R.style.myDialog,viewHolder.value1, mBaseDataInfo);
                            break;
                        case 117:
                            new SiWei_PigpenDialog(ctx,R.style.myDialog,viewHolder.value1, mBaseDataInfo,inter);
                           break;
                        case 118:
                            // setSerino must have been called with a non-empty value first; the
                            // empty default shows a toast and opens nothing.
                            if (Serino.equals("")){
                                ToastUtil.showToast(ctx, "请录入猪场信息生产编号");
                            }else {
                                new LanShe_PigpenDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo,inter,Serino);
                            }

                            break;
                        case 119:
                            new MianYi_PigpenDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo,inter);
                            break;
                        case 20181:
                            new ImmuneTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo,0);//免疫类型
                            break;
                        case 20182:
                            new ImmunePlanTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo);
                            break;
                        case 20183:
                            new ImmunePlanTypeDialog1(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo ,inter);
                            break;
                        case 20184:
                            new UnitTypeDialog(ctx, R.style.myDialog, viewHolder.value1, mBaseDataInfo,0);
                            break;
                        // Unlisted types do nothing on tap, but the row still stores an empty
                        // BaseDataInfo below.
                        default:
                            break;
                    }
                }
            });

            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.name.setText(item.name);

            // Chooses which bean becomes the entry: types 18 and 42 share BthnoBean, 43 uses
            // SaleBthnoBean, 13 TransferGroupTypeBean, 24 ZqBthnoBean, 25 ZqBthno2Bean, and every
            // other type the BaseDataInfo. Dependent pickers cast to that class when they read
            // this position.
            if (item.type == 18) {
                hashMap.put(position, bthnoBean);
                // The watcher puts the bean back after each text change, so once the text is set
                // the entry again refers to this bean.
                bthnoListChangeLintener(position, viewHolder.value1, bthnoBean);
            } else if (item.type == 43) {
                hashMap.put(position, saleBthnoBean);
                saleBthnoListChangeLintener(position, viewHolder.value1, saleBthnoBean);
            } else if (item.type == 13) {
                hashMap.put(position, transferGroupTypeBean);
                transferTypeListChangeLintener(position, viewHolder.value1, transferGroupTypeBean);
            } else if (item.type == 24) {
                hashMap.put(position, zqBthnoBean);
                // The overload is chosen by the bean's static type: ZqBthnoBean here and
                // ZqBthno2Bean in the next branch.
                OutbthnoListChangeLintener(position, viewHolder.value1, zqBthnoBean);
            } else if (item.type == 25) {
                hashMap.put(position, zqBthno2Bean);
                OutbthnoListChangeLintener(position, viewHolder.value1, zqBthno2Bean);
            } else if (item.type==42){
                hashMap.put(position, bthnoBean);
                bthnoListChangeLintener(position, viewHolder.value1, bthnoBean);
            }else {
                hashMap.put(position, mBaseDataInfo);
                typeListChangeLintener(position, viewHolder.value1, mBaseDataInfo);
            }
        }

        // Drawables are cleared first, so a label never keeps an old marker; then the marker goes
        // on the right when position is in isshow. For example, isshow {0, 3} marks rows 0 and 3
        // only. An editType not handled above leaves name unset, so this block needs every item to
        // use a handled editType.
        if (isshow != null && isshow.length != 0) {
            viewHolder.name.setCompoundDrawables(null, null, null, null);
            for (int i = 0; i < isshow.length; i++) {
                if (isshow[i] == position) {
                    Drawable nav_up = ctx.getResources().getDrawable(R.drawable.icon_xiaohongxing);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    viewHolder.name.setCompoundDrawables(null, null, nav_up, null);
                    break;
                }
            }
        }
        // For an editType not handled above, this returns convertView unchanged.
        return convertView;
    }

    /**
     * Puts this row's ZqBthno2Bean back as its entry after each text change; onTextChanged and
     * beforeTextChanged do nothing.
     */
    private void OutbthnoListChangeLintener(final int position, EditText value1, final ZqBthno2Bean zqBthno2Bean) {
        value1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                hashMap.put(position, zqBthno2Bean);
            }
        });
    }

    /**
     * Same as the overload above, for the ZqBthnoBean of type 24 rows.
     */
    private void OutbthnoListChangeLintener(final int position, EditText value1, final ZqBthnoBean zqBthnoBean) {
        value1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                hashMap.put(position, zqBthnoBean);
            }
        });
    }

    /**
     * Sizes the dialog's window to full width and content height, centres it, lets a touch outside
     * cancel it, and then shows it.
     */
    void showDialog(Dialog dialog) {
        // 设置宽度为屏宽、居中显示。
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Keeps the row's entry equal to its current text. For row 0 on DielimtAddActivity or
     * WeanAddActivity, it also runs delayRunnable one second after the last edit. For each edit,
     * beforeTextChanged records the old trimmed text, onTextChanged cancels any pending run, and
     * afterTextChanged stores the text and posts a new run when the trimmed text is non-empty and
     * has changed.
     */
    void textChangeLintener(final int position, final EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel does not check the position, so editing any text row on those screens
                // also drops a pending search.
                if (ctx instanceof DielimtAddActivity || ctx instanceof WeanAddActivity)
                    if (delayRunnable != null)
                        handler.removeCallbacks(delayRunnable);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeString = mEditText.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full, untrimmed text is stored, so spaces reach hashMap even though the
                // comparison below trims.
                hashMap.put(position, s.toString());
                afterString = mEditText.getText().toString().trim();
                if (ctx instanceof DielimtAddActivity) {
                    // For example, typing 1, 2, 3 quickly posts and cancels twice, and the search
                    // runs once, one second after the 3. Clearing the field, or a change that
                    // leaves the trimmed text the same such as a trailing space, cancels the
                    // pending run without posting another.
                    if (position == 0 && !afterString.equals("") && !afterString.equals(beforeString))
                        handler.postDelayed(delayRunnable, 1000);
                } else if (ctx instanceof WeanAddActivity) {
                    if (position == 0 && !afterString.equals("") && !afterString.equals(beforeString))
                        handler.postDelayed(delayRunnable, 1000);
                }

            }
        });
    }

    /**
     * Puts the type 13 row's TransferGroupTypeBean back after each text change; the type 24 and 25
     * pickers cast this entry.
     */
    void transferTypeListChangeLintener(final int position, EditText mEditText, final TransferGroupTypeBean transferGroupTypeBean) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hashMap.put(position, transferGroupTypeBean);
            }
        });
    }

    /**
     * Same pattern, for the SaleBthnoBean of type 43 rows.
     */
    void saleBthnoListChangeLintener(final int position, EditText mEditText, final SaleBthnoBean saleBthnoBean) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hashMap.put(position, saleBthnoBean);
            }
        });
    }

    /**
     * Posted by textChangeLintener. It picks the search by the class of ctx and reaches it through
     * that activity's static instance and its fragment's viewHold, which must all be set when it
     * runs.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            if (ctx instanceof DielimtAddActivity) {
                DielimtAddActivity.instance.fragment.viewHold.searchtypeandstate();
            } else if (ctx instanceof WeanAddActivity) {
                WeanAddActivity.instance.fragment.viewHold.searchILive();
            }
        }
    };

    /**
     * Default watcher for picker rows: after each text change it puts the row's BaseDataInfo back
     * as its entry.
     */
    void typeListChangeLintener(final int position, EditText mEditText, final BaseDataInfo baseDataInfo) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hashMap.put(position, baseDataInfo);
            }
        });
    }

    /**
     * Same pattern for BthnoBean rows, types 18 and 42.
     */
    void bthnoListChangeLintener(final int position, EditText mEditText, final BthnoBean baseDataInfo) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hashMap.put(position, baseDataInfo);
            }
        });
    }

    /**
     * Appends to the list, or replaces it when isClear is true, and then refreshes. hashMap keeps
     * its entries, but for the text and date rows when isClear is true, until getView rewrites
     * them.
     */
    public void addDatas(List<ProduceOperateItem> data, boolean isClear) {
        if (isClear) {
            // Runs before items.clear because clearTextRows reads the editTypes of the old items
            // by index.
            clearTextRows();
            items.clear();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the items without notifying the list. The caller must call notifyDataSetChanged,
     * and hashMap keeps its old entries here too, but for the text and date rows.
     */
    public void addDatas(List<ProduceOperateItem> data) {
        // Same order as above: the old items are read before they are cleared.
        clearTextRows();
        items.clear();
        items.addAll(data);
    }

    /**
     * A new form starts its text and date rows afresh; getView keeps their text only on a
     * rebuild.
     */
    private void clearTextRows() {
        // Walks items and hashMap keys together, which holds because hashMap is keyed by adapter
        // position. For example, old items with editTypes [0, 4, 1] remove key 0 only; the picker
        // bean at 1 and the scan text at 2 stay.
        for (int i = 0; i < items.size(); i++) {
            int editType = items.get(i).editType;
            if (editType == 0 || editType == 10322 || editType == 5 || editType == 2
                    || editType == 56 || editType == 33) {
                hashMap.remove(i);
            }
        }
    }

    /**
     * Groups the views of one build. It is never set as a tag, so it lives only as long as the
     * listeners that capture it.
     */
    static class ViewHolder {
        private TextView name;
        private EditText value1;
        private EditText value2;
        private TextView value11;
        private ImageView image;
        private ImageView show_image;
        private ImageButton scanImageButton;
        private TextView mode_one;
        private TextView mode_two;
        private RadioGroup group;
        private ImageView iv_right_arrow;
    }

    /**
     * Must be called before a type 51, 117, 118, 119 or 20183 picker opens, since those dialogs
     * receive this listener.
     */
    public void setChangeData(MianYiInterface listener){
        this.inter=listener;
    }

    /**
     * Registers the handler that editType 8 rows call when an option is chosen.
     */
    public void setUpdateImage(updateImage listener){
        this.in=listener;
    }
    /**
     * position is an adapter position. getChildAt needs the offset from the first visible row:
     * position 7 with first visible 5 is child 2. getView builds a new row rather than filling the
     * one given, so the new row's views take the place of those the shown row holds.
     */
    public void notifyDataSetChanged(ListView listView, int position) {
        /**第一个可见的位置**/
       int firstVisiblePosition = listView.getFirstVisiblePosition();

           /**最后一个可见的位置**/
       int lastVisiblePosition = listView.getLastVisiblePosition();

            /**在看见范围内才更新，不可见的滑动后自动会调用getView方法更新**/
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
             /**获取指定位置view对象**/
         ViewGroup view = (ViewGroup) listView.getChildAt(position - firstVisiblePosition);
           // The visible row is passed as convertView, but getView ignores it for the handled
           // editTypes and builds a new row. The call also rewrites this position's hashMap entry
           // as its branch does, for example a fresh bean for a picker row.
           ViewGroup row = (ViewGroup) getView(position, view, listView);
           // Empties the visible container first, so it ends up holding only the new row's
           // children.
           view.removeAllViews();
           while (row.getChildCount() > 0) {
               View child = row.getChildAt(0);
               // A view can have only one parent, so each child is detached from the new row
               // before it is added to the visible one. Taking index 0 each time moves the
               // children in order.
               row.removeViewAt(0);
               view.addView(child);
           }
           }

    }


    /**
     * which is 0 or 1, the index of the option chosen in the image row's dialog; position is that
     * row's position, and image is its preview view.
     */
    public interface updateImage{
        public void clickview(int which ,int position ,ImageView image);
    }

}
