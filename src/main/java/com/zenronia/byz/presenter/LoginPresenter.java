/*
 * Drives the login screen. login checks the view's input and the network, then runs
 * LoginAsyncTask. The task's background step calls getUserInfo, which sends name, password and
 * device IMEI through the IUser model. Its UI-thread steps show and hide the view's load dialog
 * and act on the JSON reply. The view must be attached with setView before init or login, since
 * both call loginView directly. A successful reply clears the lists in CommonConfigs, hands the
 * user fields to the view to store, and opens MainActivity.
 */
package com.zenronia.byz.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zenronia.byz.R;
import com.zenronia.byz.model.UserBean;
import com.zenronia.byz.model.IUser;
import com.zenronia.byz.model.User;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.ILoginView;
import com.zenronia.byz.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter {

    private IUser user;
    public ILoginView loginView;

    LoginAsyncTask loginAsyncTask;
    public Context ctx;

    public LoginPresenter(Context ctx) {
        this.ctx = ctx;
        user = new User();
    }

    public void init() {
        loginView.init();
    }

    public void login() {
        if (loginView.isDataCorrect()) {
            if (isOnLine()) {
                // A fresh task is built on each attempt because an AsyncTask instance can be
                // executed only once; with no connection only a toast is shown and no task starts.
                loginAsyncTask = new LoginAsyncTask();
                loginAsyncTask.execute();
            } else {
                ToastUtil.showToast(ctx, R.string.network_not_conn);
            }
        }
    }

    /**
     * Despite its name, this performs the login call. It runs off the UI thread, from
     * doInBackground, and returns whatever loginByUser returns; a null result is ignored apart
     * from hiding the dialog.
     */
    public JSONObject getUserInfo() {
        UserBean userBean = new UserBean();

        userBean.setUserName(loginView.getLoginName());
        userBean.setUserPass(loginView.getLoginPassword());
        userBean.setImei(TerminalUtil.getImei(ctx));
        return user.loginByUser(userBean);
    }

    public boolean isOnLine() {
        return NetworkUtil.checkNetConn(ctx);
    }

    public void setView(ILoginView view) {
        loginView = view;
    }

    /**
     * Meant for use after login has started a task, since loginAsyncTask is assigned only there;
     * cancel(true) may interrupt a running doInBackground, and a cancelled task gets onCancelled
     * instead of onPostExecute.
     */
    public void cancelThread() {
        if (!loginAsyncTask.isCancelled()) {
            loginAsyncTask.cancel(true);
        }
    }


    class LoginAsyncTask extends AsyncTask<String, Integer, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loginView.showLoadDialog();
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            return getUserInfo();
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            loginView.hideLoadDialog();

            // With status "1" the "result" field is parsed as JSON array text. Otherwise that
            // field is shown as the error message, which also happens when status is missing,
            // because optString then gives an empty string.
            if (result != null) {
                if (result.optString("status").equals("1")) {
                    try {
                        JSONArray jsonArray = new JSONArray(result.optString("result"));

                        if (jsonArray != null) {
                            // Element 0 carries the outcome, e.g.
                            // [{"rspCode":"0000","rspDesc":...},{"user_id":...,"role":""}]; only
                            // rspCode "0000" counts as success, and any other code just toasts
                            // rspDesc.
                            JSONObject rspObj = jsonArray.getJSONObject(0);
                            String rspCode = rspObj.optString("rspCode");
                            String rspDesc = rspObj.optString("rspDesc");
                            if (rspCode.equals("0000")) {
                                // Cleared before the new user's details are stored, so lists
                                // loaded under an earlier login are not kept.
                                CommonConfigs.STAFF_LIST = null;
                                CommonConfigs.PIGPEN_LIST = null;
                                CommonConfigs.DIE_LIST = null;
                                CommonConfigs.LIMT_LIST = null;
                                JSONObject params = jsonArray.getJSONObject(1);
                                String login_userid = params.optString("user_id");
                                String pk_pfString = params.optString("pk_pigfarm");
                                String nikename = params.optString("nikename");
                                String url = params.optString("url");
                                String username = params.optString("username");
                                // An absent or empty role becomes "0"; in the example above, role
                                // "" is stored as "0".
                                String role = params.optString("role").equals("") ? "0"
                                        : params.optString("role");
                                loginView.putLoginPref(login_userid, pk_pfString, role, nikename, username, url);

                                /**
                                 * 显示登陆结果 rspDesc
                                 */
                                ToastUtil.showToast(ctx, rspDesc, Toast.LENGTH_LONG);

                                /**
                                 * 进入main
                                 */
                                ActivityJumpUtil.jumpToTargetUI(ctx, MainActivity.class);
                            } else {
                                ToastUtil.showToast(ctx, rspDesc);
                            }

                        }
                    } catch (JSONException e) {
                        // A malformed result or a missing element 1 lands here; the dialog is
                        // already hidden and the user sees no message.
                        e.printStackTrace();
                    }

                } else {
                    String errorDesc = result.optString("result");
                    ToastUtil.showToast(ctx, errorDesc);
                }

            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

}
