// Stand-in for the observer the HTTP calls deliver to: one answer (e), then completion (b), or an error.
package e.a.a.g;

public interface a<T> {
    void e(T t);

    void b();

    void onError(Throwable e);
}
