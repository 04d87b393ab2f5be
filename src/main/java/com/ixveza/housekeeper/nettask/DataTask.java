/*
 * Sends weight-record and scale-binding requests to a server and reports each outcome to the
 * caller through an Android Handler. Every method posts the given parameters as a form to the
 * given url with OkHttpUtils and returns at once. The StringCallback later builds a Message whose
 * what field is a success or failure code from Constant and sends it to the Handler, which handles
 * it on that Handler's own thread. Success means fastjson finds "status" equal to 1 in the body.
 * For list, last-record, save and mac lookups, Gson then parses the body again into
 * WeightListInfo, WeightVo or MacVo and attaches it as msg.obj; failure messages carry no obj.
 */
package com.ixveza.housekeeper.nettask;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.entity.MacVo;
import com.ixveza.housekeeper.entity.WeightListInfo;
import com.ixveza.housekeeper.entity.WeightVo;
import com.ixveza.housekeeper.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 描 述：体重数据远程接口类<br>
 */

public class DataTask {
    /**
     * Log tag shared by every method; it is static but not final, so reassigning it changes the
     * tag for all instances.
     */
    private static String TAG = "DataTask";
    private Context context;

    public DataTask(Context context) {
        super();
        this.context = context;
    }

    /**
     * 批量保存体重信息
     *
     * @param url      保存体重信息Url
     * @param parameter 参数
     * @param handler  返回处理Handler
     */
    public void userSameWeightRecord(final String url, Map<String, String> parameter, final Handler handler) {
        // Logs only the url; the parameter values are not written to the log.
        LogUtils.e(DataTask.TAG, "保存体重信息URL：" + url);

        // The request runs asynchronously: this method returns before any response, and the result
        // arrives only as a message on handler.
        OkHttpUtils
                .post()
                .url(url)
                .params(parameter)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e is only printed; the handler learns of the failure solely through the
                        // what code, with no exception attached.
                        e.printStackTrace();

                        // 回传给handler
                        Log.e(TAG, "请求出错:" + id);
                        // A fresh Message for each callback; msg.obj stays null on this path.
                        Message msg = new Message();
                        msg.what = Constant.GET_WEIGHT_LIST_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(DataTask.TAG, "============批量保存体重信息接口返回结果：" + response);

                        // 回传给handler
                        Message msg = new Message();
                        // fastjson reads status as an Integer: {"status":1} gives
                        // SAVE_WEIGHT_SUCCESS and {"status":0} gives SAVE_WEIGHT_FAIL. There is no
                        // try around this, so a body that is not JSON or lacks status throws out
                        // of onResponse and no message is sent.
                        if (JSON.parseObject(response).getInteger("status") == 1) {
                            msg.what = Constant.SAVE_WEIGHT_SUCCESS;

                        } else {
                            msg.what = Constant.SAVE_WEIGHT_FAIL;
                        }

                        // No body data is passed on; the handler sees only the what code.
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 获取体重信息列表
     *
     * @param url      获取体重信息Url
     * @param parameter 参数
     * @param handler  返回处理Handler
     */
    public void getWeightInfoList(final String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(DataTask.TAG, "获取体重信息列表URL：" + url);

        // Request setup is the same in every method, so a change to how requests are built has to
        // be made in each one.
        OkHttpUtils
                .post()
                .url(url)
                .params(parameter)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        // 回传给handler
                        Log.e(TAG, "请求出错:" + id);
                        Message msg = new Message();
                        msg.what = Constant.GET_WEIGHT_LIST_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The try covers parsing. If the body is not JSON, lacks status (unboxing
                        // null throws) or does not fit WeightListInfo, the exception is printed
                        // and no message reaches the handler.
                        try {
                            LogUtils.e(DataTask.TAG, "=======获取体重信息列表接口返回结果：" + response);
                            Message msg = new Message();
                            // Only status 1 counts as success; any other value, such as 0 or 500,
                            // sends GET_WEIGHT_LIST_FAIL with no obj.
                            if (JSON.parseObject(response).getInteger("status") == 1) {
                                msg.what = Constant.GET_WEIGHT_LIST_SUCCESS;
                                Gson gson = new Gson();
                                // The whole body, envelope included, is mapped onto
                                // WeightListInfo, so its field names must match the reply's JSON
                                // keys.
                                WeightListInfo weightListInfo = gson.fromJson(response, WeightListInfo.class);
                                msg.obj = weightListInfo;
                            } else {
                                msg.what = Constant.GET_WEIGHT_LIST_FAIL;
                            }
                            // Sent after the branch, so exactly one message goes out for every
                            // body that parses.
                            handler.sendMessage(msg);

                        } catch (Exception e) {
                            // Swallowed after printing, so the handler receives neither a success
                            // nor a failure code for this reply.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取体重信息列表
     *
     * @param url      获取体重信息Url
     * @param parameter 参数
     * @param handler  返回处理Handler
     */
    public void getWeightInfoListLast(final String url, Map<String, String> parameter, final Handler handler) {
        // Same request and parsing as getWeightInfoList, but it reports with the GET_USER_NEW_DATA
        // codes.
        LogUtils.e(DataTask.TAG, "获取体重信息列表URL：" + url);

        OkHttpUtils
                .post()
                .url(url)
                .params(parameter)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        // 回传给handler
                        Log.e(TAG, "请求出错:" + id);
                        Message msg = new Message();
                        // GET_USER_NEW_DATA_FAIL is shared with getUserDataLast, so one handler
                        // can receive it from either method.
                        msg.what = Constant.GET_USER_NEW_DATA_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(DataTask.TAG, "=======获取体重信息列表接口返回结果：" + response);
                            Message msg = new Message();
                            if (JSON.parseObject(response).getInteger("status") == 1) {
                                // msg.obj is a WeightListInfo here, while getUserDataLast sends a
                                // WeightVo under the same GET_USER_NEW_DATA_SUCCESS code, so the
                                // handler must know which request it made before casting.
                                msg.what = Constant.GET_USER_NEW_DATA_SUCCESS;
                                Gson gson = new Gson();
                                WeightListInfo weightListInfo = gson.fromJson(response, WeightListInfo.class);
                                msg.obj = weightListInfo;
                            } else {
                                msg.what = Constant.GET_USER_NEW_DATA_FAIL;
                            }
                            handler.sendMessage(msg);

                        } catch (Exception e) {
                            // Parse or mapping errors stop here, and no message is sent.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除用户的单条体重信息
     *
     * @param url      删除用户的单条体重信息Url
     * @param parameter 参数
     * @param handler  返回处理Handler
     */
    public void deleteUserDataById(final String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(DataTask.TAG, "删除用户的单条体重信息URL：" + url);

        OkHttpUtils
                .post()
                .url(url)
                .params(parameter)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        // 回传给handler
                        Log.e(TAG, "删除用户的单条体重信息请求出错:" + id);
                        Message msg = new Message();
                        // A network failure and a non-1 status both produce
                        // DELETE_USER_DATA_BY_ID_FAIL, so the handler cannot tell them apart.
                        msg.what = Constant.DELETE_USER_DATA_BY_ID_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(DataTask.TAG, "=======删除用户的单条体重信息接口返回结果：" + response);
                            Message msg = new Message();
                            // Delete replies carry no record, so only the what code is set; for
                            // example, status 1 gives DELETE_USER_DATA_BY_ID_SUCCESS.
                            if (JSON.parseObject(response).getInteger("status") == 1) {
                                msg.what = Constant.DELETE_USER_DATA_BY_ID_SUCCESS;

                            } else {
                                msg.what = Constant.DELETE_USER_DATA_BY_ID_FAIL;
                            }
                            handler.sendMessage(msg);

                        } catch (Exception e) {
                            // A malformed body ends here, and the handler gets no delete result.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除用户的所有体重信息
     *
     * @param url      删除用户的体重信息Url
     * @param parameter 参数
     * @param handler  返回处理Handler
     */
    public void deleteUserDataAll(final String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(DataTask.TAG, "删除用户的所有体重信息URL：" + url);

        OkHttpUtils
                .post()
                .url(url)
                .params(parameter)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e is only printed; the handler receives DELETE_USER_DATA_ALL_FAIL with a
                        // null obj.
                        e.printStackTrace();

                        // 回传给handler
                        Log.e(TAG, "删除用户的所有体重信息请求出错:" + id);
                        Message msg = new Message();
                        msg.what = Constant.DELETE_USER_DATA_ALL_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(DataTask.TAG, "=======删除用户的所有体重信息接口返回结果：" + response);
                            Message msg = new Message();
                            // Same status check as deleteUserDataById but with the
                            // DELETE_USER_DATA_ALL codes, and no obj is attached.
                            if (JSON.parseObject(response).getInteger("status") == 1) {
                                msg.what = Constant.DELETE_USER_DATA_ALL_SUCCESS;

                            } else {
                                msg.what = Constant.DELETE_USER_DATA_ALL_FAIL;
                            }
                            handler.sendMessage(msg);

                        } catch (Exception e) {
                            // Reached for a body that is not JSON or has no status; nothing is
                            // sent to the handler.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取用户的最后体重
     *
     * @param url      获取用户的最后体重Url
     * @param parameter 参数
     * @param handler  返回处理Handler
     */
    public void getUserDataLast(final String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(DataTask.TAG, "获取体重信息URL：" + url);

        OkHttpUtils
                .post()
                .url(url)
                .params(parameter)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        // 回传给handler
                        Log.e(TAG, "获取体重信息:" + id);
                        Message msg = new Message();
                        // Uses the same fail code as getWeightInfoListLast, so failures from both
                        // methods look identical to the handler.
                        msg.what = Constant.GET_USER_NEW_DATA_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(DataTask.TAG, "=======获取体重信息接口返回结果：" + response);
                            Message msg = new Message();
                            Gson gson = new Gson();
                            // fastjson parses the body once to read status; Gson parses it again
                            // into WeightVo only when status is 1.
                            JSONObject mObject = JSON.parseObject(response);
                            if (mObject.getInteger("status") == 1) {
                                // WeightVo matches the reply's envelope keys (code, msg, status,
                                // data and so on), so data arrives as a WeightVo.DataBean.
                                WeightVo weightVo = gson.fromJson(response, WeightVo.class);
                                msg.what = Constant.GET_USER_NEW_DATA_SUCCESS;
                                msg.obj = weightVo;
                            } else if(mObject.getInteger("status") == 500) {
                                // Status 500 takes its own branch but sets the same
                                // GET_USER_NEW_DATA_FAIL as any other non-1 status; for example,
                                // 500 and 0 both send it with no obj.
                                msg.what = Constant.GET_USER_NEW_DATA_FAIL;
                            } else {
                                msg.what = Constant.GET_USER_NEW_DATA_FAIL;
                            }
                            handler.sendMessage(msg);

                        } catch (Exception e) {
                            // A missing status makes the first getInteger comparison throw on
                            // unboxing, so control lands here and no message is sent.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 保存体重
     *
     * @param url      保存体重信息Url
     * @param parameter 参数
     * @param handler  返回处理Handler
     */
    public void saveWeightInfo(final String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(DataTask.TAG, "保存体重信息URL：" + url);

        OkHttpUtils
                .post()
                .url(url)
                .params(parameter)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        // 回传给handler
                        Log.e(TAG, "请求出错:" + id);
                        Message msg = new Message();
                        msg.what = Constant.SAVE_WEIGHT_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(DataTask.TAG, "============保存体重信息接口返回结果：" + response);

                        // 回传给handler
                        Message msg = new Message();
                        // This is outside any try: a body that is not JSON, lacks status or does
                        // not fit WeightVo throws out of onResponse, and no message is sent.
                        if (JSON.parseObject(response).getInteger("status") == 1) {
                            msg.what = Constant.SAVE_WEIGHT_SUCCESS;
                            Gson gson = new Gson();
                            // The saved record comes back as a WeightVo, with its data field
                            // filled from the reply's data key; callers read it from msg.obj.
                            WeightVo responseInfo = gson.fromJson(response, WeightVo.class);
                            msg.obj = responseInfo;
                        } else {
                            msg.what = Constant.SAVE_WEIGHT_FAIL;
                        }

                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 绑定mac
     *
     * @param url
     * @param parameter
     * @param handler
     */
    public void bindScale(final String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(DataTask.TAG, "绑定接口URL：" + url);

        OkHttpUtils
                .post()
                .url(url)
                .params(parameter)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        // 回传给handler
                        Log.e(TAG, "请求出错:" + id);
                        Message msg = new Message();
                        msg.what = Constant.BIND_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(DataTask.TAG, "============绑定接口返回结果：" + response);

                        // 回传给handler
                        Message msg = new Message();
                        // Status 1 means bound; any other integer, like a network error above,
                        // yields BIND_FAIL.
                        if (JSON.parseObject(response).getInteger("status") == 1) {
                            // Only BIND_SUCCESS or BIND_FAIL is reported; neither path attaches
                            // the reply body.
                            msg.what = Constant.BIND_SUCCESS;
                        } else {
                            msg.what = Constant.BIND_FAIL;
                        }

                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 获取mac
     *
     * @param url
     * @param parameter
     * @param handler
     */
    public void getBindScaleMac(final String url, Map<String, String> parameter, final Handler handler) {
        // The log text matches saveWeightInfo's, so only the logged url shows that this is the mac
        // lookup.
        LogUtils.e(DataTask.TAG, "保存体重信息URL：" + url);

        OkHttpUtils
                .post()
                .url(url)
                .params(parameter)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        // 回传给handler
                        Log.e(TAG, "请求出错:" + id);
                        Message msg = new Message();
                        msg.what = Constant.GET_BIND_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(DataTask.TAG, "============获取mac接口返回结果：" + response);

                        // 回传给handler
                        Message msg = new Message();
                        // On status 1, Gson maps the body onto MacVo and passes it as msg.obj;
                        // otherwise GET_BIND_FAIL goes out with no obj.
                        if (JSON.parseObject(response).getInteger("status") == 1) {
                            msg.what = Constant.GET_BIND_SUCCESS;
                            Gson gson = new Gson();
                            MacVo responseInfo = gson.fromJson(response, MacVo.class);
                            msg.obj = responseInfo;
                        } else {
                            msg.what = Constant.GET_BIND_FAIL;
                        }

                        // As in the other callbacks without a try, a body that fails to parse
                        // throws before this line and nothing is sent.
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 解除绑定Mac
     *
     * @param url      解除绑定Url
     * @param parameter 参数
     * @param handler  返回处理Handler
     */
    public void removeBindScaleMac(final String url, Map<String, String> parameter, final Handler handler) {
        // Logged under the same text as saveWeightInfo, so only the url in the log tells an unbind
        // call apart.
        LogUtils.e(DataTask.TAG, "保存体重信息URL：" + url);

        OkHttpUtils
                .post()
                .url(url)
                .params(parameter)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        // 回传给handler
                        Log.e(TAG, "请求出错:" + id);
                        Message msg = new Message();
                        msg.what = Constant.DELETE_BIND_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(DataTask.TAG, "============保存体重信息接口返回结果：" + response);

                        // 回传给handler
                        Message msg = new Message();
                        // Success is again status 1, sent as DELETE_BIND_SUCCESS; the reply body
                        // is not forwarded.
                        if (JSON.parseObject(response).getInteger("status") == 1) {
                            msg.what = Constant.DELETE_BIND_SUCCESS;
                        } else {
                            msg.what = Constant.DELETE_BIND_FAIL;
                        }

                        // One message for each parsed reply; its what code alone tells the handler
                        // whether unbinding worked.
                        handler.sendMessage(msg);
                    }
                });
    }
}
