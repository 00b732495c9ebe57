// Stand-in for the reactive runtime-permission helper (com.permission.request): isGranted checks
// one permission; request asks the system for several through a headless fragment of the activity
// and emits once, true when every one was granted, then completes. Needs RxJava 1.
package com.permission.request;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class PermissionRequester {

    private static final String FRAGMENT_TAG = "com.permission.request.PermissionRequester";
    private final Context context;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        if (!(context instanceof Activity)) {
            // Without an activity the system cannot be asked; the answer is what is granted now.
            return Observable.just(false);
        }
        FragmentManager manager = ((Activity) context).getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment.ask(missing.toArray(new String[missing.size()]));
    }

    /** Asks the system and turns the callback into an answer; one request code per question. */
    public static class RequestFragment extends Fragment {
        private final List<AsyncSubject<Boolean>> pending = new ArrayList<AsyncSubject<Boolean>>();

        Observable<Boolean> ask(String[] permissions) {
            AsyncSubject<Boolean> answer = AsyncSubject.create();
            pending.add(answer);
            requestPermissions(permissions, pending.size() - 1);
            return answer;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode < 0 || requestCode >= pending.size() || pending.get(requestCode) == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            AsyncSubject<Boolean> answer = pending.get(requestCode);
            pending.set(requestCode, null);
            answer.onNext(granted);
            answer.onCompleted();
        }
    }
}
