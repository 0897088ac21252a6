package com.xn.xiaoyan.user;

import com.android.volley.Response;
import com.wellevio.util.Logger;
import com.xn.xiaoyan.db.GameRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of the game list: with status 100 every game of "data" is kept in the store and added to
 * the list on screen.
 */
class GameListLoadListener implements Response.Listener {
    final GameUserActivity activity;
    GameListLoadListener(GameUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        activity.dismissProgressDialog();
        try {
            int status = jsonObject.getInt("status");
            Logger.log("gameUserActivity", "status：" + status);
            if (status == 100) {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    GameRecord game = new GameRecord();
                    game.id = item.getInt("id");
                    game.name = item.optString("name");
                    game.icon = item.optString("icon");
                    game.intro = item.optString("intro");
                    game.size = item.optString("size");
                    game.url = item.optString("url");
                    activity.gameStore.add(game);
                    activity.games.add(game);
                    activity.gameList.add(game);
                }
                activity.gameAdapter.setGames(activity.gameList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
