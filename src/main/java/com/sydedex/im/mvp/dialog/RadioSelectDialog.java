/*
 * Builds the list for the TYPE argument, adds one RadioButton per entry and tracks the pick as an
 * index into that same list. Confirm refuses to report until a row is checked, then passes the
 * label and its index; cancel reports at once. The sheet is placed with
 * SexSelectDialog.fromBottom, and must be created through newInstance because onCreateDialog reads
 * its arguments.
 */
package com.sydedex.im.mvp.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sydedex.im.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom sheet with a single-choice list for one profile field. The "TYPE" argument picks the
 * list: 2 height ("170cm"), 3 weight ("60kg"), 4 marriage, 5 job, 6 birth year ("1995"). The
 * buttons only report to the listener; the listener dismisses.
 */
public class RadioSelectDialog extends DialogFragment {

    private OnRadioSelectClickListener listener;
    /**
     * -1 until the user checks a row; confirm stays blocked while it is negative.
     */
    private int checkedIndex = -1;

    public static RadioSelectDialog newInstance(int type) {
        RadioSelectDialog dialog = new RadioSelectDialog();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        dialog.setArguments(args);
        return dialog;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "RadioSelectDialog");
    }

    /**
     * Read when a button is tapped, so it may be set after showDialog.
     */
    public void setListener(OnRadioSelectClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int type = getArguments().getInt("TYPE");
        String title = getTitle(type);
        // Built fresh on each creation; its order is the order of the buttons and so of the
        // reported position.
        List<String> data = getData(type);

        Dialog dialog = new Dialog(requireContext(), R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_radio_select);
        TextView titleTxt = dialog.findViewById(R.id.tv_radio_title);
        titleTxt.setText(title);

        RadioGroup radioGroup = dialog.findViewById(R.id.rg_radio_select);
        for (int i = 0; i < data.size(); i++) {
            RadioButton button = new RadioButton(requireContext());
            // A distinct id per button lets onCheckedChanged find the checked button with
            // findViewById.
            button.setId(View.generateViewId());
            button.setText(data.get(i));
            button.setTextColor(getResources().getColor(R.color.black_333));
            button.setTextSize(16);
            // 10 dp converted to pixels: density 3.0 gives 30 px on each side.
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            button.setPadding(padding, padding, padding, padding);
            radioGroup.addView(button, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild turns the checked id back into a row number. This equals the data
                // index only while the group holds just these buttons, in data order.
                checkedIndex = group.indexOfChild(group.findViewById(checkedId));
            }
        });

        dialog.findViewById(R.id.tv_radio_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickCancel(RadioSelectDialog.this);
                }
            }
        });
        dialog.findViewById(R.id.tv_radio_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedIndex < 0) {
                    // For type 3 the toast reads 请选择体重.
                    Toast.makeText(requireContext(), "请选择" + title, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    // Type 2 with row 30 checked reports "170cm" and 30, since the list starts at
                    // 140cm.
                    listener.onClickConfirm(RadioSelectDialog.this, data.get(checkedIndex), checkedIndex);
                }
            }
        });

        return SexSelectDialog.fromBottom(dialog);
    }

    private static String getTitle(int type) {
        // Any type other than 2 to 5, such as 0 or 1, gets the birth-year title. getData has the
        // same default, so title and list always agree.
        switch (type) {
            case 2:
                return "身高";
            case 3:
                return "体重";
            case 4:
                return "婚姻状况";
            case 5:
                return "职业";
            default:
                return "出生年份";
        }
    }

    private static List<String> getData(int type) {
        List<String> list = new ArrayList<>();
        switch (type) {
            case 2:
                // 81 entries from 140cm to 220cm; row i is 140 + i cm.
                for (int i = 140; i <= 220; i++) {
                    list.add(i + "cm");
                }
                break;
            case 3:
                // 86 entries from 35kg to 120kg; row i is 35 + i kg.
                for (int i = 35; i <= 120; i++) {
                    list.add(i + "kg");
                }
                break;
            case 4:
                list.addAll(Arrays.asList("未婚", "已婚", "离异", "丧偶"));
                break;
            case 5:
                list.addAll(Arrays.asList("学生", "IT/互联网", "金融", "教育", "医疗", "公务员",
                        "销售", "服务业", "制造业", "自由职业", "其他"));
                break;
            default:
                // Birth years for ages 16 to 60, the most recent first. The caller turns the
                // year into an age with Tools.countAgeByYear.
                int thisYear = Calendar.getInstance().get(Calendar.YEAR);
                // 45 entries; the year is read each time the dialog is created, so the range
                // follows the current system time.
                for (int year = thisYear - 16; year >= thisYear - 60; year--) {
                    list.add(String.valueOf(year));
                }
                break;
        }
        return list;
    }

    public interface OnRadioSelectClickListener {
        void onClickCancel(RadioSelectDialog dialog);

        void onClickConfirm(RadioSelectDialog dialog, String data, int position);
    }
}
