package com.wellevio.ui.bookshelf;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.wellevio.AppManager;
import com.wellevio.db.BookshelfStore;
import com.android.volley.Response;
import com.wellevio.model.BookInfo;
import com.wellevio.util.Logger;

class RecommendResponseHandler implements Response.Listener
{
	final BookshelfFragment bookshelf;
	final SharedPreferences preferences;

	 RecommendResponseHandler(BookshelfFragment bookshelf, SharedPreferences preferences)
	  {
		this.bookshelf = bookshelf;
		this.preferences = preferences;
	  }

	  /**
	   * Any missing key or wrong type throws JSONException, which is caught below. Entries stored
	   * before the bad one stay stored, later ones are skipped, and refreshBooks is not reached.
	   */
	  public void parseRecommendations(JSONObject response)
	  {
	    try
	    {
	      if (100 == response.getInt("status"))
	      {
	        JSONArray data = response.getJSONArray("data");
	        BookshelfStore store = AppManager.getBookDb();
	        for (int i = 0; i < data.length(); i++)
	        {
	      	  com.wellevio.util.Logger.debug("首推size", ""+data.length());
	          JSONObject item = data.getJSONObject(i);

	          // currentBook and currentAid are fragment fields, so after the loop they hold the
	          // last entry.
	          bookshelf.currentAid = item.getString("aid");
	          bookshelf.currentBook = new BookInfo();
	          bookshelf.currentBook.bookId = item.getString("aid");
	          bookshelf.currentBook.cid = item.getString("cpid");
	          // The custom name and description win over the default fields when they are
	          // non-empty.
	          if (!TextUtils.isEmpty(item.getString("mybookname")))
	        	  bookshelf.currentBook.name = item.getString("mybookname");
	          else
	        	  bookshelf.currentBook.name = item.getString("title");
	          bookshelf.currentBook.author = item.getString("author");
	          bookshelf.currentBook.status = (short) item.getInt("isfinish");
	          bookshelf.currentBook.wordNum = item.getString("wordtotal");
	          bookshelf.currentBook.shortDesc = item.getString("sortdescription");
	          String desc = item.getString("mydescription");
	          if (!TextUtils.isEmpty(desc))
	        	  bookshelf.currentBook.longDesc = desc;
	          else
	        	  bookshelf.currentBook.longDesc = item.getString("longdescription");
	          bookshelf.currentBook.littleCoverUrl = item.getString("smallimages");
	          if (!item.getString("myimages").endsWith("null")
	        		  && !TextUtils.isEmpty(item.getString("myimages")))
	          {
	        	  String logo = item.getString("myimages");
	        	  if (logo.startsWith("http://"))
	        		  bookshelf.currentBook.bigCoverUrl = logo;
	        	  else
	        		  bookshelf.currentBook.bigCoverUrl = AppManager.getConfig().getValue("urlBookCover") + logo;
	          }
	          else
	        	  bookshelf.currentBook.bigCoverUrl = item.getString("bigimages");
	          Logger.debug("bigCoverUrl", bookshelf.currentBook.name + ":::" + bookshelf.currentBook.bigCoverUrl);
	          bookshelf.currentBook.classFication = item.getString("ydsortname");
	          bookshelf.currentBook.clickStr = item.getString("totalviews");
	          bookshelf.currentBook.freeCount = (short) item.getInt("freechapternums");
	          bookshelf.currentBook.totalCount = (short) item.getInt("totalchapters");
	          bookshelf.currentBook.lastPosition = 0;
	          bookshelf.currentBook.lastReadTime = 0L;
	          SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	          // For "1500000000" the parsed value is 1500000000000. A non-numeric value throws
	          // NumberFormatException, which the JSONException handler does not catch.
	          bookshelf.currentBook.updateTime = item.getString("updatetime");
	          // the server sends seconds, the formatter expects milliseconds
	          bookshelf.currentBook.updateTime = df.format(Long.parseLong(bookshelf.currentBook.updateTime+"000"));
	          bookshelf.currentBook.lastChapterName = item.getString("last_name");
	             
	          // Only books missing from the database are added and announced through the notifier,
	          // so existing records are left as they are.
	          if (!AppManager.getBookDb().hasBook(bookshelf.currentBook.bookId))
	          {
	            store.addBook(bookshelf.currentBook);
	            AppManager.getNotifier().send(262166);
	          }
	          // The contains check keeps each aid once even if the response repeats it.
	          if(!bookshelf.recommendedAids.contains(bookshelf.currentAid))
	        	  bookshelf.recommendedAids.add(bookshelf.currentAid);
	        }
	        // commit writes the flag synchronously, and only when the store holds at least as many
	        // books as there are distinct recommended aids.
	        if(store.getBooks().size()>=bookshelf.recommendedAids.size()){                	
	      	  SharedPreferences.Editor editor= preferences.edit();                  	
	      	  editor.putBoolean("recommanded", true);                  	
	      	  editor.commit();
	        }
	        Logger.info("BookshelfUtil", "推荐书籍获取成功");
	        bookshelf.refreshBooks();
	        
	      }
	      else
	      {
	        // On any status other than 100 no book changes and nothing is refreshed; a missing
	        // "msg" key throws JSONException into the handler below.
	        Logger.info("BookshelfUtil", "推荐书籍获取失败" + response.getString("msg"));
	      }
	    }
	    catch (JSONException e)
	    {
	      e.printStackTrace();
	    }
	  }

	@Override
	public void onResponse(Object response) {
		// The cast assumes the request yields a JSONObject; any other type throws
		// ClassCastException.
		parseRecommendations((JSONObject)response);
	}
}
