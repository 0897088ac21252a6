/*
 * Handles the search button: hides the keyboard, trims the input, and then either shows a message,
 * runs a hidden command or starts a first-page local search.
 */
package com.wellevio.ui.bookstore;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.wellevio.AppManager;
import com.wellevio.util.Logger;
import com.book.sdk.ReaderSdk;

class SearchSubmitClickListener implements View.OnClickListener {
    final LocalSearchActivity activity;

    SearchSubmitClickListener(LocalSearchActivity activity) {
        this.activity = activity;
    }


    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Because the input is trimmed, input of only spaces counts as empty.
        String query = activity.searchInput.getText().toString().trim();

        // "debug", "version" and "logout" are hidden commands, not searches
        if (TextUtils.isEmpty(query)) {
            activity.showToast("搜索内容不能为空", Toast.LENGTH_LONG);
        } else if ("debug".equals(query)) {
            // Turns on Logger debug output; no search runs.
            Logger.setDebug(true);
        } else if ("version".equals(query)) {
            // Shows a fixed version text instead of searching.
            activity.showToast("3.1", Toast.LENGTH_LONG);
        }else if("logout".equals(query)){
            // Logs out through the SDK using the application context, then shows a logged-out
            // toast.
            ReaderSdk.logout(activity.getApplicationContext());
            Toast.makeText(activity, "退出登录", Toast.LENGTH_LONG).show();
        } else {
            // pageIndex is reset and the old task cancelled before the new one is built, because
            // the task takes pageIndex at construction.
            activity.pageIndex = 1;
            AppManager.getInstance().getTaskManager().cancelTask("search_book_task");
            activity.localSearchMode = true;
            activity.searchTask = new LocalSearchTask(activity, "search_book_task",activity.pageIndex);
            AppManager.getInstance().getTaskManager().addTask(activity.searchTask);
            activity.showProgress(activity.searchTask.getName(), "", "加载中...");


        }
    }}
