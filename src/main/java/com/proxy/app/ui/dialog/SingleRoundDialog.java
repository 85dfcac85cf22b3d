/*
 * Shows a cancelable dialog whose title is one message string resource, with cancel and OK
 * buttons. Clicks on either button go to the `listener` that the base dialog holds.
 * `createAndShow` is the shortcut that builds the dialog and shows it at once.
 */
package com.proxy.app.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jet.labs.vpn.R;
import com.ng.vpn.BaseDialog;

public class SingleRoundDialog extends BaseDialog implements View.OnClickListener{
    public SingleRoundDialog(Activity context, int msg) {
        super(context, R.style.dialog_untran);

        setCancelable(true);
        setContentView(R.layout.base_single_title_dialog_layout);
        // The message id is resolved to text right away, so an id with no string resource fails in
        // the constructor rather than when the dialog is shown.
        title = context.getString(msg);
    }

    public static SingleRoundDialog createAndShow(Activity activity, int msgId) {
        SingleRoundDialog dialog = new SingleRoundDialog(activity, msgId);
        dialog.show();

        return dialog;
    }

    @BindView(R.id.tv_dialog_title)
    public TextView tvDialogTitle;
    @BindView(R.id.action_cancel_btn)
    public TextView actionCancelBtn;
    @BindView(R.id.action_ok_btn)
    public TextView actionOkBtn;

    @Override
    public void onClick(View view) {
        // Both checks run for every click: a view with any other id does nothing, and a click is
        // dropped when no listener is set.
        int id = view.getId();
        if (id == R.id.action_cancel_btn) {
            if (listener != null) {
                listener.onCancel();
            }
        }

        if (id == R.id.action_ok_btn) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }
}
