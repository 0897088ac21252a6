/*
 * Fills the activity's three recommendation slots from recommendBooks on message 1 and starts an
 * Umeng update check on message 2; other codes are ignored. Message 1 picks three indexes into the
 * shared pickedIndexes array. It then parses each picked entry into a name, an info text and a
 * cover address, and loads the cover through the activity's imageLoader. All state lives in
 * MainActivity fields, which this handler reads and writes directly.
 */
package com.xn.xiaoyan;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellevio.AppManager;
import com.wellevio.util.Logger;
import com.umeng.update.UmengUpdateAgent;
import com.velsavik.util.ToastUtil;

import java.util.Random;

class MessageHandler extends Handler {

	final MainActivity activity;

	MessageHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// An empty list hides the recommendation area and its title and shows a network
			// warning instead of filling any slot.
			if (activity.recommendBooks.size() == 0) {
				activity.recommendLayout.setVisibility(View.GONE);
				activity.recommendTitle.setVisibility(View.GONE);
				ToastUtil.showToast(activity, "网络不给力啊亲，请检查网络状态");
				break;
			}
			// pick three distinct random entries to show
			if (activity.recommendBooks.size() < 6) {
				// For one to five entries the first index is drawn from the whole list;
				// pickedIndexes is allocated once and reused by later messages.
				Random random = new Random();
				if (activity.pickedIndexes == null) {
					activity.pickedIndexes = new int[3];
				}
				activity.pickedIndexes[0] = random.nextInt(activity.recommendBooks.size());
				// With four or five entries the loops redraw until all three indexes differ; for
				// example, with size 4 and a first draw of 2, the second draw repeats until it is
				// not 2.
				if (activity.recommendBooks.size() > 3) {
					do {
						activity.pickedIndexes[1] = random.nextInt(activity.recommendBooks.size());
					} while (activity.pickedIndexes[1] == activity.pickedIndexes[0]);
					do {
						activity.pickedIndexes[2] = random.nextInt(activity.recommendBooks.size());
					} while (activity.pickedIndexes[2] == activity.pickedIndexes[0]
							|| activity.pickedIndexes[2] == activity.pickedIndexes[1]);
				} else {
					// With three or fewer entries, the indexes 0, 1, 2 are used instead of drawing,
					// each kept to the last entry, which then fills the slots left over.
					activity.pickedIndexes[0] = 0;
					activity.pickedIndexes[1] = Math.min(1, activity.recommendBooks.size() - 1);
					activity.pickedIndexes[2] = Math.min(2, activity.recommendBooks.size() - 1);
				}
			} else {
				// With six or more entries, candidateBooks refers to the same list object, so
				// removals from it also change recommendBooks, which the slot lookups below read.
				activity.candidateBooks = activity.recommendBooks;
				if (activity.pickedIndexes == null) {
					activity.pickedIndexes = new int[3];
				} else {
					// On later messages each earlier index, boxed as an Integer, goes to
					// remove(Object), which removes an element equal to that Integer if the list
					// holds one.
					for (int i = 0; i < activity.pickedIndexes.length; i++) {
						Logger.log("移除", activity.pickedIndexes[i] + "");
						activity.candidateBooks.remove(Integer.valueOf(activity.pickedIndexes[i]));
					}

				}
				Random random = new Random();
				activity.pickedIndexes[0] = random.nextInt(activity.candidateBooks.size());
				if (activity.candidateBooks.size() > 3) {
					do {
						activity.pickedIndexes[1] = random.nextInt(activity.candidateBooks.size());
					} while (activity.pickedIndexes[1] == activity.pickedIndexes[0]);
					do {
						activity.pickedIndexes[2] = random.nextInt(activity.candidateBooks.size());

					} while (activity.pickedIndexes[2] == activity.pickedIndexes[0]
							|| activity.pickedIndexes[2] == activity.pickedIndexes[1]);
				} else {
					activity.pickedIndexes[0] = 0;
					activity.pickedIndexes[1] = 1;
					activity.pickedIndexes[2] = 2;
				}
			}
			// An entry holds the cover path, a '/', then text, '?', the name, '!' and the info:
			// for "img/7.jpg/x?Title!Intro" the name is "Title", the info is "Intro" and the cover
			// path is "img/7.jpg".
			String str = (String) activity.recommendBooks.get(activity.pickedIndexes[0]);
			activity.bookNameView1.setText(str.substring(str.lastIndexOf("?") + 1, str.lastIndexOf("!")));
			activity.bookInfoView1.setText(str.substring(str.lastIndexOf("!") + 1));
			activity.bookCoverView1.setErrorImageResId(R.drawable.xn_placebook);
			activity.bookCoverView1.setDefaultImageResId(R.drawable.xn_placebook);

			String iconurl = str.substring(0, str.lastIndexOf("/"));

			if (!(iconurl.startsWith("http://"))) {
				iconurl = AppManager.getInstance().getConfig().getValue("urlBookCover") + iconurl;
			}

			activity.bookCoverView1.setImageUrl(activity.buildImageUrl(iconurl), activity.imageLoader);

			// The second and third slots repeat the same parsing with pickedIndexes[1] and
			// pickedIndexes[2].
			str = (String) activity.recommendBooks.get(activity.pickedIndexes[1]);
			activity.bookNameView2.setText(str.substring(str.lastIndexOf("?") + 1, str.lastIndexOf("!")));
			activity.bookInfoView2.setText(str.substring(str.lastIndexOf("!") + 1));
			activity.bookCoverView2.setErrorImageResId(R.drawable.xn_placebook);
			activity.bookCoverView2.setDefaultImageResId(R.drawable.xn_placebook);

			iconurl = str.substring(0, str.lastIndexOf("/"));

			if (!(iconurl.startsWith("http://"))) {
				iconurl = AppManager.getInstance().getConfig().getValue("urlBookCover") + iconurl;
			}

			activity.bookCoverView2.setImageUrl(activity.buildImageUrl(iconurl), activity.imageLoader);

			str = (String) activity.recommendBooks.get(activity.pickedIndexes[2]);
			activity.bookNameView3.setText(str.substring(str.lastIndexOf("?") + 1, str.lastIndexOf("!")));
			activity.bookInfoView3.setText(str.substring(str.lastIndexOf("!") + 1));
			activity.bookCoverView3.setErrorImageResId(R.drawable.xn_placebook);
			activity.bookCoverView3.setDefaultImageResId(R.drawable.xn_placebook);

			iconurl = str.substring(0, str.lastIndexOf("/"));

			if (!(iconurl.startsWith("http://"))) {
				iconurl = AppManager.getInstance().getConfig().getValue("urlBookCover") + iconurl;
			}

			activity.bookCoverView3.setImageUrl(activity.buildImageUrl(iconurl), activity.imageLoader);
			activity.readingView1.setText("在看");
			activity.readingView2.setText("在看");
			activity.readingView3.setText("在看");
			break;
		// Lets the Umeng update check run on any network rather than only Wi-Fi, then starts it
		// for this activity.
		case 2:
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.update(activity);
			break;
		default:
			break;
		}
	};
}
