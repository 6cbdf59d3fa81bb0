/*
 * Edits search filters (a sex option, an age range and a list of places) and hands them back to
 * the launching fragment. start passes the current values in as extras, and initData shows them
 * and sets up the age slider. The place row opens MultitermSelectActivity, and onActivityResult
 * folds its answer back into origin. The filters go back only from onBackPressed, with result code
 * 100, as a sex index, a comma-joined origin and an age string "min,max".
 */
package com.sydedex.im.mvp.activity.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.vizhuo.lib.base.VBaseActivity;
import com.sydedex.im.R;
import com.sydedex.im.bean.ScreenBean;
import com.sydedex.im.mvp.activity.SettingActivity;
import com.sydedex.im.mvp.dialog.SexSelectDialog2;
import com.sydedex.im.mvp.presenter.ScreenPresenter;
import com.sydedex.im.mvp.view.IScreenView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreenActivity extends VBaseActivity<ScreenPresenter> implements IScreenView {

    private static final String TAG = ScreenActivity.class.getSimpleName();
    @BindView(R.id.rsb_age)
    RangeSeekBar rsbAge;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_screen_age)
    TextView tvScreenAge;
    @BindView(R.id.tv_screen_sex)
    TextView tvScreenSex;
    @BindView(R.id.ll_screen_sex)
    LinearLayout llScreenSex;
    @BindView(R.id.tv_screen_place)
    TextView tvScreenPlace;
    @BindView(R.id.ll_screen_place)
    LinearLayout llScreenPlace;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Holds "min,max", the same form start receives, so a returned value can be passed back in
     * unchanged.
     */
    private String age = "";
    private String sex = "";
    /**
     * Comma-joined place names; empty means no place filter.
     */
    private String origin = "";
    /**
     * Index into sexOptions. This index, not the text, is what goes back to the caller.
     */
    private int sexIndex = 0;
    private ArrayList<String> sexOptions;
    /**
     * The current place picks, sent to the picker as its preselection.
     */
    private List<String> selectedPlaces;
    private List<String> constellationList;
    private List<String> placeList;
    private String distance;
    private String height;
    private String constellation;

    /**
     * The result arrives in the fragment's onActivityResult with request code 100.
     */
    public static void start(Context context, Fragment fragment, int sex, String origin, String age) {
        Intent intent = new Intent(context, ScreenActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("origin", origin);
        intent.putExtra("age", age);
        fragment.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen;
    }

    @Override
    public ScreenPresenter newP() {
        return new ScreenPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        sexOptions = new ArrayList<>();
        sexOptions.add("不限");
        sexOptions.add("男");
        sexOptions.add("女");
        // An index outside 0..2 makes sexOptions.get throw.
        sexIndex = getIntent().getIntExtra("sex", 0);

        sex = sexOptions.get(sexIndex);
        tvScreenSex.setText(sex);

        // A non-empty age must be two comma-separated integers: "20,30" sets the slider to 20..30
        // and shows "20-30". An empty or null age falls back to 18..50.
        age = getIntent().getStringExtra("age");
        if (TextUtils.isEmpty(age)) {
            rsbAge.setValue(18, 50);
            tvScreenAge.setText("18-50");
        } else {
            String[] split = age.split(",");
            rsbAge.setValue(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            tvScreenAge.setText(split[0] + "-" + split[1]);
        }

        origin = getIntent().getStringExtra("origin");
        selectedPlaces = new ArrayList<>();
        StringBuffer places = new StringBuffer();
        // An empty origin means no place filter, and selectedPlaces stays empty.
        if (TextUtils.isEmpty(origin)) {
            tvScreenPlace.setText("不限");
        } else {
            tvScreenPlace.setText(origin);
            String[] originParts = origin.split(",");
            if (originParts == null || originParts.length == 0) {
                tvScreenPlace.setText("不限");
            } else {
                // Each place is shown followed by two spaces, so "A,B" shows "A  B  ".
                // selectedPlaces becomes the picker's preselection.
                for (int i = 0; i < originParts.length; i++) {
                    places.append(originParts[i] + "  ");
                    selectedPlaces.add(originParts[i]);
                }
                tvScreenPlace.setText(places.toString());
            }
        }

        // Attached after setValue, so the initial positioning does not rewrite age, and age keeps
        // the incoming value until the user drags. Dragged values are truncated to int: 24.7 and
        // 35.2 give "24,35".
        rsbAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
                age = (int) leftValue + "," + (int) rightValue;
                tvScreenAge.setText((int) leftValue + "-" + (int) rightValue);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
            }
        });


        // The full place list from resources, passed to the picker as its options.
        placeList = Arrays.asList(getResources().getStringArray(R.array.place));
    }

    @OnClick({R.id.iv_back, R.id.ll_screen_sex, R.id.iv_setting, R.id.ll_screen_place,R.id.ll_screen_constellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Goes through onBackPressed so that the back icon returns the filters too.
                onBackPressed();
                break;
            case R.id.iv_setting:
                SettingActivity.start(this);
                break;
            case R.id.ll_screen_sex:
                // The dialog reports a position and its text; the position is stored as sexIndex
                // for the result.
                SexSelectDialog2.showDialog(getSupportFragmentManager(), new SexSelectDialog2.OnSexSelectListener() {
                    @Override
                    public void sexSelect(int position, String content) {
                        sexIndex = position;
                        sex = content;
                        tvScreenSex.setText(sex);
                    }
                });
                break;
            case R.id.ll_screen_place:
                // No TYPE extra is sent, so the picker runs in multi-select mode with a confirm
                // button. TITLE selects the place response code there.
                Intent intent = new Intent(this, MultitermSelectActivity.class);
                intent.putExtra("DATA", (Serializable) placeList);
                intent.putExtra("list", (Serializable) selectedPlaces);
                intent.putExtra("TITLE", "籍贯");
                startActivityForResult(intent, MultitermSelectActivity.MULTITER_SELECT_PLACE_REQUEST);
                break;
            case R.id.ll_screen_constellation:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // This is the only place a result is set, so every exit through back returns the current
        // filters, changed or not.
        Intent intent = new Intent();
        intent.putExtra("sex", sexIndex);
        intent.putExtra("origin", origin);
        intent.putExtra("age", age);
        setResult(100, intent);
        super.onBackPressed();
    }

    @Override
    public void getRuleSuccess(ScreenBean.DataBean data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MultitermSelectActivity.MULTITER_SELECT_PLACE_REQUEST
                && resultCode == MultitermSelectActivity.MULTITER_SELECT_PLACE_RESPONSE) {
            // Rebuilds origin and the display from the returned list: ["A", "B"] gives origin
            // "A,B" and shows "A  B", with no separator after the last entry.
            selectedPlaces = data.getStringArrayListExtra("DATA");
            StringBuffer place = new StringBuffer();
            origin = "";
            for (int i = 0; i < selectedPlaces.size(); i++) {
                if (i != selectedPlaces.size() - 1) {
                    origin += selectedPlaces.get(i) + ",";
                    place.append(selectedPlaces.get(i) + "  ");

                } else {
                    origin += selectedPlaces.get(i);
                    place.append(selectedPlaces.get(i));
                }
            }
            // An empty pick list means no filter. It is shown with the same literal used in
            // initData, and origin is reset to "".
            if (TextUtils.isEmpty(place.toString())) {
                tvScreenPlace.setText("不限");
                origin = "";
            } else {
                tvScreenPlace.setText(place.toString());
            }
        }
    }

    @Override
    public void activityFinish() {
        finish();
    }
}
