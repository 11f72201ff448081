/*
 * Lets the user edit their profile: avatar, nickname, birthday, location, signature and background
 * image. getDataForNet requests the current profile, and updata copies the reply into the screen
 * and into the avatar-to-background fields, which serve as the baseline for detecting changes.
 * Pressing submit compares each form value with that baseline, sends one request per changed value
 * and counts them in count. Each successful reply decrements count and moves the submitted value
 * into the baseline, and the success prompt shows when count reaches zero. Images come from
 * PhotoSelector through onActivityResult; birthday and location come from picker dialogs.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.ProvinceBean;
import com.alvovik.zhangshangxian.beans.XgUserBean;
import com.alvovik.zhangshangxian.utils.JsonUtils;
import com.winfo.photoselector.PhotoSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EditemeActivity extends BaseActivity {

    ImageView image_user;

    EditText tv_name;

    TextView tv_birthday;

    TextView tv_loction;

    EditText tv_signature;

    /**
     * Built once in inittimedata and only shown by onclick, so it has to exist before tv_birthday
     * is tapped.
     */
    private TimePickerView pvTimeshengri;
    /**
     * Last profile values accepted by the server: set from the profile reply and replaced by the
     * submitted value after each successful update; submit compares the form against them.
     */
    private String avatar;
    private String nickname;
    private String birthday;
    private String location;
    private String signature;
    private String background;
    /**
     * Request codes passed to PhotoSelector and matched in onActivityResult, 1 for the avatar crop
     * and 2 for the background crop.
     */
    private static final int CROP_CODE = 1;
    private static final int BL_CODE = 2;
    /**
     * Local path of a newly cropped avatar; null until one is picked, and submit uploads it only
     * when it is non-empty and differs from avatar.
     */
    private String realFilePath;


    @Override
    protected int setlayoutId() {
        return R.layout.activity_editeme;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void initData() {
        inittimedata();

    }

    @Override
    protected void getDataForNet() {
        // The reply comes back through handler and is handled in updateUi under what 10249.
        TouTiaoApplication.getTtApi().getinfouser(handler);
    }

    @Override
    protected void updateUi(Message msg) {
        // Each update reply decrements count only on success, so the success prompt shows only
        // after every request sent by the last submit has succeeded; an error shows its message
        // and leaves count above zero.
        switch (msg.what){
            case 10249:
                XgUserBean userBean=(XgUserBean)msg.obj;
                updata(userBean);
                break;
            case 10263:
                BaseBean nblb=(BaseBean)msg.obj;
                if (nblb.getError()==0){
                    count--;
                    // username holds the trimmed name read at submit time, so the baseline takes
                    // the value that was just accepted.
                    nickname=username;
                }else {
                    promptDialog.showError(nblb.getErrmsg());
                }
                if (count==0){
                    promptDialog.showSuccessDelay("修改成功,等待审核",100);
                }
                break;
            case 10264:
                BaseBean avatar=(BaseBean)msg.obj;
                if (avatar.getError()==0){
                    count--;
                    this.avatar=realFilePath;
                }else {
                    promptDialog.showError(avatar.getErrmsg());
                }
                if (count==0){
                    promptDialog.showSuccessDelay("修改成功,等待审核",100);
                }
                break;
            case 10265:
                BaseBean bir=(BaseBean)msg.obj;
                if (bir.getError()==0){
                    count--;
                    birthday=mybirthday;
                }else {
                    promptDialog.showError(bir.getErrmsg());
                }
                if (count==0){
                    promptDialog.showSuccessDelay("修改成功,等待审核",100);
                }
                break;
            case 10272:
                BaseBean loc=(BaseBean)msg.obj;
                if (loc.getError()==0){
                    count--;
                    location=myloction;
                }else {
                    promptDialog.showError(loc.getErrmsg());
                }
                if (count==0){
                    promptDialog.showSuccessDelay("修改成功,等待审核",100);
                }
                break;
            case 10273:
                BaseBean signature=(BaseBean)msg.obj;
                if (signature.getError()==0){
                    count--;
                    this.signature=mysignature;
                }else {
                    promptDialog.showError(signature.getErrmsg());
                }
                if (count==0){
                    promptDialog.showSuccessDelay("修改成功,等待审核",100);
                }
                break;
            case 10274:
                BaseBean son=(BaseBean)msg.obj;
                if (son.getError()==0){
                    count--;
                    background=myblackurl;
                }else {
                    promptDialog.showError(son.getErrmsg());
                }
                if (count==0){
                    promptDialog.showSuccessDelay("修改成功,等待审核",100);
                }
                break;
            // A success here does not touch count; it sends updatausername, whose reply is handled
            // under 10263, so the single count++ made for the name in submit covers both steps.
            case 10262:
                BaseBean nickname=(BaseBean)msg.obj;
                if (nickname.getError()==0){
                    TouTiaoApplication.getTtApi().updatausername(username,handler);
                }else {
                    promptDialog.showError(nickname.getErrmsg());
                }
                break;
        }
    }

    public void updata(XgUserBean userBean){
        XgUserBean.DataBeanX.DataBean data = userBean.getData().getData();
        avatar = data.getAvatar();
        nickname = data.getNickname();
        birthday = data.getBirthday();
        location = data.getLocation();
        signature = data.getSignature();
        background = data.getBackground();

        // avatar is loaded into image_user as given; background is stored but not shown on this
        // screen.
        Glide.with(this).load(avatar).into(image_user);
        tv_name.setText(nickname);
        tv_birthday.setText(birthday);
        tv_loction.setText(location);
        // An empty signature leaves tv_signature as the layout set it rather than writing an empty
        // string into it.
        if (!TextUtils.isEmpty(signature)){
            tv_signature.setText(signature);
        }
    }

    public void onclick(View view){
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.image_user:
                // Crop mode 2 for the avatar and 1 for the background; both results come back
                // through onActivityResult, told apart by CROP_CODE and BL_CODE.
                PhotoSelector.builder()
                        .setSingle(true)
                        .setCrop(true)
                        .setCropMode(2)
                        .setStatusBarColor(ContextCompat.getColor(this,R.color.colorAccent))
                        .setToolBarColor(ContextCompat.getColor(this,R.color.colorAccent))
                        .setBottomBarColor(ContextCompat.getColor(this,R.color.colorAccent))
                        .setStatusBarColor(ContextCompat.getColor(this,R.color.colorAccent))
                        .start(this,CROP_CODE);
                break;
            case R.id.tv_birthday:
                pvTimeshengri.show();
                break;

            case R.id.tv_loction:
                showPickerView();
                break;

            case R.id.tv_background:
                PhotoSelector.builder()
                        .setSingle(true)
                        .setCrop(true)
                        .setCropMode(1)
                        .setStatusBarColor(ContextCompat.getColor(this,R.color.colorAccent))
                        .setToolBarColor(ContextCompat.getColor(this,R.color.colorAccent))
                        .setBottomBarColor(ContextCompat.getColor(this,R.color.colorAccent))
                        .setStatusBarColor(ContextCompat.getColor(this,R.color.colorAccent))
                        .start(this,BL_CODE);
                break;

            case R.id.tv_submit:
                // count starts again from zero and gains one for each request sent below.
                count=0;
                username=tv_name.getText().toString().trim();
                // An empty name stops the whole submit before any request is sent.
                if (TextUtils.isEmpty(username)){
                    promptDialog.showError("名字不能为空");
                    return;
                }
                // The form values are compared against nickname, birthday and location, which
                // stay null until updata has run.
                if (!username.equals(nickname)){
                    // The name goes through checkusename first; the rename itself is sent from
                    // updateUi once the reply under 10262 succeeds.
                    TouTiaoApplication.getTtApi().checkusename(username,handler);
                    count++;
                }



                mybirthday=tv_birthday.getText().toString().trim();
                // A profile with no birthday stored can still change its other fields.
                if (!TextUtils.isEmpty(mybirthday) && !mybirthday.equals(birthday)){
                    TouTiaoApplication.getTtApi().updatabirthday(mybirthday,handler);
                    count++;
                }


                myloction=tv_loction.getText().toString().trim();
                // A missing stored location counts as empty, so an untouched empty field sends
                // nothing; for example, stored null with field "" sends no request.
                if (!myloction.equals(location == null ? "" : location)){
                    TouTiaoApplication.getTtApi().updatalocation(myloction,handler);
                    count++;
                }

                mysignature=tv_signature.getText().toString().trim();
                // An empty signature is never sent, so clearing the field leaves the stored
                // signature as it was.
                if (!TextUtils.isEmpty(mysignature) ){
                    if (!mysignature.equals(signature)){
                        TouTiaoApplication.getTtApi().updatasignature(mysignature,handler);
                        count++;
                    }
                }

                // realFilePath and myblackurl are set only in onActivityResult, so these two
                // requests go out only after a crop has been made on this screen.
                if(!TextUtils.isEmpty(realFilePath) ){
                    if (!realFilePath.equals(avatar)){
                        TouTiaoApplication.getTtApi().updatauseravatar(realFilePath,handler);
                        count++;
                    }
                }

                if (!TextUtils.isEmpty(myblackurl) ){
                    if (!myblackurl.equals(background)){
                        TouTiaoApplication.getTtApi().updatauseruserbackground(myblackurl,handler);
                        count++;
                    }
                }


                // With nothing changed no reply will come to show the prompt, so the screen closes
                // at once; if only the location changed, count is 1 and its successful reply
                // brings it to 0.
                if (count==0){
                    finish();
                }
                break;
        }
    }

    /**
     * Form values read at submit; updateUi copies each one into its baseline field when its update
     * succeeds.
     */
    private String username;

    private String mybirthday;
    private String myloction;
    private String mysignature;

    /**
     * Number of update requests from the latest submit that are still waiting for a successful
     * reply.
     */
    private int count=0;
    private String myblackurl;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves both image paths as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Get the cropped image
        switch (requestCode) {
            case CROP_CODE:
                Uri uri=PhotoSelector.getCropImageUri(data);
                realFilePath=getRealFilePath(this,uri);
                // The preview loads the crop URI directly, while the resolved file path is what
                // submit uploads.
                Glide.with(this).load(uri).into(image_user);
                break;
            case BL_CODE:
                // The background gets no preview; only its path is kept for submit.
                myblackurl=getRealFilePath(this,PhotoSelector.getCropImageUri(data));
                break;
        }
    }

    /**
     * Turns a URI into a file path: no scheme or the file scheme yields the URI's path, a content
     * URI is resolved through the MediaStore DATA column, and a null URI, any other scheme, an
     * empty cursor or a missing column yield null.
     */
    public static String getRealFilePath(final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Province list and, at the same index, that province's city list, the shape the options
     * picker uses for its two linked columns.
     */
    private ArrayList<ProvinceBean.DataBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<ProvinceBean.DataBean.CityBean>> options2Items = new ArrayList<>();

    private void initJsonData() {
        String json = JsonUtils.getJson(this, "province.json");
        ProvinceBean provinceBean = JsonUtils.parseObjectFromJson(json, ProvinceBean.class);
        options1Items = provinceBean.getData();
        // options2Items is appended to, so it lines up with options1Items index by index only when
        // it starts empty.
        for (int i = 0; i < options1Items.size(); i++) {
            options2Items.add(options1Items.get(i).getCity());
        }
    }

    private void showPickerView() {

        // Province data is parsed on the first open only; later opens reuse the same lists.
        if (options1Items.size() == 0) {
            initJsonData();
        }
        // A new picker is built on every open; options3 is ignored because only two columns are
        // set.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Gives province·city when the chosen province has cities and the province alone
                // otherwise; indices (3, 0) give the fourth province's name, a middle dot and its
                // first city.
                String tx = options1Items.get(options1).getCity() != null && options1Items.get(options1).getCity().size() > 0
                        ? options1Items.get(options1).getPickerViewText() + "·" + options2Items.get(options1).get(options2).getCity()
                        : options1Items.get(options1).getPickerViewText();
                tv_loction.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * Last picked birthday as text; submit reads tv_birthday, not this field.
     */
    private String timeshengri;

    private void inittimedata() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900,1,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030,1,1);
        // The type array turns on only the year, month and day columns; the picker opens on the
        // current date, limited to the startDate–endDate range.
        pvTimeshengri = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                timeshengri = getTimeshengri(date);
                tv_birthday.setText(timeshengri);
            }
        })
                .setType(new boolean[]{true,true,true,false,false,false})
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .build();
    }

    private String getTimeshengri(Date date) {
        // Zero-padded year-month-day, such as 1990-03-07, the text submit compares with the stored
        // birthday.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
