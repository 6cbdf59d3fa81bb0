/*
 * Shows one user's profile and lets the user edit nickname, sex, age, height, weight, marriage,
 * job, origin, constellation and avatar. initData reads the UID and TYPE extras and asks the
 * presenter to load the profile, which comes back through showUserMessage to fill both the string
 * fields and their TextViews. Each row opens a dialog, or MultitermSelectActivity, whose answer
 * writes a field and its TextView together. The avatar goes through the popup, the storage
 * permission and ImagePicker before being uploaded. Saving checks the fields, and RegisterIm hands
 * them to the presenter; saveSuccess then either enters the main screen (TYPE 1) or returns the
 * values to the caller.
 */
package com.sydedex.im.mvp.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.smssdk.ui.companent.CircleImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.maning.mndialoglibrary.MProgressDialog;
import com.vizhuo.lib.base.VBaseActivity;
import com.vizhuo.lib.utils.VToast;
import com.sydedex.im.R;
import com.sydedex.im.bean.UserInfoBean;
import com.sydedex.im.manager.UrlManager;
import com.sydedex.im.manager.UserManager;
import com.sydedex.im.mvp.activity.MainActivity;
import com.sydedex.im.mvp.activity.login.LoginPhoneActivity;
import com.sydedex.im.mvp.activity.login.LoginVerifyActivity;
import com.sydedex.im.mvp.activity.login.PasswordActivity;
import com.sydedex.im.mvp.activity.screen.MultitermSelectActivity;
import com.sydedex.im.mvp.dialog.InputDialog;
import com.sydedex.im.mvp.dialog.RadioSelectDialog;
import com.sydedex.im.mvp.dialog.SexSelectDialog;
import com.sydedex.im.mvp.presenter.UserMessagePresenter;
import com.sydedex.im.mvp.view.IUserMessageView;
import com.sydedex.im.utils.BottomPopupOption;
import com.sydedex.im.utils.MMkvManger;
import com.sydedex.im.utils.Tools;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The save check and the presenter read the string fields below, never the TextViews, so every
 * editor has to set the field as well as the text it shows.
 */
public class UserMessageActivity extends VBaseActivity<UserMessagePresenter> implements IUserMessageView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.iv_message_img)
    CircleImageView ivMessageImg;
    @BindView(R.id.rl_message_img)
    RelativeLayout rlMessageImg;
    @BindView(R.id.ll_message_name)
    LinearLayout llMessageName;
    @BindView(R.id.ll_message_sex)
    LinearLayout llMessageSex;
    @BindView(R.id.ll_message_age)
    LinearLayout llMessageAge;
    @BindView(R.id.ll_message_height)
    LinearLayout llMessageHeight;
    @BindView(R.id.ll_message_weight)
    LinearLayout llMessageWeight;
    @BindView(R.id.ll_message_marry)
    LinearLayout llMessageMarry;
    @BindView(R.id.ll_message_job)
    LinearLayout llMessageJob;
    @BindView(R.id.ll_message_place)
    LinearLayout llMessagePlace;
    @BindView(R.id.ll_message_constellation)
    LinearLayout llMessageConstellation;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_message_name)
    TextView tvMessageName;
    @BindView(R.id.tv_message_sex)
    TextView tvMessageSex;
    @BindView(R.id.tv_message_age)
    TextView tvMessageAge;
    @BindView(R.id.tv_message_height)
    TextView tvMessageHeight;
    @BindView(R.id.tv_message_weight)
    TextView tvMessageWeight;
    @BindView(R.id.tv_message_marry)
    TextView tvMessageMarry;
    @BindView(R.id.tv_message_job)
    TextView tvMessageJob;
    @BindView(R.id.tv_message_place)
    TextView tvMessagePlace;
    @BindView(R.id.tv_message_constellation)
    TextView tvMessageConstellation;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Created on the first avatar tap and reused after that; the picker result dismisses it.
     */
    private BottomPopupOption bottomPopupOption;
    private static int REQUEST_CODE_CHOOSE = 101;
    /**
     * Matched in onRequestPermissionsResult to resume opening the picker once storage access is
     * granted.
     */
    public static final int REQUEST_CODE_READ_STORAGE = 200;
    /**
     * Numeric code sent on save, while sex holds the display text; both the server value and the
     * dialog use "1" and "2".
     */
    private String sexCode;
    /**
     * height and weight are kept without their unit suffix, and oldname keeps the name loaded from
     * the server so saveHeadName receives both the old and the new name.
     */
    private String username, oldname, sex, age, height, weight, marriage, job, place;
    /**
     * Snapshot of the IM client's current user, taken once in initData and passed to saveHeadName.
     */
    private UserInfo mMyInfo;
    /**
     * 1 only when launched through the three-argument start with 1; then back is hidden and
     * ignored, server age and sex are not shown, and a save leads to MainActivity.
     */
    private int type;


    /**
     * No TYPE extra, so type reads 0 and the screen behaves as a normal profile editor.
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, UserMessageActivity.class);
        intent.putExtra("UID", uid);
        context.startActivity(intent);
    }

    /**
     * Uses request code 100; in type 0 saveSuccess replies with result code 100 and the edited
     * values as extras, which reach the caller's onActivityResult.
     */
    public static void startReslut(Activity context, String uid) {
        Intent intent = new Intent(context, UserMessageActivity.class);
        intent.putExtra("UID", uid);
        context.startActivityForResult(intent, 100);
    }

    public static void start(Context context, String uid, int type) {
        Intent intent = new Intent(context, UserMessageActivity.class);
        intent.putExtra("UID", uid);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * Used only to load the profile; every save call takes the id from MMkvManger.getUid()
     * instead.
     */
    private String uid;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        uid = getIntent().getStringExtra("UID");
        type = getIntent().getIntExtra("TYPE", 0);
        // INVISIBLE rather than GONE keeps the back icon's space, so the title bar layout does not
        // shift.
        if (type == 1) {
            ivBack.setVisibility(View.INVISIBLE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
        // The loaded data arrives through showUserMessage, which fills the fields used by the save
        // check.
        getP().getUserMessage(uid);
        // Arrays.asList gives a Serializable list, which is what lets these lists travel as the
        // DATA extra to MultitermSelectActivity.
        constellationList = Arrays.asList(getResources().getStringArray(R.array.constellation));
        placeList = Arrays.asList(getResources().getStringArray(R.array.place));
        mMyInfo = JMessageClient.getMyInfo();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    public UserMessagePresenter newP() {
        return new UserMessagePresenter();
    }

    /**
     * Holds the joined selection string built in onActivityResult, or the server value.
     */
    private String constellation;
    private List<String> constellationList;
    private List<String> placeList;
    /**
     * Set to 1 for the first popup item and 2 for the second; openGallery reads it, and at its
     * initial 0 nothing would open.
     */
    private int xingceOrxiangji;


    /**
     * All listed views share this handler; rl_title has no case, so its taps pass through the
     * switch and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_right, R.id.rl_message_img, R.id.ll_message_name, R.id.ll_message_sex, R.id.ll_message_age, R.id.ll_message_height, R.id.ll_message_weight, R.id.ll_message_marry, R.id.ll_message_job, R.id.ll_message_place, R.id.ll_message_constellation, R.id.rl_bottom, R.id.rl_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The bottom bar and the title's right text both start the same save path.
            case R.id.rl_bottom:
            case R.id.tv_title_right:
                // All nine text fields must be non-empty before saving; the avatar is optional,
                // and sexCode is not checked because it is always set together with sex.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(sex) || TextUtils.isEmpty(age) || TextUtils.isEmpty(height) || TextUtils.isEmpty(marriage) || TextUtils.isEmpty(job) || TextUtils.isEmpty(place) || TextUtils.isEmpty(constellation) || TextUtils.isEmpty(weight)) {
                    VToast.showShort("请填写完整信息");
                    return;
                }
                // Both bounds are inclusive: "17" and "51" are rejected, "18" and "50" pass.
                if (Integer.valueOf(age) < 18 || Integer.valueOf(age) > 50) {
                    ToastText("年龄应该在18～50岁之间");
                    return;
                }
                count = 0;
                // Validation passed, so the progress dialog and the presenter save calls start
                // here.
                RegisterIm();
                break;
            case R.id.rl_message_img:
                if (bottomPopupOption == null) {
                    bottomPopupOption = new BottomPopupOption(this);
                    bottomPopupOption.setItemText("拍照", "从相册选择");
                    bottomPopupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Position 0 sets 1, which makes openGallery pass TAKE true; position
                            // 1 sets 2, which passes TAKE false.
                            if (position == 0) {
                                xingceOrxiangji = 1;
                                openCameraOrGallery();
                            }
                            if (position == 1) {
                                xingceOrxiangji = 2;
                                openCameraOrGallery();
                            }
                        }
                    });
                }
                bottomPopupOption.showPopupWindow();
                break;
            case R.id.ll_message_name:
                InputDialog inputDialog = InputDialog.newInstance("昵称");
                inputDialog.showDialog(getSupportFragmentManager());
                inputDialog.setListener(new InputDialog.OnInputDialogClickListener() {
                    @Override
                    public void onClickCancel(InputDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickConfirm(InputDialog dialog, String value) {
                        // Rejected input keeps the dialog open for another try; length counts
                        // UTF-16 chars, so a four-character name shows the toast and is not
                        // stored.
                        if (value.length() > 3) {
                            ToastText("昵称最多3个字");
                        } else {
                            username = value;
                            tvMessageName.setText(username);
                            dialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.ll_message_sex:
                SexSelectDialog sexSelectDialog = new SexSelectDialog();
                sexSelectDialog.showDialog(getSupportFragmentManager(), new SexSelectDialog.OnSexSelectListener() {
                    @Override
                    public void sexSelect(int position, String sex) {
                        // Position 0 gives "1" and position 1 gives "2", the same codes
                        // showUserMessage reads from the server.
                        sexCode = position + 1 + "";
                        // Qualified because the listener parameter named sex hides the field.
                        UserMessageActivity.this.sex = sex;
                        tvMessageSex.setText(UserMessageActivity.this.sex);
                    }
                });
                break;
            case R.id.ll_message_age:
                RadioSelectDialog ageSelectDialog = RadioSelectDialog.newInstance(6);
                ageSelectDialog.showDialog(getSupportFragmentManager());
                ageSelectDialog.setListener(new RadioSelectDialog.OnRadioSelectClickListener() {
                    @Override
                    public void onClickCancel(RadioSelectDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickConfirm(RadioSelectDialog dialog, String data, int position) {
                        // The selected value goes through Tools.countAgeByYear, and the result is
                        // the string the 18–50 check later parses.
                        age = Tools.countAgeByYear(data + "");
                        tvMessageAge.setText(age + "岁");
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_message_height:
                RadioSelectDialog heightSelectDialog = RadioSelectDialog.newInstance(2);
                heightSelectDialog.showDialog(getSupportFragmentManager());
                heightSelectDialog.setListener(new RadioSelectDialog.OnRadioSelectClickListener() {
                    @Override
                    public void onClickCancel(RadioSelectDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickConfirm(RadioSelectDialog dialog, String data, int position) {
                        tvMessageHeight.setText(data);
                        // The dialog value carries the unit, so "170cm" is shown as is but stored
                        // as "170"; showUserMessage adds "cm" back when it displays a loaded
                        // value.
                        height = data.replace("cm", "");
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_message_weight:
                RadioSelectDialog weightSelectDialog = RadioSelectDialog.newInstance(3);
                weightSelectDialog.showDialog(getSupportFragmentManager());
                weightSelectDialog.setListener(new RadioSelectDialog.OnRadioSelectClickListener() {
                    @Override
                    public void onClickCancel(RadioSelectDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickConfirm(RadioSelectDialog dialog, String data, int position) {
                        tvMessageWeight.setText(data);
                        // Same treatment as height: "60kg" is shown but stored as "60".
                        weight = data.replace("kg", "");
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_message_marry:
                RadioSelectDialog marrySelectDialog = RadioSelectDialog.newInstance(4);
                marrySelectDialog.showDialog(getSupportFragmentManager());
                marrySelectDialog.setListener(new RadioSelectDialog.OnRadioSelectClickListener() {
                    @Override
                    public void onClickCancel(RadioSelectDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickConfirm(RadioSelectDialog dialog, String data, int position) {
                        // Stored as the display text itself, with no code mapping.
                        marriage = data;
                        tvMessageMarry.setText(marriage);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_message_job:
                RadioSelectDialog jobSelectDialog = RadioSelectDialog.newInstance(5);
                jobSelectDialog.showDialog(getSupportFragmentManager());
                jobSelectDialog.setListener(new RadioSelectDialog.OnRadioSelectClickListener() {
                    @Override
                    public void onClickCancel(RadioSelectDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickConfirm(RadioSelectDialog dialog, String data, int position) {
                        job = data;
                        tvMessageJob.setText(job);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_message_place:
                // Request code 102 routes the answer to the origin branch of onActivityResult.
                Intent intent = new Intent(this, MultitermSelectActivity.class);
                intent.putExtra("DATA", (Serializable) placeList);
                intent.putExtra("TITLE", "籍贯");
                intent.putExtra("TYPE", 1);//单选多选
                startActivityForResult(intent, 102);
                break;
            case R.id.ll_message_constellation:
                Intent constellationIntent = new Intent(this, MultitermSelectActivity.class);
                constellationIntent.putExtra("DATA", (Serializable) constellationList);
                constellationIntent.putExtra("TITLE", "星座");
                constellationIntent.putExtra("TYPE", 1);//单选多选
                // Request code 100 routes the answer to the constellation branch of
                // onActivityResult.
                startActivityForResult(constellationIntent, 100);
                break;
        }
    }

    /**
     * Returns the part after the last '/': "a/b/c.jpg" gives "c.jpg", a string with no slash gives
     * "" (not the string itself), and "dir/" gives "".
     */
    public String getFileNameWithSuffix(String pathandname) {
        if (TextUtils.isEmpty(pathandname)) {
            return "";
        }
        int start = pathandname.lastIndexOf("/");
        if (start != -1) {
            return pathandname.substring(start + 1);
        } else {
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any non-null reply replaces the value. Each item is followed
        // by two spaces, so ["A","B"] becomes "A  B  ", and that exact string, trailing spaces
        // included, is what is saved.
        if (requestCode == 100) {
            if (data != null) {
                List<String> list = data.getStringArrayListExtra("DATA");
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    buffer.append(list.get(i) + "  ");
                }
                tvMessageConstellation.setText(buffer.toString());
                constellation = buffer.toString();
            }
        }
        // Same joining as the constellation branch, here for the origin list from request 102.
        if (requestCode == 102) {
            if (data != null) {
                List<String> list = data.getStringArrayListExtra("DATA");
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    buffer.append(list.get(i) + "  ");
                }
                tvMessagePlace.setText(buffer.toString());
                place = buffer.toString();
            }
        }
        // IMAGE_PICKER is used for both the camera and the album choice.
        if (requestCode == IMAGE_PICKER) {
            // The popup is still showing from the avatar tap, so it is closed whatever the picker
            // returned.
            if (bottomPopupOption != null) {
                bottomPopupOption.dismiss();
            }

            //返回码判断和请求码判断
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null && requestCode == IMAGE_PICKER) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (images != null) {
                        // Multi mode is off in openGallery, so only the first item is used.
                        String imagePath = images.get(0).path;
                        // Kept for the save: RegisterIm passes it to saveHeadPath and
                        // saveUserInfo, and saveSuccess returns it as "head".
                        path = imagePath;
                        ImagePicker.getInstance().getImageLoader().displayImage(UserMessageActivity.this, imagePath, ivMessageImg, 0, 0);
                        // The picked file is uploaded right away, before the user presses save.
                        getP().uploadImg(UserMessageActivity.this, new File(imagePath), imagePath);
                    }
                } else {
                    // Reached when the picker reports items but the reply Intent is null.
                    Toast.makeText(UserMessageActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private String path;
    private String filepath;
    private String occupation;

    @Override
    public void HeadSuccess(String path) {
    }

    private int count = 0;

    @Override
    public void saveSuccess() {
        // First-run flow: marks the user as logged in, opens the main screen, closes the three
        // login screens, then closes this one.
        if (type == 1) {
            MainActivity.start(this);
            UserManager.setLoginState(true);
            ActivityUtils.finishActivity(LoginPhoneActivity.class);
            ActivityUtils.finishActivity(PasswordActivity.class);
            ActivityUtils.finishActivity(LoginVerifyActivity.class);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("weight", weight);
            intent.putExtra("height", height);
            intent.putExtra("place", place);
            intent.putExtra("age", age);
            intent.putExtra("username", username);
            intent.putExtra("marriage", marriage);
            intent.putExtra("job", job);
            intent.putExtra("constellation", constellation);
            // path is set only by the picker result, so "head" is sent back only when a new
            // picture was chosen on this screen.
            if (!TextUtils.isEmpty(path)) {
                intent.putExtra("head", path);
            }
            ToastText("修改成功");
            // Result code 100, the same number startReslut used as its request code.
            setResult(100, intent);
            finish();
        }

    }

    @Override
    public void showUserMessage(UserInfoBean.DataBean result) {
        // A null result leaves every field empty, so the save check will refuse until each one is
        // filled by hand.
        if (result == null) {
            return;
        }
        if (!TextUtils.isEmpty(result.getAvatar())) {
            // A value containing "http" anywhere is loaded as given; anything else is treated as
            // relative and prefixed with UrlManager.SERVICE_ADDRESS.
            if (!result.getAvatar().contains("http")) {
                Glide.with(this)
                        .load(UrlManager.SERVICE_ADDRESS + result.getAvatar())
                        .into(ivMessageImg);
            } else {
                Glide.with(this)
                        .load(result.getAvatar())
                        .into(ivMessageImg);
            }
        }
        if (!TextUtils.isEmpty(result.getUsername())) {
            // Setting both means that if the user does not rename, username equals oldname when
            // saveHeadName runs.
            oldname = username = result.getUsername();
            tvMessageName.setText(result.getUsername());
        }
        // With type 1, server age and sex are skipped, so the user must pick them before the save
        // check passes.
        if (type != 1) {
            if (!TextUtils.isEmpty(result.getAge())) {
                age = result.getAge();
                tvMessageAge.setText(age + "岁");
            }

            if (!TextUtils.isEmpty(result.getSex())) {
                sexCode = result.getSex();
                // Any code other than "1" or "2" keeps sexCode but leaves sex empty, which blocks
                // saving until a sex is chosen.
                if ("1".equals(sexCode)) {
                    tvMessageSex.setText("男");
                    sex = "男";
                } else if ("2".equals(sexCode)) {
                    tvMessageSex.setText("女");
                    sex = "女";
                }
            }

        }
        if (!TextUtils.isEmpty(result.getHeight())) {
            height = result.getHeight();
            // The unit is added only to the display; the field keeps the bare number.
            tvMessageHeight.setText(result.getHeight() + "cm");
        }

        if (!TextUtils.isEmpty(result.getMarriage())) {
            marriage = result.getMarriage();
            tvMessageMarry.setText(result.getMarriage());
        }
        if (!TextUtils.isEmpty(result.getOrigin())) {
            place = result.getOrigin();
            tvMessagePlace.setText(result.getOrigin());
        }
        if (!TextUtils.isEmpty(result.getOccupation())) {
            job = result.getOccupation();
            tvMessageJob.setText(result.getOccupation());
        }
        if (!TextUtils.isEmpty(result.getConstellation())) {
            constellation = result.getConstellation();
            tvMessageConstellation.setText(result.getConstellation());
        }
        if (!TextUtils.isEmpty(result.getWeight())) {
            weight = result.getWeight();
            tvMessageWeight.setText(result.getWeight() + "kg");
        }

    }

    @Override
    public void RegisterIm() {

        MProgressDialog.showProgress(this, "保存中...");


        getP().saveHeadPath(this, MMkvManger.getUid(), path);
        getP().saveHeadName(this, mMyInfo, MMkvManger.getUid(), username, oldname);

        // Besides the edited fields, this sends values from MMkvManger (the register avatar path,
        // the register username twice, and the password) along with path.
        getP().saveUserInfo(this, MMkvManger.getUid(), MMkvManger.getRegisterAvatarPath(), username, sexCode, age, height, marriage, place, job, constellation, weight, MMkvManger.getRegistrUsername(), MMkvManger.getRegistrUsername(), MMkvManger.getRegistrPass(), path);

    }


    /**
     * Both popup choices come here: with storage permission granted it opens the picker at once;
     * otherwise it asks, and shows the hint toast only when the system reports a rationale is due.
     */
    private void openCameraOrGallery() {
        int selfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (selfPermission == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                VToast.showShort("请授予app打开相册权限");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_READ_STORAGE);
        }
    }

    //获取权限回调函数
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On grant, openGallery reads the stored xingceOrxiangji, so the choice made before the
        // prompt still decides TAKE.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            //相册权限（第一个参数）
            case REQUEST_CODE_READ_STORAGE:
                // An empty grantResults array counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                    VToast.showShort("已获得打开相册权限");
                } else {
                    VToast.showShort("未获得打开相册权限");
                }
                break;
            default:
                break;
        }
    }

    private void openGallery() {
        // Single image with circular crop, which is why onActivityResult reads only the first
        // item.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCrop(true);
        ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
        if (xingceOrxiangji == 1) {
            Intent intent = new Intent(this, ImageGridActivity.class);
            intent.putExtra("TAKE", true);
            startActivityForResult(intent, IMAGE_PICKER);
        } else if (xingceOrxiangji == 2) {
            Intent intent = new Intent(this, ImageGridActivity.class);
            intent.putExtra("TAKE", false);
            startActivityForResult(intent, IMAGE_PICKER);
        }
    }

    /**
     * One request code for both popup choices; only the TAKE extra differs.
     */
    public final int IMAGE_PICKER = 1234;

    @Override
    public void onBackPressed() {
        // In type 1 the back press is swallowed, so the screen can only be left by a successful
        // save.
        if (type == 1) {
        } else {
            super.onBackPressed();
        }
    }
}
