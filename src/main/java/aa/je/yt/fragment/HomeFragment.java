/*
 * Home screen with five entry points and a battery temperature readout. initView binds the views,
 * routes every entry point to onClick, and starts the permission flow. The explanation dialog
 * appears at most once, because a preference flag records that it was shown. Its confirm button
 * triggers the runtime permission request, and both outcomes of that request end in
 * showTemperature. Each click first asks launchResultIfAllowed whether to jump straight to
 * ResultActivity for its page type; only if not does it open the matching animation activity.
 */
package aa.je.yt.fragment;

import app.util.ClickTimeLimiter;

import app.permission.request.PermissionCallback;
import app.permission.request.PermissionRequester;
import app.permission.request.Permissions;
import ad.video.VideoAdRequester;
import app.util.notify.SpUtils;

import device.monitor.battery.info.BatteryHelper;

import aa.je.yt.R;
import aa.je.yt.base.BaseFragment;
import aa.je.yt.ui.CoolingAnimActivity;
import aa.je.yt.ui.DeviceAnimActivity;
import aa.je.yt.ui.ResultActivity;
import aa.je.yt.ui.SpeedAnimActivity;
import aa.je.yt.ui.VirusAnimActivity;
import aa.je.yt.ui.WifAnimActivity;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zalrador.commontutil.util.Utils;

import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener{
    private TextView wifiNameView;
    private TextView scoreView;
    private TextView wifiStatusView;
    /**
     * Kept so the dialog's own buttons can dismiss it; assigned from builder.show(), so it is set
     * before either button can be tapped.
     */
    private AlertDialog permissionDialog;
    private TextView speedButton;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The temperature is read once, immediately, but shown only 2000 ms later on the UI thread.
     * The status bands are: above 40 is too high, above 35 up to 40 is slightly high, and anything
     * else is normal. For example, 38.5 lands in the middle band, and exactly 40 does as well.
     */
    private void showTemperature() {
        BatteryHelper batteryInfo = new BatteryHelper(getActivity());
        float tempVal = batteryInfo.getBatteryTemperature();
        Utils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                wifiNameView.setText(tempVal + "℃");
                if (tempVal > 40) {
                    wifiStatusView.setText("温度过高");
                } else if (tempVal > 35) {
                    wifiStatusView.setText("温度稍高");
                } else {
                    wifiStatusView.setText("温度正常");
                }
            }
        },2000);
    }

    /**
     * When ClickTimeLimiter.isClickIn3min accepts the page type, this opens ResultActivity with
     * that type and key_show_backad set, requests a video ad, and returns true so onClick stops
     * there. Otherwise it returns false, and the caller opens its animation activity.
     */
    private boolean launchResultIfAllowed(int pageType) {
        if (ClickTimeLimiter.isClickIn3min(pageType)) {
            Intent intent = new Intent(getActivity(), ResultActivity.class);
            intent.putExtra("key_page_type", pageType);
            intent.putExtra("key_show_backad", true);
            startActivity(intent);
            VideoAdRequester.requestVideoAd(false);
            return true;
        }
        return false;
    }

    /**
     * Requests phone state, fine and coarse location, and the storage group together. Each
     * callback ends in showTemperature, so the readout appears whether permission is granted or
     * denied.
     */
    private void requestPermissions() {
        PermissionRequester.with(this).permission(Manifest.permission.READ_PHONE_STATE)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Permissions.Group.STORAGE)
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        showTemperature();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When the denial is permanent, the permission settings screen is opened
                        // instead. The activity check covers a result that arrives after the
                        // fragment has detached.
                        if (never && getActivity() != null) {
                            PermissionRequester.startPermissionActivity(getActivity(), permissions);
                        }
                        showTemperature();
                    }
                });
    }

    private void showPermissionDialog() {
        boolean shown = SpUtils.getBoolean("key_show_permission");
        // Once the dialog has been shown before, the permission step is skipped and the readout
        // goes straight to the temperature.
        if (shown) {
            showTemperature();
            return;
        }
        // With no activity, neither the dialog nor the temperature is shown, and the flag stays
        // unset, so the dialog is tried again on the next initView.
        if (getActivity() == null) {
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_permission, null);
        dialogView.findViewById(R.id.dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDialog != null) {
                    // Dismissal is guarded because the dialog window may already be gone when the
                    // button is tapped.
                    try {
                        permissionDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The request starts only after the dialog is closed, so the system prompt is not
                // layered over it.
                requestPermissions();
            }
        });
        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog: no permission request and no temperature readout
                // follow from this path.
                if (permissionDialog != null) {
                    try {
                        permissionDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        builder.setView(dialogView);
        permissionDialog = builder.show();
        // Set after show, so Back and taps outside cannot close the dialog; only its two buttons
        // can.
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);
        // The flag is written as soon as the dialog appears, not when the user answers, so it will
        // not reappear even if the user never chooses a button.
        SpUtils.put("key_show_permission", true);
    }

    @Override
    public void initView() {
        wifiNameView = rootView.findViewById(R.id.home_wifi_name);
        scoreView = rootView.findViewById(R.id.home_score);
        wifiStatusView = rootView.findViewById(R.id.home_wifi_status);
        speedButton = rootView.findViewById(R.id.home_speed_button);
        speedButton.setOnClickListener(this);
        rootView.findViewById(R.id.home_clean_layout).setOnClickListener(this);
        rootView.findViewById(R.id.home_memory_layout).setOnClickListener(this);
        rootView.findViewById(R.id.home_wifi_layout).setOnClickListener(this);
        rootView.findViewById(R.id.home_virus_layout).setOnClickListener(this);
        showPermissionDialog();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Stays null for an unknown view id, and then nothing is started.
        Intent intent = null;
        switch (v.getId()) {
            // Each case pairs a page type with an activity: the speed button uses 0 and
            // CoolingAnimActivity, Wi-Fi uses 6 and WifAnimActivity, memory uses 1 and
            // SpeedAnimActivity, clean uses 3 and DeviceAnimActivity, and virus uses 4 and
            // VirusAnimActivity.
            case R.id.home_speed_button:
                if (launchResultIfAllowed(0)) {
                    return;
                }
                intent = new Intent(getActivity(), CoolingAnimActivity.class);
                break;
            case R.id.home_wifi_layout:
                if (launchResultIfAllowed(6)) {
                    return;
                }
                intent = new Intent(getActivity(), WifAnimActivity.class);
                break;
            case R.id.home_memory_layout:
                if (launchResultIfAllowed(1)) {
                    return;
                }
                intent = new Intent(getActivity(), SpeedAnimActivity.class);
                break;
            case R.id.home_clean_layout:
                if (launchResultIfAllowed(3)) {
                    return;
                }
                intent = new Intent(getActivity(), DeviceAnimActivity.class);
                break;
            case R.id.home_virus_layout:
                if (launchResultIfAllowed(4)) {
                    return;
                }
                intent = new Intent(getActivity(), VirusAnimActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
