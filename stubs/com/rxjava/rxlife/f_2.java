// Stand-in for RxLife's lifecycle-bound call: runs the request on a background thread and delivers on the main thread while the owner lives.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import e.a.a.g.a;

import java.util.concurrent.Callable;

public class f_2<T> {
    private final Callable<T> call;
    private h_2 life;

    public f_2(Callable<T> call) {
        this.call = call;
    }

    public f_2<T> g(h_2 life) {
        this.life = life;
        return this;
    }

    public void a(a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T answer = call.call();
                main.post(() -> {
                    if (life == null || !life.destroyed()) {
                        observer.e(answer);
                        observer.b();
                    }
                });
            } catch (Throwable t) {
                main.post(() -> {
                    if (life == null || !life.destroyed()) {
                        observer.onError(t);
                    }
                });
            }
        }).start();
    }
}
