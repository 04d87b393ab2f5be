/*
 * Wraps the app's account-related HTTP calls: each public method posts the given parameter map as
 * a form to the given URL and reports the outcome to the caller's Handler as a Message. On a
 * network error the callback logs, usually shows a toast through the stored Context, and sends a
 * failure code. On a reply it reads the JSON "status" field with fastjson to choose success or
 * failure, then often deserialises the whole body with Gson into an entity placed in msg.obj. The
 * class keeps no per-request state, so calls are independent of each other and of their order; the
 * Handler tells results apart by the what codes from Constant.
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
import com.ixveza.housekeeper.entity.LoginInfo;
import com.ixveza.housekeeper.entity.ResponseInfo;
import com.ixveza.housekeeper.entity.ResponseInfo3;
import com.ixveza.housekeeper.entity.User;
import com.ixveza.housekeeper.entity.User1;
import com.ixveza.housekeeper.entity.UserInfo;
import com.ixveza.housekeeper.entity.Version;
import com.ixveza.housekeeper.util.LogUtils;
import com.ixveza.housekeeper.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class UserTask {
    /**
     * Log tag shared by every request method; the error callbacks write through android.util.Log,
     * while the URL and body logs go through LogUtils.
     */
    private static String TAG = "UserTask";
    /**
     * Used only to show toasts in the error callbacks; each anonymous callback captures this
     * instance, so the Context stays referenced until the pending request finishes.
     */
    private Context context;

    public UserTask(Context context) {
        this.context = context;
    }

    /**
     * 获取验证码
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void getVerify(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "获取验证码URL：" + url);
        // Builds a form POST from parameter and sends it asynchronously: the method returns at
        // once, and the result reaches handler later through exactly one of the two callbacks
        // below.
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        // This call uses raw what values instead of Constant codes, 0 for failure
                        // and 1 for success, so the Handler receiving verification results must
                        // switch on those numbers.
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw response body is logged in full before any parsing, which helps
                        // when the status check below throws.
                        LogUtils.e(TAG, "获取验证码接口：" + response);
                        Message msg = new Message();
                        // Unlike the other calls, success here is status 200; a body of
                        // {"status":1} lands in the else branch with what 0. If the body has no
                        // status field, getInteger yields null, the comparison throws while
                        // unboxing, and no message is sent.
                        if (JSON.parseObject(response).getInteger("status") == 200) {
                            msg.what = 1;
                            Gson gson = new Gson();
                            // The body is parsed a second time, by Gson, into the typed result the
                            // Handler reads from msg.obj; fastjson is only used to pick the
                            // branch.
                            ResponseInfo responseInfo = gson.fromJson(response, ResponseInfo.class);
                            msg.obj = responseInfo;
                        } else {
                            msg.what = 0;
                        }
                        // Sent on both branches, so the Handler hears back once for every reply
                        // that parses.
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 登录
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void login(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "登录URL：" + url);
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        Message msg = new Message();
                        // A network error and a rejected login both produce LOGIN_FAIL with obj
                        // null, so the Handler cannot tell them apart.
                        msg.what = Constant.LOGIN_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "登录接口：" + response);
                        Message msg = new Message();
                        // Status 1 means success; for example {"status":1,...} yields
                        // LOGIN_SUCCESS with a LoginInfo in obj, while {"status":0} yields
                        // LOGIN_FAIL and leaves obj null.
                        if (JSON.parseObject(response).getInteger("status") == 1) {
                            msg.what = Constant.LOGIN_SUCCESS;
                            Gson gson = new Gson();
                            LoginInfo loginInfo = gson.fromJson(response, LoginInfo.class);
                            msg.obj = loginInfo;
                        } else {
                            msg.what = Constant.LOGIN_FAIL;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 注册
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void register(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "注册URL：" + url);
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "亲，网络好像出问题了～" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");

                        Message msg = new Message();
                        // Same code as a server refusal but with obj left null, which is how a
                        // Handler can tell a network failure from a rejected registration.
                        msg.what = Constant.REGISTER_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "注册接口：" + response);
                        Message msg = new Message();
                        // Parsed once and kept, because the failure branch also needs the server's
                        // msg text from the same object.
                        JSONObject mObject = JSON.parseObject(response);
                        if (mObject.getInteger("status") == 1) {
                            // A successful registration attaches nothing, so the Handler only gets
                            // the code.
                            msg.what = Constant.REGISTER_SUCCESS;
                        } else {
                            // The server's explanation is handed over as a String in obj so the
                            // Handler can show it; it is null when the body carries no msg field.
                            String msg1 = mObject.getString("msg");
                            msg.what = Constant.REGISTER_FAIL;
                            msg.obj = msg1;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 忘记密码
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void forgetPwd(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "忘记密码URL：" + url);
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        Message msg = new Message();
                        // Network failure and server refusal share FORGET_PWD_FAIL here, and both
                        // leave obj null.
                        msg.what = Constant.FORGET_PWD_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "忘记密码接口：" + response);
                        Message msg = new Message();
                        // Only the code is reported; neither branch attaches the body, so the
                        // Handler gets no detail about why a reset failed.
                        if (JSON.parseObject(response).getInteger("status") == 1) {
                            msg.what = Constant.FORGET_PWD_SUCCESS;
                        } else {
                            msg.what = Constant.FORGET_PWD_FAIL;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }


    /**
     * 修改密码
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void updatePassWord(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "修改密码URL：" + url);
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        Message msg = new Message();
                        // On a network error obj stays null, unlike the server-refusal branch
                        // below, which lets the Handler distinguish the two cases.
                        msg.what = Constant.UPDATE_PWD_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "修改密码接口：" + response);
                        Message msg = new Message();
                        JSONObject mObject = JSON.parseObject(response);
                        // Gson is created up front but only used on failure: success carries no
                        // object, while failure carries the whole body deserialised as
                        // ResponseInfo3 for the Handler to inspect.
                        Gson gson = new Gson();
                        if (mObject.getInteger("status") == 1) {
                            msg.what = Constant.UPDATE_PWD_SUCCESS;
                        } else {
                            ResponseInfo3 responseInfo = gson.fromJson(response, ResponseInfo3.class);
                            msg.obj = responseInfo;
                            msg.what = Constant.UPDATE_PWD_FAIL;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 完善用户信息
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void saveUserInfo(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "登录URL：" + url);
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "完善用户信息亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        Message msg = new Message();
                        // The network-error path shares SAVE_USER_INFO_FAIL with a refused save,
                        // with obj null in both.
                        msg.what = Constant.SAVE_USER_INFO_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "完善用户信息接口：" + response);
                        Message msg = new Message();
                        // Status 1 gives SAVE_USER_INFO_SUCCESS with the body deserialised as
                        // User1 in obj; any other status gives the failure code without an object.
                        if (JSON.parseObject(response).getInteger("status") == 1) {
                            msg.what = Constant.SAVE_USER_INFO_SUCCESS;
                            Gson gson = new Gson();
                            User1 user1 = gson.fromJson(response, User1.class);
                            msg.obj = user1;
                        } else {
                            msg.what = Constant.SAVE_USER_INFO_FAIL;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void getUserInfo(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "获取用户信息URL：" + url);
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "获取用户信息亲，网络好像出问题了～:" + id);
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        Message msg = new Message();
                        // The failure code carries no object on either path, so the Handler must
                        // not read obj when it sees GET_USER_INFO_FAIL.
                        msg.what = Constant.GET_USER_INFO_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "获取用户信息接口：" + response);
                        Message msg = new Message();
                        // Status 1 gives a UserInfo in obj; for example {"status":2} or
                        // {"status":0} both end as GET_USER_INFO_FAIL with obj null.
                        if (JSON.parseObject(response).getInteger("status") == 1) {
                            msg.what = Constant.GET_USER_INFO_SUCCESS;
                            Gson gson = new Gson();
                            UserInfo userInfo = gson.fromJson(response, UserInfo.class);
                            msg.obj = userInfo;
                        } else {
                            msg.what = Constant.GET_USER_INFO_FAIL;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 获取所有户信息
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void getUserList(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "获取用户列表URL：" + url);
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "获取用户列表亲，网络好像出问题了～:" + id);
                        Message msg = new Message();
                        msg.what = Constant.GET_USER_LIST_FAIL;
                        // The code is set before the toast, but nothing reads msg until
                        // sendMessage, so this order has no effect.
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "获取用户列表息接口结果：" + response);
                        Message msg = new Message();
                        JSONObject mObject = JSON.parseObject(response);
                        Gson gson = new Gson();
                        // The whole body is deserialised as User, which is the type this call and
                        // the baby list both use for their results.
                        if (mObject.getInteger("status") == 1) {
                            User user = gson.fromJson(response, User.class);
                            msg.what = Constant.GET_USER_LIST_SUCCESS;
                            msg.obj = user;
                        } else {
                            msg.what = Constant.GET_USER_LIST_FAIL;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 获取Baby 用户列表
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void getBabyUserList(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "获取用户列表URL：" + url);
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "获取Baby用户列表亲，网络好像出问题了～:" + id);
                        Message msg = new Message();
                        // A network error here reports GET_USER_LIST_FAIL rather than a baby-list
                        // code, so a Handler serving both lists receives the same failure code
                        // from either on network loss.
                        msg.what = Constant.GET_USER_LIST_FAIL;
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "获取Baby用户列表息接口结果：" + response);
                        Message msg = new Message();
                        // Failure is preset before the status is read, so a reply only changes it
                        // when status is 1; statuses 0, 500 or anything else all reach the Handler
                        // with this code and obj null.
                        msg.what = Constant.GET_BADY_LIST_FAIL;
                        JSONObject mObject = JSON.parseObject(response);
                        Gson gson = new Gson();
                        if (mObject.getInteger("status") == 1) {
                            // This uses the same User type as getUserList but different codes, so
                            // one Handler can serve both lists: 2010 for success, 2009 for any
                            // other status.
                            User user = gson.fromJson(response, User.class);
                            msg.what = Constant.GET_BADY_LIST_SUCCESS;
                            msg.obj = user;
                        } else if (mObject.getInteger("status") == 0) {
                            msg.what = Constant.GET_BADY_LIST_FAIL;
                        } else if (mObject.getInteger("status") == 500) {

                        }
                        // Sent after all branches, so every parsed reply produces one message
                        // whatever its status.
                        handler.sendMessage(msg);
                    }
                });
    }


    /**
     * 删除用户
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void deleteUserById(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "根据用户Id来删除用户URL：" + url);
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "根据用户Id来删除用户亲，网络好像出问题了～:" + id);
                        Message msg = new Message();
                        // No toast is shown on a network failure in this call; only the failure
                        // code is sent, so any user feedback is up to the Handler.
                        msg.what = Constant.DELETE_USER_BYID_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "根据用户Id来删除用户URL接口：" + response);
                        Message msg = new Message();
                        // Deletion reports only the code; the body is not attached on either
                        // branch.
                        if (JSON.parseObject(response).getInteger("status") == 1) {
                            msg.what = Constant.DELETE_USER_BYID_SUCCESS;
                        } else {
                            msg.what = Constant.DELETE_USER_BYID_FAIL;
                        }
                        handler.sendMessage(msg);
                    }
                });
    }


    /**
     * 版本更新
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void updateVersion(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "版本更新URL：" + url);
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "版本更新亲，网络好像出问题了～:" + id);
                        Message msg = new Message();
                        // As with deletion, a network failure here shows no toast and sends
                        // UPDATE_VERSION_FAIL with obj null.
                        msg.what = Constant.UPDATE_VERSION_FAIL;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "版本更新URL接口：" + response);
                        // All handling is wrapped, so a malformed body or a missing status is
                        // caught and only printed; in that case no Message reaches the Handler at
                        // all, unlike the other calls where such a throw escapes the callback.
                        try {
                            Message msg = new Message();
                            JSONObject mObject = JSON.parseObject(response);
                            Gson gson = new Gson();
                            if (mObject.getInteger("status") == 1) {
                                // Status 1 gives the body deserialised as Version in obj; any
                                // other status gives UPDATE_VERSION_FAIL with no object.
                                Version version = gson.fromJson(response, Version.class);
                                msg.obj = version;
                                msg.what = Constant.UPDATE_VERSION_SUCCESS;
                            } else {
                                msg.what = Constant.UPDATE_VERSION_FAIL;
                            }
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 修改秤类型
     *
     * @param url       接口地址
     * @param parameter 请求参数
     */
    public void updateScaleType(String url, Map<String, String> parameter, final Handler handler) {
        LogUtils.e(TAG, "修改秤类型URL：" + url);
        OkHttpUtils.post().url(url).params(parameter).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e(TAG, "修改\u79c6类型亲，网络好像出问题了～:" + id);
                        Message msg = new Message();
                        // A network failure reports GET_USER_LIST_FAIL, the same code the
                        // user-list calls use.
                        msg.what = Constant.GET_USER_LIST_FAIL;
                        ToastUtil.show(context, "亲，网络好像出问题了～");
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "修改秤类型接口结果：" + response);
                        // The Message is sent with what left at its default 0 and obj null
                        // whatever the status, so the Handler only learns that a reply arrived.
                        Message msg = new Message();
                        JSONObject mObject = JSON.parseObject(response);
                        handler.sendMessage(msg);
                    }
                });
    }
}
