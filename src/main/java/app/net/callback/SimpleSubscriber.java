/*
 * Callback base whose only required hook is onNext; others default empty.
 */
package app.net.callback;

public abstract class SimpleSubscriber<T> {

    public void onStart(){

    }
    public void onComplete(){

    }

    public abstract void onNext(T n);

    public void onError(Throwable e){

    }
}
