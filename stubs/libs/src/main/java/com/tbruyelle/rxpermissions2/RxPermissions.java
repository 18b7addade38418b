// Stands in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions, not served by the
// registry): asks Android for runtime permissions and answers through RxJava. Permissions already
// held (ContextCompat.checkSelfPermission) are answered at once; the others are asked for with
// requestPermissions from a headless fragment added to the activity, whose
// onRequestPermissionsResult gives the answer. Call on the main thread.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

  private static final String TAG = "RxPermissions";

  private final Activity activity;

  public RxPermissions(Activity activity) {
    this.activity = activity;
  }

  /** One answer: true if every permission is granted. */
  public Observable<Boolean> request(String... permissions) {
    return requestEach(permissions).toList().toObservable().map(answers -> {
      for (Permission answer : answers) {
        if (!answer.granted) {
          return false;
        }
      }
      return true;
    });
  }

  /** One Permission per name asked for, in order. */
  public Observable<Permission> requestEach(String... permissions) {
    return Observable.defer(() -> {
      List<String> missing = new ArrayList<>();
      for (String permission : permissions) {
        if (!isGranted(permission)) {
          missing.add(permission);
        }
      }
      if (missing.isEmpty()) {
        return Observable.fromArray(permissions).map(name -> new Permission(name, true, false));
      }
      return fragment().request(missing.toArray(new String[0])).toList().toObservable()
          .flatMap(asked -> Observable.fromArray(permissions).map(name -> {
            for (Permission answer : asked) {
              if (answer.name.equals(name)) {
                return answer;
              }
            }
            return new Permission(name, isGranted(name), false);
          }));
    });
  }

  private boolean isGranted(String permission) {
    return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
  }

  private RequestFragment fragment() {
    FragmentManager manager = activity.getFragmentManager();
    RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
    if (fragment == null) {
      fragment = new RequestFragment();
      manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }
    return fragment;
  }

  /** Headless fragment that receives the system's answer. */
  public static class RequestFragment extends Fragment {

    private final List<PublishSubject<Permission>> pending = new ArrayList<>();

    Observable<Permission> request(String[] permissions) {
      PublishSubject<Permission> answers = PublishSubject.create();
      pending.add(answers);
      requestPermissions(permissions, pending.size() - 1);
      return answers;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if (requestCode < 0 || requestCode >= pending.size() || pending.get(requestCode) == null) {
        return;
      }
      PublishSubject<Permission> answers = pending.set(requestCode, null);
      for (int i = 0; i < permissions.length; i++) {
        boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        answers.onNext(new Permission(permissions[i], granted,
            !granted && shouldShowRequestPermissionRationale(permissions[i])));
      }
      answers.onComplete();
    }
  }
}
