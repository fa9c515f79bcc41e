// Stand-in for the RxPermissions library (not served by any registry):
// run-time permission requests as RxJava Observables.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Asks for the permissions not yet granted through a headless fragment of the activity (or of
 * the fragment) and emits the outcome once, on the main thread. Nothing is asked when all are
 * granted already.
 */
public class RxPermissions {

    static final String TAG = "com.tbruyelle.rxpermissions3.RxPermissions";

    private final Context context;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        this(activity, activity.getSupportFragmentManager());
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.requireContext(), fragment.getChildFragmentManager());
    }

    private RxPermissions(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Emits true when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    /**
     * Emits one Permission for all of them: granted when every one is granted, a rationale
     * when any denied one would show one.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(combine(permissions, Collections.emptyMap(), null));
            }
            PermissionFragment fragment = getFragment();
            return fragment.request(missing.toArray(new String[0]))
                    .map(results -> combine(permissions, results, fragment));
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Permission combine(String[] permissions, Map<String, Boolean> results, Fragment fragment) {
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            if (isGranted(permission) || Boolean.TRUE.equals(results.get(permission))) {
                continue;
            }
            granted = false;
            rationale |= fragment != null && fragment.shouldShowRequestPermissionRationale(permission);
        }
        return new Permission(TextUtils.join(", ", permissions), granted, rationale);
    }

    private PermissionFragment getFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof PermissionFragment) {
            return (PermissionFragment) fragment;
        }
        PermissionFragment permissionFragment = new PermissionFragment();
        fragmentManager.beginTransaction().add(permissionFragment, TAG).commitNow();
        return permissionFragment;
    }

    /**
     * Headless fragment that launches the system request and hands back its result.
     */
    public static class PermissionFragment extends Fragment {

        private ObservableEmitter<Map<String, Boolean>> pending;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        Observable<Map<String, Boolean>> request(String[] permissions) {
            return Observable.create(emitter -> {
                pending = emitter;
                launcher.launch(permissions);
            });
        }

        private void onResult(Map<String, Boolean> results) {
            ObservableEmitter<Map<String, Boolean>> emitter = pending;
            pending = null;
            if (emitter != null) {
                emitter.onNext(results);
                emitter.onComplete();
            }
        }
    }
}
