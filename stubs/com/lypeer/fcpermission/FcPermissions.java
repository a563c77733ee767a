package com.lypeer.fcpermission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the FcPermission library: asks for runtime permissions, hands the answer to the host's
 * FcPermissionsCallbacks, and for permissions denied for good offers a dialog leading to the app's settings.
 */
public class FcPermissions {

    /**
     * The host is an Activity or a support Fragment implementing FcPermissionsCallbacks. When every permission is
     * already granted it hears so at once; otherwise the system asks the user.
     */
    public static void requestPermissions(Object host, String rationale, int requestCode, String... perms) {
        Context context = host instanceof Fragment ? ((Fragment) host).getContext() : (Context) host;
        boolean granted = true;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            ((FcPermissionsCallbacks) host).onPermissionsGranted(requestCode, Arrays.asList(perms));
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        FcPermissionsCallbacks host = (FcPermissionsCallbacks) callbacks;
        if (!granted.isEmpty() && denied.isEmpty()) {
            host.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            host.onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * When one of the denied permissions may no longer be asked for, shows the rationale in a dialog whose positive
     * button opens the app's settings, and returns true.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(final Activity activity, String rationale,
                                                              int positiveRes, int negativeRes, List<String> denied) {
        for (String perm : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                            }
                        })
                        .setNegativeButton(negativeRes, null)
                        .show();
                return true;
            }
        }
        return false;
    }
}
