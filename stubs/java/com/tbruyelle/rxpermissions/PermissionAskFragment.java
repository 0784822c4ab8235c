// Part of a small working replacement for the RxPermissions library, written from the app's calls
// (the library is not served by the registry): a fragment without a view that asks the platform
// for permissions. The platform hands its answer to the fragment itself, whatever the activity's
// own onRequestPermissionsResult does (EntryActivity's does not pass it on).
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;

/** One per question; it leaves the activity once answered. */
public class PermissionAskFragment extends Fragment {

    private Runnable onAnswer;

    static void ask(Activity activity, String[] permissions, Runnable onAnswer) {
        PermissionAskFragment fragment = new PermissionAskFragment();
        fragment.onAnswer = onAnswer;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        // the answer comes back to this fragment alone, so the request code tells nothing apart
        fragment.requestPermissions(permissions, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        // a fragment the platform made anew (the activity was recreated meanwhile) has no one to tell
        if (onAnswer != null) {
            onAnswer.run();
        }
    }
}
