/*
 * Fragment counterpart of BaseActivity: it runs the same one-time app and network setup, keeps one
 * reusable toast and one loading dialog built from a custom layout, and cancels tagged Volley
 * requests when that dialog is cancelled. Lifecycle changes are reported to AppManager with codes
 * of their own, and the toast and dialog are cleared on pause. Everything is built from the host
 * activity, so these helpers expect the fragment to be attached.
 */
package com.wellevio.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.wellevio.util.Logger;

public abstract class BaseFragment extends Fragment {

    private Toast toast;
    private ProgressDialog progressDialog;
    private ImageLoader imageLoader = null;

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Goes through the host activity, so the result is delivered to the activity's
        // onActivityResult and not routed back to this fragment.
        getActivity().startActivityForResult(intent, requestCode);
    }

    private LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflater is saved and the default view is returned; subclasses supply their own
        // view.
        layoutInflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showToast(String message, int duration) {
        // A single Toast is reused, so a new message replaces the shown text instead of queueing
        // another toast.
        if (toast == null)
            toast = Toast.makeText(getActivity(), message, duration);
        else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public void showMessage(String tag, String message) {
        showProgressDialog(tag, "", message);
    }

    public void showProgressDialog(String tag,String title,String message) {

        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(LayoutIds.boy_zdy_dialog, null);
        // Unlike BaseActivity, the root gets wrap_content size, so the dialog content fits its
        // children instead of whatever size the window would give it.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ImageView img = (ImageView) layout.findViewById(IdRes.boy_img);
        Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(),
                AnimRes.tip);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        img.startAnimation(rotateAnimation);

        TextView tvMsg = (TextView) layout.findViewById(IdRes.by_dialog_text);
        tvMsg.setText(message);
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), title, message);
            // setContentView comes after show() because showing creates the dialog window whose
            // default content is being replaced.
            progressDialog.getWindow().setContentView(layout);
        } else {
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
            // A dialog that is already visible keeps its current layout; only a hidden one is
            // shown again with the new one.
            if (!progressDialog.isShowing()) {

                progressDialog.show();
                progressDialog.getWindow().setContentView(layout);
            }
        }
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // An empty or null tag installs no cancel listener, so cancelling the dialog leaves
        // requests running.
        if (tag != null && !"".equals(tag)) {
            progressDialog.setOnCancelListener(new BaseFragmentCancelListener(this, tag));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppManager.initialized) {
            // The application context is passed to initAppData, not the activity; the shared flags
            // limit setup to one successful run per process.
            AppManager.initialized = AppManager.initAppData(getActivity().getApplicationContext());
            Logger.info("BaseActivity", "AppData init " + AppManager.initialized);
        }
        if (!AppManager.netInitialized) {
            AppManager.netInitialized = AppManager.initNet();
            Logger.info("BaseActivity", "netinit +" + AppManager.netInitialized);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragment resume and pause report codes different from those used by the activity base
        // classes.
        AppManager.reportLifecycle(getActivity(), 3);
    }

    @Override
    public void onPause() {
        super.onPause();

        AppManager.reportLifecycle(getActivity(), 4);
        cancelToast();
        // Clearing here stops a dialog or toast from outliving the fragment once it leaves the
        // foreground.
        dismissProgressDialog();
    }

    protected RequestQueue getRequestQueue() {
        return AppManager.getRequestQueue();
    }

    public void cancelToast() {
        if (toast != null)
            toast.cancel();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
