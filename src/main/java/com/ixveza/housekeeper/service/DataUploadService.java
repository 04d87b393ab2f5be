/*
 * Uploads the one locally stored scale record to the server on a background thread. When the
 * server confirms, it writes the server-assigned user and record ids back into the local copy. The
 * record and the mobile number are read once in onCreate and kept in fields, so every later start
 * reuses that same record. After a success reply clears it to null, further starts upload nothing.
 * Replies arrive on a Handler created with the service, and each success reply broadcasts to
 * AlarmReceiver.
 */
package com.ixveza.housekeeper.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.ixveza.housekeeper.AlarmReceiver;
import com.ixveza.housekeeper.constant.CommonData;
import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.constant.UtilConstants;
import com.ixveza.housekeeper.entity.Records;
import com.ixveza.housekeeper.entity.WeightVo;
import com.ixveza.housekeeper.nettask.DataTask;
import com.ixveza.housekeeper.util.LogUtils;
import com.ixveza.housekeeper.util.SPUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DataUploadService extends Service {


    /**
     * Id of the loaded record, set only when onCreate finds one and otherwise left at 0.
     */
    private int id;
    private String mobile="";
    /**
     * Shared by the upload thread, which reads it, and the handler, which updates it and then sets
     * it to null. Null means nothing is pending.
     */
    private Records records;
    private RecordService recordService;
    private static String TAG="DataUploadService";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Records are loaded once per service instance, not per start command, because this is the
        // only place records is assigned.
        recordService = new RecordService(getApplicationContext());
        records = recordService.getAllDatasByCid();
        mobile = (String) SPUtil.get(getApplicationContext(), "mobile", "");
        if (records!=null){
            id = records.getId();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SPUtil.get(getApplicationContext(), "mobile", "");
            // The thread only builds and sends the request, so network work stays off the main
            // thread. The result comes back later through handler.
            new Thread(new Runnable(){
                @Override
                public void run() {
                    Log.d("DataUploadService", "executed at: " + new Date().toString());
                    if (records !=null){
                        LogUtils.i(TAG,"records.get(0).toString():"+records.toString());
                        saveData(records);
                    }
                }
            }).start();

        return super.onStartCommand(intent,flags,startId);
    }

    /**
     * 将已同步到本地的体重信息保存到服务器
     * @param receiveRecod
     */
    private void saveData(Records receiveRecod) {
        LogUtils.i(TAG,"=======将测出来的数据保存到服务器=====");
        LogUtils.i(TAG,"getSweight:"+receiveRecod.getSweight());
        LogUtils.i(TAG,"getRbmi:"+receiveRecod.getRbmi());
        String weight = receiveRecod.getSweight();
        String bmi = ""+receiveRecod.getRbmi();
        LogUtils.i(TAG,"mobile:"+mobile );
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_mobile",mobile);
        map.put("cur_fat2",""+receiveRecod.getRbodyfat());
        map.put("cur_water2",""+receiveRecod.getRbodywater());
        map.put("cur_in_fat2",""+receiveRecod.getRvisceralfat());
        map.put("cur_muscle2",""+receiveRecod.getSmuscle());
        map.put("cur_bone",""+receiveRecod.getSbone());
        map.put("cur_BMI",bmi);
        map.put("cur_BMR",""+receiveRecod.getSbmr());
        map.put("cur_weight",""+weight);
        LogUtils.e(TAG,"要保存的称类型："+receiveRecod.getScaleType());
        // equals is called on the literal, so a null scale type does not throw and falls to the
        // else branch. For example, scale type "cf" posts cur_fat_or_weight=2, while any other
        // value, including null, posts 1.
        if ("cf".equals(receiveRecod.getScaleType())){
            map.put("cur_fat_or_weight", "2");
        }else {
            map.put("cur_fat_or_weight","1");
        }
        map.put("uid", ""+UtilConstants.SELECT_USER);//当前选择的用户
        DataTask dataTask = new DataTask(getApplicationContext());
        dataTask.saveWeightInfo(CommonData.WEIGHT_CREATE, map , handler);
    }


    /**
     * Created as a field with the no-argument constructor, so it is bound to the Looper of the
     * thread that constructs the service. Its messages run there, not on the upload thread.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case Constant.SAVE_WEIGHT_FAIL://保存体重信息失败
                    LogUtils.d(TAG,"体重信息保存到服务器失败");
                    break;
                case Constant.SAVE_WEIGHT_SUCCESS://保存体重信息成功
                    WeightVo weightVo= (WeightVo) msg.obj;
                    LogUtils.i(TAG,"体重信息保存到服务器成功");
                    // A second reply for the same record finds it already cleared.
                    if(weightVo != null && records != null){
                        records.setUseId(weightVo.getData().getUid());
                        records.setCid(weightVo.getData().getCid2());
                        recordService.update1(records);
                        records = null;
                    }
                     // Sent on every success message, even when the record was already cleared or
                     // the reply carried no data.
                     Intent i = new Intent(getApplicationContext(), AlarmReceiver.class);
                     sendBroadcast(i);
                    break;
            }
        }
    };
}
