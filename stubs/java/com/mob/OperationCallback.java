// A stand-in for the MobSDK library (Mob), written for this project: the type of the callback
// MobSDK.submitPolicyGrantResult takes (the app passes none).
package com.mob;

public abstract class OperationCallback<T> {
}
