/*
 * Settings screen with two toggle switches, a cache-clearing row and an update-check row.
 * initViews restores the switches from AppManager's image and wifi modes and labels the cache row
 * with the combined size of the app cache and the WebView directory. It also registers this
 * activity as click handler and attaches toggle listeners to the switches. onClick either checks
 * for updates, or for the cache row shows a toast when the cache is empty and otherwise opens
 * showClearDialog.
 */
package com.xn.xiaoyan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellevio.AppManager;
import com.wellevio.view.BaseActivity;
import com.velsavik.util.FileUtils;
import com.velsavik.util.MyButton;
import com.velsavik.util.ToastUtil;

import java.io.File;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;
    private RelativeLayout clearCacheLayout;
    private ImageView updateArrow;
    private RelativeLayout updateLayout;

    /**
     * Switch states come from AppManager at startup; changes go through the toggle listeners
     * attached at the end of initViews.
     */
    MyButton imageSwitch;
    MyButton wifiSwitch;

    /**
     * App cache directory path with a trailing slash, and the File built from it; both the size
     * label and the empty check in onClick use cacheDirFile.
     */
    String cachePath;
    File cacheDirFile;
    TextView cacheSizeView;
    String cacheSizeText;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(getResources().getString(R.string.setting));
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new SettingFinishListener(this));
        imageSwitch = (MyButton)findViewById(R.id.bookshelf_switch);
        wifiSwitch = (MyButton)findViewById(R.id.desktop_switch);
        imageSwitch.setChecked(AppManager.isImageMode());
        wifiSwitch.setChecked(AppManager.isWifiMode());
        updateArrow = (ImageView)findViewById(R.id.feedback_arrow);
        clearCacheLayout = (RelativeLayout)findViewById(R.id.clear_cache_bar);
        cacheSizeView = (TextView)findViewById(R.id.cache_size);
        updateLayout = (RelativeLayout)findViewById(R.id.feedback_bar);
        updateLayout.setOnClickListener(this);
        cachePath = this.getApplicationContext().getCacheDir().getPath() + "/";
        cacheDirFile = new File(cachePath);
        try {
            String webCache = "data/data/"+this.getPackageName()+"/app_webview";
            // app cache plus the WebView data directory
            long size = FileUtils.getFolderSize(cacheDirFile) + FileUtils.getFolderSize(new File(webCache));
            // The label reads the clear_cache string followed by the formatted total in
            // parentheses.
            cacheSizeText = getResources().getString(R.string.clear_cache) + " (" + FileUtils.formatSize(size) + ")";
            cacheSizeView.setText(cacheSizeText);
        } catch (Exception e){
            e.printStackTrace();
        }
        clearCacheLayout.setOnClickListener(this);
        updateArrow.setOnClickListener(this);
        // The switches also reach onClick, where their ids fall to the default branch and do
        // nothing; their real handling is in the change listeners.
        wifiSwitch.setOnClickListener(this);
        imageSwitch.setOnClickListener(this);
        imageSwitch.setOnChangedListener(new ImageModeToggleListener(this));
        wifiSwitch.setOnChangedListener(new WifiModeToggleListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_setting);
        initViews();
    }

    /**
     * Builds a confirm dialog from mine_dialog, using only the title, first OK button, first
     * cancel button and close icon.
     */
    protected void showClearDialog() {
        RelativeLayout mContent = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.mine_dialog, null);
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this)
                .create();
        dialog.show();
        // The custom content is set after show(), because AlertDialog installs its own content
        // when first shown and would replace content set earlier.
        dialog.getWindow().setContentView(mContent);
        Button dialogOkButton = (Button) mContent.findViewById(R.id.dialog_ok_button);
        Button dialogOkButton2 = (Button) mContent.findViewById(R.id.dialog_ok_button2);
        Button dialogCancelButton = (Button) mContent
                .findViewById(R.id.dialog_cancel_button);
        Button dialogCancelButton2 = (Button) mContent.findViewById(R.id.dialog_cancel_button2);
        ImageView dialogCloseButton = (ImageView) mContent.findViewById(R.id.dialog_close_image);
        TextView dialogTitle = (TextView) mContent.findViewById(R.id.dialog_title);
        TextView dialogMsg = (TextView) mContent.findViewById(R.id.dialog_message);
        // The layout has a second button pair and a message line; they are hidden so only the
        // title and one button pair remain.
        dialogOkButton2.setVisibility(View.GONE);
        dialogCancelButton2.setVisibility(View.GONE);
        dialogMsg.setVisibility(View.GONE);
        dialogCloseButton.setOnClickListener(new DialogDismissListener(this, dialog));
        dialogTitle.setText( getResources().getString(R.string.clear_cache_sure));
        // Close and cancel each get a listener holding the dialog, and confirm gets
        // CacheClearConfirmListener with the same dialog.
        dialogOkButton.setOnClickListener(new CacheClearConfirmListener(this, dialog));
        dialogCancelButton.setOnClickListener(new CacheDialogDismissListener(this, dialog));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_bar:
                // Makes the arrow visible, animates it, and passes it to the update check.
                updateArrow.setVisibility(View.VISIBLE);
                ToastUtil.playAnimation(updateArrow, this);
                ToastUtil.checkUpdate(this, updateArrow);
                break;
            case R.id.clear_cache_bar:
                try {
                    // Unlike the row label, this measures only the app cache directory and not the
                    // WebView directory.
                    String size = FileUtils.getFormattedFolderSize(cacheDirFile);
                    // Matches FileUtils' exact empty-size text; any other format for zero
                    // still opens the dialog.
                    if("0.0Byte".equals(size)){
                        showToast("你的手机缓存已为空，无须再清理！", Toast.LENGTH_LONG);
                    }else {
                        showClearDialog();
                    }
                } catch (Exception e) {
                    // A failed size check shows neither the toast nor the dialog.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

}
