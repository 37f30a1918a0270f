/*
 * Dialog with confirm and cancel buttons: cancel dismisses it, and confirm starts a direct phone
 * call to a fixed number and then dismisses it whether or not the call could start.
 */
package com.peltebex.consult;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.peltebex.dialog.BaseDialog;
import com.peltebex.ryoen.R;

public class CallUsDialog extends BaseDialog {

    private TextView contentView;
    private TextView titleView;

    public CallUsDialog(Activity activity, String tag, int resource) {
        super(activity, tag, resource);
    }

    @Override
    protected void bindViews(View view) {
        // Both buttons route to onClick. This runs from the BaseDialog constructor, before any
        // show method has created the dialog.
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // dialog stays null until showDialog or showAnimatedDialog has run, hence the
                // check.
                if(dialog != null){
                    dialog.dismiss();
                }
                break;
            case R.id.btn_confirm:
                // ACTION_CALL places the call without a dialer screen and needs the CALL_PHONE
                // permission. Without it startActivity throws a SecurityException, which is caught
                // below, and the finally block still dismisses.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:12345678"));
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if(dialog != null){
                        dialog.dismiss();
                    }
                }
                break;
        }
    }
}
