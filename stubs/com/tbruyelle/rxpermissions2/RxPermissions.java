// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2, JitPack-only, not on Maven Central), over rxjava 2.
// On subscribe: permissions already granted are emitted at once; the others are requested through a headless
// android.app.Fragment tagged "RxPermissions" and emitted from its onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One Boolean: true iff every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** One Permission per name, in the order given. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            if (missing.isEmpty()) {
                for (String p : permissions) emitter.onNext(new Permission(p, true, false));
                emitter.onComplete();
            } else {
                fragment().request(permissions, missing.toArray(new String[0]), emitter);
            }
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionsFragment f = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new PermissionsFragment();
            fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return f;
    }

    /** Headless fragment that asks the system (request code 42, as 0.9.x) and answers the waiting emitters. */
    public static class PermissionsFragment extends Fragment {
        static final int PERMISSIONS_REQUEST_CODE = 42;
        private final List<Object[]> pending = new ArrayList<>();

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void request(String[] all, String[] missing, ObservableEmitter<Permission> emitter) {
            pending.add(new Object[]{all, missing, emitter});
            requestPermissions(missing, PERMISSIONS_REQUEST_CODE);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != PERMISSIONS_REQUEST_CODE) return;
            List<String> answered = Arrays.asList(permissions);
            for (Iterator<Object[]> it = pending.iterator(); it.hasNext(); ) {
                Object[] p = it.next();
                if (!answered.containsAll(Arrays.asList((String[]) p[1]))) continue;
                it.remove();
                ObservableEmitter<Permission> emitter = (ObservableEmitter<Permission>) p[2];
                for (String name : (String[]) p[0]) {
                    int i = answered.indexOf(name);
                    boolean granted = i >= 0 ? grantResults[i] == PackageManager.PERMISSION_GRANTED
                            : ContextCompat.checkSelfPermission(getActivity(), name) == PackageManager.PERMISSION_GRANTED;
                    emitter.onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
                }
                emitter.onComplete();
            }
        }
    }
}
