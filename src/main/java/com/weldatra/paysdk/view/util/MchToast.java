/*
 * Shows a toast whose view is inflated from a layout looked up by name through ResourceUtil, not
 * the platform's default toast view. makeText builds the instance, show displays it, and
 * setMessage rewrites the text on the same inflated view.
 */
package com.weldatra.paysdk.view.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldatra.paysdk.utils.ResourceUtil;

public class MchToast {

    private Toast mToast;
    private TextView messageView;

    private MchToast(Context context, CharSequence message, int duration) {
        LayoutInflater inflate = LayoutInflater.from(context);
        // The layout id is resolved at runtime, and inflating with a null parent leaves the view
        // unattached.
        View v_toast = inflate.inflate(ResourceUtil.getLayout(context,"mch_util_toast"), null);

        messageView=v_toast.findViewById(ResourceUtil.getId(context,"tv_mch_toast"));
        messageView.setText(message);

        mToast = new Toast(context);
        mToast.setDuration(duration);
        mToast.setView(v_toast);
    }

    public static MchToast makeText(Context context, CharSequence message, int duration) {
        return new MchToast(context, message, duration);
    }

    public void show() {
        if(mToast != null) {
        	mToast.show();
        }
    }

    /**
     * Updates the TextView kept from construction, so it also works after show has been called.
     */
    public void setMessage(String message){
        messageView.setText(message);
    }
}
