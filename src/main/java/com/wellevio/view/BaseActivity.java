/*
 * Base activity that makes sure shared app data and networking are set up before any subclass
 * runs, and gives subclasses one reusable toast and one reusable loading dialog. The loading
 * dialog shows a custom inflated layout with a spinning image, and when given a tag it cancels the
 * Volley requests queued under that tag if the user backs out. The toast and dialog are torn down
 * in onPause, and lifecycle changes are reported to AppManager on resume and pause.
 */
package com.wellevio.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellevio.AnimRes;
import com.wellevio.AppManager;
import com.wellevio.IdRes;
import com.wellevio.LayoutIds;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.wellevio.ui.bookqove.BookImageCache;
import com.wellevio.util.Logger;

public class BaseActivity extends Activity
{

    public ProgressDialog progressDialog;
    private Toast toast;
    private int counter = 0;

    public void showToast(String message, int duration)
    {
        // One Toast is created lazily and then reused, so quick calls replace the visible text
        // instead of stacking several toasts.
        if (toast == null)
            toast = Toast.makeText(this, message, duration);
        else
        {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public void showProgressDialog(String tag, String title, String message)
    {
        // A fresh layout is inflated on every call, so the rotation animation restarts each time
        // the dialog is shown or updated.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(LayoutIds.boy_zdy_dialog, null);
        ImageView img = (ImageView) layout.findViewById(IdRes.boy_img);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, AnimRes.tip);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        img.startAnimation(rotateAnimation);

        AppManager.prepareDialogLayout(layout, null);
        TextView tvMsg = (TextView) layout.findViewById(IdRes.by_dialog_text);
        tvMsg.setText(message);
        if (progressDialog == null)
        {
            // The custom layout is set only after show(), because ProgressDialog.show creates the
            // window and its default content, which setContentView then replaces.
            progressDialog = ProgressDialog.show(this, title, message);
            progressDialog.getWindow().setContentView(layout);
        }
        else
        {
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
            // An already visible dialog keeps its current layout; only a hidden one is shown again
            // and given the new layout.
            if (!progressDialog.isShowing())
            {

                progressDialog.show();
                progressDialog.getWindow().setContentView(layout);
            }
        }
        // Back cancels the dialog, which fires the cancel listener, while a tap outside does
        // nothing.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // cancelling the dialog cancels the requests queued under this tag
        if (tag != null && !"".equals(tag))
        {
            // A null or empty tag installs no listener, so cancelling leaves every request
            // running.
            progressDialog.setOnCancelListener(new BaseActivityCancelListener(this, tag));
        }
    }

    public void showMessage(String tag, String message)
    {
        // Cancelling the dialog cancels the requests queued under the tag.
        showProgressDialog(tag, "", message);
    }

    /** ********************全局方法********************** */

    public RequestQueue getRequestQueue()
    {
        return AppManager.getRequestQueue();
    }

    private ImageLoader imageLoader = null;

    /**
     * The cache instance is fetched on every call, but only the one from the first call is handed
     * to the ImageLoader, which is then reused.
     */
    public ImageLoader getImageLoader()
    {
        BookImageCache cacheCover = BookImageCache.getInstance(this);
        if (imageLoader == null)
            imageLoader = new ImageLoader(getRequestQueue(), cacheCover);
        return imageLoader;
    }

    public void cancelToast()
    {
        if (toast != null)
            toast.cancel();
    }

    public void dismissProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The shared flags keep init running once per process; a false result leaves the flag
        // unset, so the next activity created tries again.
        if (!AppManager.initialized)
        {
            AppManager.initialized = AppManager.initAppData(this);
            Logger.info("BaseActivity", "init +" + AppManager.initialized);
        }
        if (!AppManager.netInitialized)
        {
            AppManager.netInitialized = AppManager.initNet();
            Logger.info("BaseActivity", "netinit +" + AppManager.netInitialized);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Logger.debug("base", "onPause()");
        // Pause and resume pass different codes to reportLifecycle, and the fragment base class
        // uses two further codes.
        AppManager.reportLifecycle(this, 2);
        cancelToast();
        // Dismissed here so neither the toast nor the dialog outlives the activity once it leaves
        // the foreground.
        dismissProgressDialog();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AppManager.reportLifecycle(this, 1);
    }

}
