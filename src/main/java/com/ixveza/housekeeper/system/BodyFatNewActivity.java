/*
 * Main screen for body fat scale users. init takes the user from the intent or the global current
 * user, and showUser publishes it to UtilConstants and asks DataTask for the newest server record,
 * which comes back through handler. ScaleService broadcasts arrive in scaleReceiver: a connect
 * message updates the status text, and any reading becomes either a baby weight or a locally saved
 * unsent record that is shown and handed to the upload path. Menu handlers open history, settings
 * and the user list, where picking a user either refreshes this screen or moves to
 * BodyScaleNewActivity.
 */
package com.ixveza.housekeeper.system;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixveza.housekeeper.AlarmReceiver;
import com.ixveza.housekeeper.R;
import com.ixveza.housekeeper.adapter.UserlistviewAdapter1;
import com.ixveza.housekeeper.constant.CommonData;
import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.constant.UtilConstants;
import com.ixveza.housekeeper.entity.Records;
import com.ixveza.housekeeper.entity.UserModel;
import com.ixveza.housekeeper.entity.Weight;
import com.ixveza.housekeeper.entity.WeightListInfo;
import com.ixveza.housekeeper.nettask.DataTask;
import com.ixveza.housekeeper.nettask.UserTask;
import com.ixveza.housekeeper.scale.ScaleService;
import com.ixveza.housekeeper.service.DataUploadService;
import com.ixveza.housekeeper.service.RecordService;
import com.ixveza.housekeeper.service.UserService;
import com.ixveza.housekeeper.util.MoveView;
import com.ixveza.housekeeper.util.ToastUtil;
import com.ixveza.housekeeper.util.UtilTooth;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 体脂秤首页：当前用户、最新一次称重、称重、抱婴、历史记录、设置与用户切换
 */
public class BodyFatNewActivity extends BaseActivity {
    ImageView userHeadImg;
    TextView userNameTx;
    TextView weithValueTx;
    TextView weithStatus;
    TextView unit_tv;
    private TextView bluetoothStatus;
    private TextView bodyValuesTx;

    /**
     * Whose data is shown and to whom new readings belong; set in init and replaced by pickUser.
     */
    protected UserModel user;
    // 当前用户最新的一次称重
    protected Records lastRecord;
    /**
     * Set by harmBabyMenuClick and cleared by the next reading, so only one reading counts as a
     * baby weighing.
     */
    private boolean harmBaby = false;
    /**
     * The same list backs the user dialog's adapter, so the delete case in handler removes entries
     * from what is displayed.
     */
    private List<UserModel> users;
    private UserlistviewAdapter1 userAdapter;
    /**
     * Set when a delete is requested and read when the server answers. A second delete before that
     * answer overwrites it.
     */
    private UserModel deletingUser;

    /**
     * Receives the results of DataTask and UserTask requests. It is created with the activity on
     * the main thread and uses that thread's looper, so its cases may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.GET_USER_NEW_DATA_SUCCESS://最新一次称重
                    // The list is newest first, so index 0 is the latest weighing. An empty or
                    // null list leaves the "--" that showUser put up.
                    List<Weight> last = ((WeightListInfo) msg.obj).getData();
                    if (last != null && last.size() > 0) {
                        lastRecord = toRecords(last.get(0));
                        showRecord(lastRecord);
                    }
                    break;
                case Constant.GET_WEIGHT_LIST_SUCCESS://历史记录
                    showHistory(((WeightListInfo) msg.obj).getData());
                    break;
                case Constant.GET_WEIGHT_LIST_FAIL:
                    ToastUtil.show(BodyFatNewActivity.this, "暂无记录");
                    break;
                case Constant.DELETE_USER_BYID_SUCCESS://删除用户成功
                    try {
                        // The local row is removed only after the server confirms. A local failure
                        // is printed and the user is still dropped from the list.
                        new UserService(BodyFatNewActivity.this).delete(deletingUser.getUid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    users.remove(deletingUser);
                    userAdapter.notifyDataSetChanged();
                    break;
                case Constant.DELETE_USER_BYID_FAIL:
                    ToastUtil.show(BodyFatNewActivity.this, "删除失败");
                    break;
            }
        }
    };

    /**
     * 秤的连接状态与测量数据
     */
    private BroadcastReceiver scaleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions registered in init arrive here, so anything other than
            // CONNECTED is a reading.
            if (ScaleService.ACTION_CONNECTED.equals(intent.getAction())) {
                bluetoothStatus.setText("已连接");
            } else {
                onReading(intent);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_fat_new;
    }

    @Override
    protected void findViews() {
        ButterKnife.bind(this);
        userHeadImg = (ImageView) findViewById(R.id.user_header);
        userNameTx = (TextView) findViewById(R.id.user_name);
        weithValueTx = (TextView) findViewById(R.id.weith_value_tx);
        weithStatus = (TextView) findViewById(R.id.weith_status);
        unit_tv = (TextView) findViewById(R.id.unti_tv);
        bluetoothStatus = (TextView) findViewById(R.id.bluetooth_status);
        bodyValuesTx = (TextView) findViewById(R.id.body_values_tx);
    }

    @Override
    protected void init() {
        LoadingActivity.mainActivty = this;
        // pickUser passes the chosen user as this extra; without it the global current user is
        // used.
        user = (UserModel) getIntent().getSerializableExtra("user");
        if (user == null) {
            user = UtilConstants.CURRENT_USER;
        }
        IntentFilter filter = new IntentFilter(ScaleService.ACTION_CONNECTED);
        filter.addAction(ScaleService.ACTION_READING);
        // Not exported, so only broadcasts from within the app reach this receiver.
        registerReceiver(scaleReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        showUser();
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(scaleReceiver);
        super.onDestroy();
    }

    /**
     * 显示当前用户并获取其最新一次称重
     */
    private void showUser() {
        // AutoBLEActivity reads CURRENT_SCALE and onReading tags records with SELECT_USER, so
        // these must change whenever the user does.
        UtilConstants.CURRENT_USER = user;
        UtilConstants.SELECT_USER = user.getUid();
        UtilConstants.CURRENT_SCALE = user.getScaleType();
        userNameTx.setText(user.getUserName());
        if (!TextUtils.isEmpty(user.getPer_photo())) {
            userHeadImg.setImageURI(Uri.fromFile(new File(user.getPer_photo())));
        } else {
            // Sex "1" picks one default avatar; any other value picks the other.
            userHeadImg.setImageResource("1".equals(user.getSex()) ? R.drawable.nan : R.drawable.nu);
        }
        // Cleared so that a baby weighing never subtracts the previous user's weight; the fetch
        // below fills it again.
        lastRecord = null;
        showRecord(null);
        new DataTask(this).getWeightInfoListLast(CommonData.GET_WEIGHT, uidParams(), handler);
    }

    private Map<String, String> uidParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", user.getUid() + "");
        return map;
    }

    protected int gender() {
        // Example: sex "0" gives 0, while "1", any other text or null gives 1.
        return "0".equals(user.getSex()) ? 0 : 1;
    }

    /**
     * 按用户单位显示重量
     */
    protected String inUnit(float kg) {
        // Example: 62.5 kg with unit 斤 passes 125.0 to keep1Point; with 公斤 or any other unit, 62.5
        // passes unchanged.
        return UtilTooth.keep1Point(UtilConstants.UNIT_JIN.equals(user.getDanwei()) ? kg * 2 : kg);
    }

    /**
     * 显示一次称重，record为null时显示"--"
     */
    protected void showRecord(Records record) {
        // The unit label is set even when there is no record.
        unit_tv.setText(user.getDanwei());
        if (record == null) {
            weithValueTx.setText("--");
            weithStatus.setText("--");
            // The layout may lack body_values_tx, so the view is null-checked on every call.
            if (bodyValuesTx != null) {
                bodyValuesTx.setText("--");
            }
            return;
        }
        weithValueTx.setText(inUnit(record.getRweight()));
        // The weight rating uses the user's gender and height together with the raw kilogram
        // value, not the displayed unit.
        weithStatus.setText(MoveView.weightString(gender(), user.getBheigth(), record.getRweight()));
        if (bodyValuesTx != null) {
            int gender = gender();
            // Muscle and bone go through inUnit like weight. Fat, water, visceral fat and BMR are
            // shown as stored, each followed by its MoveView rating.
            bodyValuesTx.setText("BMI " + UtilTooth.keep1Point(record.getRbmi()) + " " + MoveView.bmiString(record.getRbmi())
                    + "\n体脂率 " + record.getRbodyfat() + "% " + MoveView.bftString(gender, user.getAgeYear(), record.getRbodyfat())
                    + "\n水分 " + record.getRbodywater() + "% " + MoveView.moistureString(gender, record.getRbodywater())
                    + "\n肌肉 " + inUnit(record.getRmuscle()) + " " + MoveView.muscleString(gender, user.getBheigth(), record.getRmuscle())
                    + "\n骨量 " + inUnit(record.getRbone()) + " " + MoveView.boneString(record.getRbone())
                    + "\n内脏脂肪 " + record.getRvisceralfat() + " " + MoveView.visceralFatString(record.getRvisceralfat())
                    + "\n基础代谢 " + record.getRbmr() + " " + MoveView.bmrString(gender, user.getAgeYear(), record.getRweight(), record.getRbmr()));
        }
    }

    /**
     * 秤上的一次测量：抱婴时算出宝宝体重，否则保存、显示并上传
     */
    private void onReading(Intent intent) {
        float weight = intent.getFloatExtra("weight", 0);
        // Example: a last record of 62.5 kg and a reading of 70.0 kg give a baby weight of 7.5 kg,
        // or 15.0 in jin. This reading is neither saved nor shown as the user's weight.
        if (harmBaby) {
            harmBaby = false;
            new AlertDialog.Builder(this).setTitle("抱婴称重")
                    .setMessage("宝宝体重 " + inUnit(weight - lastRecord.getRweight()) + " " + user.getDanwei())
                    .setPositiveButton("确定", null).show();
            return;
        }
        Records record = new Records();
        // showUser set SELECT_USER to the current user's uid.
        record.setUseId(UtilConstants.SELECT_USER);
        record.setScaleType(user.getScaleType());
        // Uses the same pattern as toRecords, so local and server times read alike.
        record.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.setRweight(weight);
        // Height in cm divided by 100f gives metres, so 170 becomes 1.7; the BMI result is then
        // passed through myround.
        record.setRbmi(UtilTooth.myround(UtilTooth.countBMI2(weight, user.getBheigth() / 100f)));
        // Any extra the broadcast lacks becomes 0.
        record.setRbodyfat(intent.getFloatExtra("fat", 0));
        record.setRbodywater(intent.getFloatExtra("water", 0));
        record.setRmuscle(intent.getFloatExtra("muscle", 0));
        record.setRbone(intent.getFloatExtra("bone", 0));
        record.setRvisceralfat(intent.getFloatExtra("visceral", 0));
        record.setRbmr(intent.getFloatExtra("bmr", 0));
        record.setBodyAge(intent.getFloatExtra("bodyAge", 0));
        // The text forms are derived from the same values: one decimal for weight, muscle and
        // bone, none for BMR.
        record.setSweight(UtilTooth.keep1Point(weight));
        record.setSmuscle(UtilTooth.keep1Point(record.getRmuscle()));
        record.setSbone(UtilTooth.keep1Point(record.getRbone()));
        record.setSbmr(UtilTooth.keep0Point(record.getRbmr()));
        // save sets cid 0 and the new row id on this object before it becomes lastRecord.
        new RecordService(this).save(record);
        lastRecord = record;
        showRecord(record);
        // 上传服务每次创建时读取最新一条未上传的记录
        stopService(new Intent(this, DataUploadService.class));
        sendBroadcast(new Intent(this, AlarmReceiver.class));
    }

    /**
     * 服务器上的记录转成本地记录
     */
    static Records toRecords(Weight weight) {
        Records record = new Records();
        // Takes getCid2 as the cid; only a 0 here would make the record look unsent.
        record.setCid(weight.getCid2());
        record.setUseId(weight.getUid());
        // Example: 2 gives "cf", while 1 or any other value gives "ce".
        record.setScaleType(weight.getCur_fat_or_weight() == 2 ? "cf" : "ce");
        // create_time is in seconds. The long multiply turns it into milliseconds without int
        // overflow, so 1000 becomes 1000000.
        record.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(weight.getCreate_time() * 1000L)));
        record.setRweight(toFloat(weight.getCur_weight()));
        record.setRbmi(toFloat(weight.getCur_BMI()));
        record.setRbodyfat(toFloat(weight.getCur_fat2()));
        record.setRbodywater(toFloat(weight.getCur_water2()));
        // Already numeric, so it skips toFloat.
        record.setRvisceralfat(weight.getCur_in_fat2());
        record.setRmuscle(toFloat(weight.getCur_muscle2()));
        record.setRbone(toFloat(weight.getCur_bone()));
        record.setRbmr(toFloat(weight.getCur_BMR()));
        // The string forms are copied raw, unlike onReading, which formats them.
        record.setSweight(weight.getCur_weight());
        record.setSmuscle(weight.getCur_muscle2());
        record.setSbone(weight.getCur_bone());
        record.setSbmr(weight.getCur_BMR());
        return record;
    }

    /**
     * Null or unparseable text yields 0 instead of throwing, because Float.parseFloat's exceptions
     * are caught.
     */
    private static float toFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private void showHistory(final List<Weight> weights) {
        // Null and empty lists both end in the same toast as the fail case.
        if (weights == null || weights.isEmpty()) {
            ToastUtil.show(this, "暂无记录");
            return;
        }
        // Row i of the dialog shows weights.get(i), so the click handler can index with which
        // directly.
        String[] items = new String[weights.size()];
        for (int i = 0; i < items.length; i++) {
            Records record = toRecords(weights.get(i));
            items[i] = record.getTime() + "    " + inUnit(record.getRweight()) + user.getDanwei();
        }
        new AlertDialog.Builder(this).setTitle("历史记录").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Converts the entry again instead of keeping the loop's records, then opens the
                // detail screen for it.
                startActivity(RecordListItemActivity.creatIntent(BodyFatNewActivity.this, user, toRecords(weights.get(which))));
            }
        }).show();
    }

    public void harmBabyMenuClick() {
        // A baby weight needs an earlier reading of this user to subtract from.
        if (lastRecord == null) {
            ToastUtil.show(this, "请先单独称重");
            return;
        }
        harmBaby = true;
        ToastUtil.show(this, "请抱着宝宝上秤");
    }

    public void setBlueToothClick() {
        // Kept in UtilConstants. Repeated clicks deliver another start command to the running
        // ScaleService rather than creating a second instance.
        UtilConstants.serveIntent = new Intent(this, ScaleService.class);
        startService(UtilConstants.serveIntent);
    }

    public void setBlueToothTXClick() {
        setBlueToothClick();
    }

    public void setMenuClick() {
        // The array order must match the labels below, since which indexes into this array.
        final Class<?>[] screens = {ManageAccountActivity.class, BindScaleActivity.class, PoundQueryActivity.class};
        new AlertDialog.Builder(this).setItems(new String[]{"账号管理", "绑定秤", "磅查询"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(BodyFatNewActivity.this, screens[which]));
            }
        }).show();
    }

    public void historyMenuClick() {
        // The reply arrives in handler, whose history cases show a dialog or a toast.
        new DataTask(this).getWeightInfoList(CommonData.WEIGHT_GET, uidParams(), handler);
    }

    /**
     * 用户列表：选择、编辑删除、添加
     */
    public void userHeaderClick() {
        try {
            // The list is reread from the local table each time the dialog opens; a read failure
            // shows an empty list.
            users = new UserService(this).getAllUser();
        } catch (Exception e) {
            users = new ArrayList<UserModel>();
        }
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_user_list);
        ListView listView = (ListView) dialog.findViewById(R.id.user_listview);
        userAdapter = new UserlistviewAdapter1(this, R.layout.item_user, users);
        listView.setAdapter(userAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                pickUser(users.get(position));
            }
        });
        userAdapter.setDeleteOnclickListener(new UserlistviewAdapter1.DeleteOnclickListener() {
            @Override
            public void setData(int position) {
                // Remembered for handler's delete cases, which remove the user locally only on
                // success.
                deletingUser = users.get(position);
                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", deletingUser.getUid() + "");
                new UserTask(BodyFatNewActivity.this).deleteUserById(CommonData.DELETE_USER_BY_ID, map, handler);
            }
        });
        dialog.findViewById(R.id.btn_edit_user).setOnClickListener(new View.OnClickListener() {
            // Belongs to this dialog's listener, so each new dialog starts out of edit mode.
            boolean edit = false;

            @Override
            public void onClick(View v) {
                edit = !edit;
                userAdapter.setEdit(edit);
                userAdapter.notifyDataSetChanged();
            }
        });
        dialog.findViewById(R.id.btn_add_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(BodyFatNewActivity.this, UserAddActivity.class));
            }
        });
        dialog.show();
    }

    private void pickUser(UserModel picked) {
        // scaleType "cf" stays on this class; anything else goes to BodyScaleNewActivity.
        Class<?> screen = "cf".equals(picked.getScaleType()) ? BodyFatNewActivity.class : BodyScaleNewActivity.class;
        // On the same screen class, the user is swapped in place without starting a new activity.
        if (screen == getClass()) {
            user = picked;
            showUser();
        } else {
            // Passes the user as the "user" extra and closes this screen.
            startActivity(new Intent(this, screen).putExtra("user", picked));
            finish();
        }
    }
}
