/*
 * Volley listener that syncs a stored book-id mapping with the one the server sends. On status 100
 * it reads the mappingid string under data, the mapping root key, operator and the operator key,
 * and splits it by hand into parallel lists of local keys and server values. Each pair is compared
 * with the bidMapTable preferences: a changed or new value clears that book's directory and
 * database entry and saves the new value. A second pass drops stored keys the server no longer
 * lists, deleting their database books too. JSON errors are printed and stop the pass.
 */
package com.wellevio;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.wellevio.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

final class BidMappingResponseListener implements Response.Listener {
    BidMappingResponseListener() {
    }

    public void handleMappingResponse(JSONObject response) {
        try {
            // Only status 100 is acted on; any other status leaves preferences, files and books as
            // they are.
            if (response.getInt("status") == 100) {
                JSONObject data = response.getJSONObject("data");
                if (data != null) {
                    JSONObject mappingInfo = data.getJSONObject(AppManager.mappingRootKey);
                    // mappingid holds a JSON object written as a string, which is parsed below by
                    // splitting rather than with JSONObject.
                    String mappingTable = mappingInfo.getJSONObject("operator").getJSONObject(AppManager.operatorKey).getString("mappingid");
                    // Strip the enclosing braces, then each "key":"value" pair loses its quotes
                    String[] entries = mappingTable.substring(1, mappingTable.length() - 1).split(",");
                    // Stored mapping: one private preference per local key, whose value is the
                    // server value last seen for it.
                    SharedPreferences sharedPrefs = AppManager.context.getSharedPreferences("bidMapTable", Activity.MODE_PRIVATE);
                    List<String> localKeys = new ArrayList();
                    List<String> serverKeys = new ArrayList();
                    for (int i = 0; i < entries.length; i++) {
                        // An empty table ("{}") leaves a single empty entry, which maps nothing.
                        if (entries[i].length() == 0) {
                            continue;
                        }
                        String[] keyValue = entries[i].split(":");
                        // The first and last character of each side are dropped, so the entry
                        // "12":"34" gives key 12 and value 34.
                        String key = keyValue[0].substring(1, keyValue[0].length() - 1);
                        String value = keyValue[1].substring(1, keyValue[1].length() - 1);
                        localKeys.add(key);
                        serverKeys.add(value);
                    }
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    for (int i = 0; i < localKeys.size(); i++) {
                        // A key not yet stored reads as the empty default, so a new key with a
                        // non-empty server value counts as changed and is handled like an update.
                        if (!serverKeys.get(i).equals(sharedPrefs.getString(localKeys.get(i), ""))) {
                            File bookDir = new File(AppManager.getFileStorage().getBookPath(localKeys.get(i)));
                            if (bookDir.exists()) {
                                AppManager.deleteFile(bookDir);
                            }
                            editor.putString(localKeys.get(i), serverKeys.get(i));
                            // Each change is committed at once, before the matching database book
                            // is deleted.
                            editor.commit();
                            if (AppManager.getBookDb().hasBook(localKeys.get(i))) {
                                Logger.debug("tablemap change", "删除数据表中书" + localKeys.get(i));
                                AppManager.deleteBook(localKeys.get(i), AppManager.context);
                            }
                        }
                    }
                    // Second pass: any stored key missing from the server table is removed
                    // together with its database book.
                    Map<String, ?> mappingMap = sharedPrefs.getAll();
                    Set<String> mappingKeys = mappingMap.keySet();
                    for (String localKey : mappingKeys) {
                        if (!localKeys.contains(localKey)) {
                            editor.remove(localKey);
                            editor.commit();
                            if (AppManager.getBookDb().hasBook(localKey)) {
                                Logger.debug("tablemap 去除", "删除数据表中书" + localKey);
                                AppManager.deleteBook(localKey, AppManager.context);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Processing stops where parsing failed; changes already committed stay in place.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object object) {
        handleMappingResponse((JSONObject) object);
    }
}
