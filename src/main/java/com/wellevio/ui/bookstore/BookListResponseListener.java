/*
 * Parses the reply string as JSON. On status "100", the arrays under data keys "1", "2" and "3"
 * are turned into StoreBook entries for hotBooksByName, hotBooksByWord and hotBooksByInfo in that
 * order. Cover, name and brief prefer the my-prefixed fields.
 */
package com.wellevio.ui.bookstore;

import android.text.TextUtils;

import com.android.volley.Response;
import com.wellevio.model.StoreBook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the recommended-books reply into three category lists on the task's activity and signals the
 * activity's handler: 3 on success, 4 on any failure.
 */
class BookListResponseListener implements Response.Listener<String> {
    final HotBookLoadTask task;

    BookListResponseListener(HotBookLoadTask loadTask) {
        task = loadTask;
    }

    @Override
    public void onResponse(String json) {
        try {
            JSONObject  response = new JSONObject(json);
            // The isEmpty(json) test runs after parsing, so an empty reply has already thrown
            // JSONException, and the catch sends 4.
            if (response.getString("status").equals("100") && !TextUtils.isEmpty(json)) {

            	// Lists are cleared only after a status-100 reply, so a rejected reply keeps the
            	// old lists; a JSONException midway leaves them partly filled.
            	task.activity.hotBooksByName.clear();
                task.activity.hotBooksByWord.clear();
                task.activity.hotBooksByInfo.clear();
                JSONObject jsonObject=response.getJSONObject("data");

				// i runs from 1 to 3 and selects both the data key and the target list; a missing
				// key throws.
				for (int i=1;i<4;i++){
					JSONArray jsonArray=jsonObject.getJSONArray(""+i);
					for (int t=0;t<jsonArray.length();t++){

						StoreBook summary=new StoreBook();
						JSONObject itemObject=jsonArray.getJSONObject(t);//获取每一个热门书籍

						String img=itemObject.getString("myimages");
						// An empty value or the text 'null', which getString returns for JSON
						// null, falls back to the other field.
						if (TextUtils.isEmpty(img)||img.equals("null")) {
							img=itemObject.getString("bigimages");
						}
						summary.coverUrl = img;
						summary.category = itemObject.getString("ydsortname");
						String name=itemObject.getString("mybookname");
						if (TextUtils.isEmpty(name)||name.equals("null")) {
							name=itemObject.getString("title");
						}
						summary.name = name;
						summary.author = itemObject.getString("author");
						summary.bookId = itemObject.getString("aid");
						summary.updateTime = itemObject.getString("updatetime");
						String intro=itemObject.getString("mydescription");
						if (TextUtils.isEmpty(intro)||intro.equals("null")) {
							intro=itemObject.getString("sortdescription");
						}
						summary.brief = intro;
						summary.status = itemObject.getString("isfinish");
						summary.chapterCount = itemObject.getInt("totalchapters");

						if (i==1){
							task.activity.hotBooksByName.add(summary);
						}else if (i==2){
							task.activity.hotBooksByWord.add(summary);
						}else {
							task.activity.hotBooksByInfo.add(summary);
						}
					}

				}
				task.activity.handler.sendEmptyMessage(3);

            } else {
                task.activity.handler.sendEmptyMessage(4);
            }
        } catch (JSONException e) {
            task.activity.handler.sendEmptyMessage(4);
            e.printStackTrace();
        }
    }
}
