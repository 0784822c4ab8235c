// A stand-in for the MobSDK library (Mob), written for this project: the callback of an
// operation of MobSDK (see MobSDK.submitPolicyGrantResult).
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
