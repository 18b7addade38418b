// Stands in for zlc.season.rxdownload3.core.RealMission (RxDownload3, not served by the registry):
// the running side of a Mission. It fetches the mission's url with OkHttp into
// savePath/saveName + ".download" (resuming a partial file with a Range request), renames it to
// savePath/saveName when complete, reports each status to the Rx stream and to the notification
// factory, and posts the factory's notification under this object's hashCode().
package zlc.season.rxdownload3.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload3.notification.NotificationFactory;

public class RealMission {

  private static final OkHttpClient CLIENT = new OkHttpClient();
  private static final long PROGRESS_INTERVAL_MS = 500;

  private volatile Mission actual;
  private final FlowableProcessor<Status> processor = BehaviorProcessor.<Status>create().toSerialized();
  private volatile Status status;
  /** Token of the transfer under way; null when none runs. */
  private volatile Object run;
  private volatile Call call;

  RealMission(Mission actual) {
    this.actual = actual;
    File target = target(actual);
    File temp = temp(actual);
    if (temp.exists()) {
      emit(new Suspend(new Status(temp.length(), 0, false)));
    } else if (target.exists()) {
      emit(new Succeed(new Status(target.length(), target.length(), false)));
    } else {
      emit(new Suspend(new Status(0, 0, false)));
    }
  }

  public Mission getActual() {
    return actual;
  }

  void setActual(Mission actual) {
    this.actual = actual;
  }

  /** The current status first, then every later one. */
  public Flowable<Status> getFlowable() {
    return processor.onBackpressureLatest();
  }

  public synchronized void start() {
    if (run != null) {
      return;
    }
    Object token = new Object();
    run = token;
    emit(new Waiting(status));
    Schedulers.io().scheduleDirect(() -> download(token));
  }

  public synchronized void stop() {
    if (run == null) {
      return;
    }
    cancel();
    emit(new Suspend(status));
  }

  /**
   * A finished file that is gone since (removed outside the app) leaves nothing to play: the mission
   * is Suspend again, from nothing, and start() fetches it anew. No notification is posted for this.
   */
  synchronized void verify() {
    if (run == null && status instanceof Succeed && !target(actual).exists()) {
      status = new Suspend(new Status(0, 0, false));
      processor.onNext(status);
    }
  }

  public synchronized void delete(boolean deleteFile) {
    cancel();
    if (deleteFile) {
      deleteFiles(actual);
    }
    emit(new Deleted(status));
  }

  public static void deleteFiles(Mission mission) {
    temp(mission).delete();
    target(mission).delete();
  }

  private void cancel() {
    run = null;
    Call running = call;
    if (running != null) {
      running.cancel();
    }
  }

  private void download(Object token) {
    Mission mission = actual;
    File target = target(mission);
    File temp = temp(mission);
    long downloaded = temp.exists() ? temp.length() : 0;
    Request.Builder request = new Request.Builder().url(mission.getUrl());
    if (downloaded > 0) {
      request.header("Range", "bytes=" + downloaded + "-");
    }
    try {
      synchronized (this) {
        if (run != token) {
          return;
        }
        call = CLIENT.newCall(request.build());
      }
      long total;
      boolean chunked;
      try (Response response = call.execute()) {
        if (!response.isSuccessful()) {
          throw new IOException("HTTP " + response.code() + " for " + mission.getUrl());
        }
        boolean append = response.code() == 206;
        if (!append) {
          downloaded = 0;
        }
        ResponseBody body = response.body();
        chunked = body.contentLength() < 0;
        total = chunked ? 0 : downloaded + body.contentLength();
        temp.getParentFile().mkdirs();
        emitIf(token, new Downloading(new Status(downloaded, total, chunked)));
        long shown = SystemClock.uptimeMillis();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
          byte[] buffer = new byte[8192];
          for (int n; (n = in.read(buffer)) != -1; ) {
            if (run != token) {
              return;
            }
            out.write(buffer, 0, n);
            downloaded += n;
            if (SystemClock.uptimeMillis() - shown >= PROGRESS_INTERVAL_MS) {
              shown = SystemClock.uptimeMillis();
              emitIf(token, new Downloading(new Status(downloaded, total, chunked)));
            }
          }
        }
      }
      synchronized (this) {
        if (run != token) {
          return;
        }
        if (!temp.renameTo(target)) {
          throw new IOException("Cannot rename " + temp + " to " + target);
        }
        run = null;
        call = null;
        emit(new Succeed(new Status(downloaded, chunked ? downloaded : total, false)));
      }
    } catch (IOException e) {
      synchronized (this) {
        if (run != token) {
          return;
        }
        run = null;
        call = null;
        emit(new Failed(status));
      }
    }
  }

  private synchronized void emitIf(Object token, Status status) {
    if (run == token) {
      emit(status);
    }
  }

  private void emit(Status status) {
    this.status = status;
    processor.onNext(status);
    NotificationFactory factory = DownloadConfig.notificationFactory;
    if (factory != null) {
      new Handler(Looper.getMainLooper()).post(() -> notify(factory, status));
    }
  }

  private void notify(NotificationFactory factory, Status status) {
    Context context = DownloadConfig.context;
    Notification notification = factory.build(context, this, status);
    if (notification != null) {
      NotificationManager manager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      manager.notify(hashCode(), notification);
    }
  }

  private static File target(Mission mission) {
    return new File(mission.getSavePath(), mission.getSaveName());
  }

  private static File temp(Mission mission) {
    return new File(mission.getSavePath(), mission.getSaveName() + ".download");
  }
}
