// Stand-in for the EasyPermissions library: permission checks and requests over the platform API.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode,
                                          String... perms) {
        List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String perm : perms) {
            if (activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
                explain |= activity.shouldShowRequestPermissionRationale(perm);
            }
        }
        // When every permission is already held, this returns without any callback. The library
        // instead reports them granted through the host's onRequestPermissionsResult.
        if (missing.isEmpty()) return;
        final String[] request = missing.toArray(new String[0]);
        if (!explain) {
            activity.requestPermissions(request, requestCode);
            return;
        }
        new AlertDialog.Builder(activity).setMessage(rationale)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.requestPermissions(request, requestCode);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
