/*
 * Volley listener for the user-id reply. On status 100 it takes data.userid, stores it in the user
 * manager unless it is 0, and logs both ids. It then asks AppManager to load the user's books.
 */
package com.wellevio;

import com.android.volley.Response;
import com.wellevio.interval.UserManager;
import com.wellevio.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class UserIdResponseListener implements Response.Listener {
    UserIdResponseListener() {
    }

    public void handleUserIdResponse(JSONObject response) {
        try {
            int status = response.getInt("status");
            Logger.debug("用户id", "response =======" + response.toString());
            if (status == 100) {
                JSONObject data = response.getJSONObject("data");
                UserManager userManager = AppManager.getUserManager();
                int uid = data.getInt("userid");
                // A zero id keeps the id already held, yet loadUserBooks still runs below.
                if (uid != 0) {
                    userManager.setUserId(data.getInt("userid"));
                }
                Logger.debug("用户id", userManager.getUserId() + "网络获取id" + data.getInt("userid") + "uid ==" + uid);
                AppManager.loadUserBooks();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON error, including a missing data or userid field, marks the user manager
            // invalid.
            AppManager.getUserManager().setValid(false);
        }
    }

    @Override
    public void onResponse(Object object) {
        handleUserIdResponse((JSONObject) object);
    }
}
