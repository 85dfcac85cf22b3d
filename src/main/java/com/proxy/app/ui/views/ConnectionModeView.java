/*
 * A row of four text views for choosing a VPN mode index from 0 to 3. setupView indexes the views,
 * tags each with its index, and marks the one matching the stored mode as selected in blue. Each
 * click goes to the listener. If connected, a disconnect dialog is shown; otherwise the clicked
 * view becomes selected, its index is saved and the presenter applies it. setAllEnable greys the
 * row out or restores its colours.
 */
package com.proxy.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jet.labs.vpn.R;
import com.ng.vpn.AppStatus;
import com.ng.vpn.AppUtils;
import com.ng.vpn.DisconnectDialogCallback;
import com.proxy.app.ui.dialog.SingleRoundDialog;
import com.proxy.app.ui.main.ConnectionModeFragment;

public class ConnectionModeView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.connect_mode_0)
    public TextView connectMode0;

    @BindView(R.id.connect_mode_1)
    public TextView connectMode1;

    @BindView(R.id.connect_mode_2)
    public TextView connectMode2;

    @BindView(R.id.connect_mode_3)
    public TextView connectMode3;

    /**
     * With no listener set, onClick ignores clicks.
     */
    public void setOnModeSelection(ModeSelectionListener modeListener) {
        this.modeListener = modeListener;
    }

    public ModeSelectionListener modeListener;

    /**
     * onClick casts the listener to ConnectionModeFragment.ModeSelectionHandler, so any listener
     * set must be one.
     */
    public interface ModeSelectionListener {
    }

    /**
     * Key, tag and mode index are the same number for each view.
     */
    public SparseArray<TextView> modeViews = new SparseArray<>(4);

    /**
     * Stays null if the stored mode is outside 0 to 3, yet setAllEnable and setSelectedView read
     * its resources.
     */
    public TextView selectedView;

    public ConnectionModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public ConnectionModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void setupView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.connect_mode_view, this);
        ButterKnife.bind(this, view);
        // Keys are appended in ascending order from 0, so get(i) in the loop below returns the
        // view for mode i.
        modeViews.append(0, connectMode0);
        modeViews.append(1, connectMode1);
        modeViews.append(2, connectMode2);
        modeViews.append(3, connectMode3);

        // Tags are boxed Integers; later code unboxes them with an (int) cast.
        connectMode0.setTag(0);
        connectMode1.setTag(1);
        connectMode2.setTag(2);
        connectMode3.setTag(3);

        // Compared with each tag below; a value from 0 to 3 marks exactly one view.
        int selectedMode = AppStatus.getVpnMode(0);
        for (int i = 0; i < modeViews.size(); i++) {
            TextView modeView = modeViews.get(i);
            // All four views share this view as their click listener.
            modeView.setOnClickListener(this);

            int tag = (int) modeView.getTag();
            if (tag == selectedMode) {
                modeView.setSelected(true);
                modeView.setTextColor(modeView.getResources().getColor(R.color.colorBlue));
                selectedView = modeView;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (modeListener != null) {
            ConnectionModeFragment.ModeSelectionHandler handler = (ConnectionModeFragment.ModeSelectionHandler) modeListener;
            // While connected, the user is asked to disconnect before the mode changes.
            if (handler.fragment.getPresenter().isConnected()) {
                SingleRoundDialog dialog = SingleRoundDialog.createAndShow(handler.fragment.getActivity(),
                        R.string.disconnect_dialog_title);
                // The callback gets the clicked view v, and the selection is not changed on this
                // path.
                dialog.listener = new DisconnectDialogCallback(handler, dialog, v);
            } else {
                // setSelectedView saves the new index before applyMode is called.
                handler.fragment.connectionModeView.setSelectedView(v);
                handler.fragment.getPresenter().applyMode();
            }
        }
    }

    public void setAllEnable(boolean flag) {
        // Highlighting follows the stored mode, not selectedView.
        int mode = AppStatus.getVpnMode(0);
        for (int i = 0; i < modeViews.size(); i++) {
            TextView modeView = modeViews.get(i);
            modeView.setEnabled(flag);
            if (flag) {
                // Example: stored mode 2 makes connectMode2 blue and the other three white.
                modeView.setTextColor(((int)modeView.getTag())
                        == mode
                        ? selectedView.getResources().getColor(R.color.colorBlue)
                        : selectedView.getResources().getColor(R.color.colorWhite));
            } else {
                // When disabled, all four views turn half-white, the selected one included.
                modeView.setTextColor(selectedView.getResources().getColor(R.color.colorHalfWhite));
            }
        }
    }

    public void setSelectedView(View view) {
        // If view is the current selectedView, it is cleared and then selected again, ending up
        // selected.
        selectedView.setSelected(false);
        selectedView.setTextColor(selectedView.getResources().getColor(R.color.colorWhite));

        selectedView = (TextView) view;
        selectedView.setTextColor(selectedView.getResources().getColor(R.color.colorBlue));
        selectedView.setSelected(true);

        // Example: clicking connectMode3 stores 3 under app.vpn.mode.
        AppUtils.putPreference("app.vpn.mode", (int) selectedView.getTag());
    }
}
