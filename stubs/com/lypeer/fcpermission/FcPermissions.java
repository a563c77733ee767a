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

/** Stand-in for the FcPermission library: asks for runtime permissions and tells the host the answer. */
public class FcPermissions {

    /** The host (an Activity or support Fragment) hears at once when all are granted. */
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

    /** Offers the app's settings when a denied permission may no longer be asked for. */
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
