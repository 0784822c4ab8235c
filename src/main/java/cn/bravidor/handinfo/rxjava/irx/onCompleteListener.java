/*
 * One-method callback that receives an untyped result object when some work completes.
 */
package cn.bravidor.handinfo.rxjava.irx;

public interface onCompleteListener {
    void onComplete(Object o);
}
