package be.galnofen.quickwatch.util.rx;

import rx.Observer;

/**
 * Subscribes where only the side effects of a stream matter: values, errors and the end are
 * ignored.
 */
public class EmptyObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
