/*
 * Game list screen. It sets up a list adapter, then opens a game store, empties it, and requests
 * the first page of games from the configured "urlgamelist" endpoint through the Volley queue.
 * Download and install requests go to their own configured URLs with the game id appended, and
 * each has its own success and error listener pair. On destroy it releases every record held in
 * games and closes the store.
 */
package com.xn.xiaoyan.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellevio.AppManager;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellevio.util.Logger;
import com.wellevio.view.BaseActivity;
import com.velsavik.util.GameDataStore;
import com.xn.xiaoyan.R;
import com.xn.xiaoyan.db.AppDatabase;
import com.xn.xiaoyan.db.GameRecord;

import java.util.ArrayList;
import java.util.List;

public class GameUserActivity extends BaseActivity {

    /**
     * Shared static handle; initData replaces it with a new instance on each onCreate.
     */
    public static AppDatabase database;
    
    GameDataStore gameStore;
    
    private TextView titleText;
    private LinearLayout backLayout;
    ListView gameListView;
    List gameList;
    GameListAdapter gameAdapter;
    boolean needRefresh;
    /**
     * External storage root plus "/boegame".
     */
    String gameDirectory;
    
    int loadState = 0;
    /**
     * Last requested page, starting at 0.
     */
    int pageIndex =0;
    
    /**
     * Holds GameRecord objects; closeStores casts each entry to GameRecord.
     */
    public List games = new ArrayList();
    
    /**
     * Creates the database only while the static field is null, then returns that instance.
     */
    public static AppDatabase getDatabase(Context context) {
        if (database == null) {
            database = new AppDatabase(context);
        }

        return database;
    }
    
    /**
     * Called from onDestroy; the null check covers a store that was never opened.
     */
    final void closeStores() {
        for (int i = 0; i < games.size(); i++) {
            ((GameRecord) games.get(i)).release();
        }
        
        if (gameStore != null) {
            gameStore.close();
        }
    }
    
    private void initData() {
        database  = new AppDatabase(this);
        // Opens store 4 with an empty name and casts it to GameDataStore.
        gameStore = (GameDataStore)database.getStore("", 4);

        long gameSize = gameStore.getCount();
        
        // Any stored entries are cleared, so each opening of the screen starts with an empty
        // store.
        if (gameSize > 0) {
            gameStore.clear();
        }
        gameList = gameStore.getAll();
        
        loadGameList();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.titlebar_left_layout);
        backLayout.setOnClickListener(new GameBackListener(this));
        
        titleText = (TextView) findViewById(R.id.titlebar_text);
        titleText.setText("玩游戏");
        
        gameListView = (ListView) findViewById(R.id.game_listview);
       
        gameList = new ArrayList();
        gameAdapter = new GameListAdapter(this, this, gameList, true);
        
        gameListView.setAdapter(gameAdapter);
        gameDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/boegame";
    }
    
    private void loadGameList() {
        // Incremented before the URL is built, so the first request asks for page 1 and the next
        // for page 2.
        pageIndex = pageIndex +1 ;
        showMessage("", "加载中");
        // The page number follows a slash: the base value, then "/", then 1 on the first call.
        String url = AppManager.getConfig().getValue("urlgamelist")+"/"+pageIndex;
        Logger.log("gameUserActivity"  , "url："+"====="+url);
        JsonObjectRequest request = new 
                JsonObjectRequest(url, new GameListLoadListener(this), new 
                GameListErrorListener(this));
        
        this.getRequestQueue().add(request);
    }
    
    public void downloadGame(int gameId) {
        // The id is appended directly, with no separator added.
        String url = AppManager.getConfig().getValue("urlDownGamePost")+gameId;
        
        final JsonObjectRequest request = new
        JsonObjectRequest(url ,new GameDownloadListener(this), new GameDownloadErrorListener(this));
        
        this.getRequestQueue().add(request);
    }
    
    public void installGame(int gameId) {
        String url = AppManager.getConfig().getValue("urlinstallGamePost")+gameId;
        
        final JsonObjectRequest request = new JsonObjectRequest(url, 
                new GameInstallListener(this), new GameInstallErrorListener(this));
        
        this.getRequestQueue().add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_client);
        
        // initViews runs first so the adapter and list view exist before initData starts the first
        // page request.
        initViews();
        
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.closeStores();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // The adapter is notified whether or not needRefresh is set.
        if (needRefresh) {
            gameAdapter.notifyDataSetChanged();
        }

        gameAdapter.notifyDataSetChanged();
    }
}
