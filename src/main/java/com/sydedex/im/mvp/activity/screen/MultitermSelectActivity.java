/*
 * Lets the user pick entries from a list of strings passed in the DATA extra, and returns the
 * picks as DATA in the result intent. initData reads the options, the preselection (list), TITLE
 * and TYPE, copies the preselection into tempList and shows the options in a three-column grid.
 * Every tap edits tempList and redraws the adapter. With type 0 the picks are returned when the
 * right title button is pressed; with type 1 a single tap returns at once. The result code is
 * chosen by comparing TITLE with one literal, and callers match on that code.
 */
package com.sydedex.im.mvp.activity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vizhuo.lib.base.VBaseActivity;
import com.sydedex.im.R;
import com.sydedex.im.mvp.activity.adapter.MultierSelectAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultitermSelectActivity extends VBaseActivity {

    /**
     * Callers pass the request codes to startActivityForResult; this screen sets only the two
     * response codes.
     */
    public final static int MULTITER_SELECT_CONSTALLTION_REQUEST = 100;
    public final static int MULTITER_SELECT_CONSTALLTION_RESPONSE = 101;
    public final static int MULTITER_SELECT_PLACE_REQUEST = 102;
    public final static int MULTITER_SELECT_PLACE_RESPONSE = 103;

    @BindView(R.id.rlv_multierm_select)
    RecyclerView rlvMultiermSelect;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private MultierSelectAdapter selectAdapter;
    private List<String> dataList;
    private String title;
    private GridLayoutManager gridLayoutManager;
    /**
     * The working selection. It starts as a copy of the preselection, so taps do not change the
     * caller's list, and it is handed to the adapter after every change.
     */
    private List<String> tempList;
    private List<String> list = new ArrayList<>();
    /**
     * With 0, several picks are allowed and the header and confirm button are shown. With 1, the
     * first tap returns. Defaults to 0 when TYPE is absent.
     */
    private int type = 0;
    private View titleView;
    private TextView tv_title_unlimited;

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiterm_select;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        dataList = (List<String>) intent.getSerializableExtra("DATA");
        // May be null when the caller sends no preselection, which the check below allows for.
        list = (List<String>) intent.getSerializableExtra("list");
        title = intent.getStringExtra("TITLE");
        type = intent.getIntExtra("TYPE", 0);
        tvTitle.setText(title);
        tempList = new ArrayList<>();

        // Copy only when there is a preselection; otherwise tempList starts empty.
        if (null != list && (list.size() != 0)) {
            tempList.addAll(list);
            Log.i("rrrrrrrrrrrrr",tempList.toString());
        }

        selectAdapter = new MultierSelectAdapter(dataList);
        selectAdapter.setSelectList(tempList);

        gridLayoutManager = new GridLayoutManager(this, 3);
        rlvMultiermSelect.setLayoutManager(gridLayoutManager);

        rlvMultiermSelect.setAdapter(selectAdapter);

        // The header row holds the option that clears every pick. It is added to the adapter only
        // for type 0, further down.
        titleView = LayoutInflater.from(this).inflate(R.layout.item_select_title, null);
        tv_title_unlimited = titleView.findViewById(R.id.tv_title_unlimited);
        tv_title_unlimited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty tempList means no pick, and the header is marked selected to show that
                // state.
                tempList.clear();
                tv_title_unlimited.setTextColor(getResources().getColor(R.color.white));
                tv_title_unlimited.setSelected(true);
                selectAdapter.setSelectList(tempList);
                selectAdapter.notifyDataSetChanged();
            }
        });

        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped entry: with tempList [A], tapping A gives [] and tapping B
                // gives [A, B]. Any item tap also marks the clear option unselected.
                if (tempList.contains(dataList.get(position))) {
                    tempList.remove(dataList.get(position));
                } else {
                    tempList.add(dataList.get(position));
                }
                tv_title_unlimited.setTextColor(getResources().getColor(R.color.gray_999));
                tv_title_unlimited.setSelected(false);
                selectAdapter.setSelectList(tempList);
                selectAdapter.notifyDataSetChanged();

                // In type 1 the result holds only the tapped item, whatever was preselected, and
                // the screen closes at once.
                if (type == 1) {
                    tempList.clear();
                    tempList.add(dataList.get(position));
                    Intent intent = new Intent();
                    intent.putExtra("DATA", (Serializable) tempList);
                    // TITLE must be non-null here. The matching literal yields the constellation
                    // response code, and any other title yields the place code.
                    if (title.equals("星座")) {
                        setResult(MULTITER_SELECT_CONSTALLTION_RESPONSE, intent);
                    } else {
                        setResult(MULTITER_SELECT_PLACE_RESPONSE, intent);
                    }
                    finish();
                }
            }
        });

        // Only type 0 gets the confirm button and the clear-all header; any other type hides the
        // button.
        if (type == 0) {
            tvTitleRight.setVisibility(View.VISIBLE);
            selectAdapter.setHeaderView(titleView);
        } else {
            tvTitleRight.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back finishes without setting a result, so the caller sees RESULT_CANCELED and
            // ScreenActivity keeps its previous places.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Returns tempList as it stands, which is empty when the clear option was chosen
                // last.
                Intent intent = new Intent();
                intent.putExtra("DATA", (Serializable) tempList);
                if (title.equals("星座")) {
                    setResult(MULTITER_SELECT_CONSTALLTION_RESPONSE, intent);
                } else {
                    setResult(MULTITER_SELECT_PLACE_RESPONSE, intent);
                }
                finish();
                break;
        }
    }
}
